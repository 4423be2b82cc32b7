/*
 * Supplies the platform locales AppLocale is built from: an ordered list of available locales and
 * lookup by language tag.
 */
package locale

interface LocaleProvider {
    fun availableLocales(): List<PlatformLocale>
    fun localeForTag(languageTag: String): PlatformLocale
}
