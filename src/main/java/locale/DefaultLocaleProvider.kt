/*
 * Implements LocaleProvider on top of java.util.Locale: the only available locale is the JVM
 * default, and tags are parsed with Locale.forLanguageTag.
 */
package locale

import java.util.Locale

class DefaultLocaleProvider : LocaleProvider {
    override fun availableLocales(): List<PlatformLocale> {
        return listOf(
            JavaLocale(
                Locale.getDefault()
            )
        )
    }

    override fun localeForTag(languageTag: String): PlatformLocale {
        return JavaLocale(
            Locale.forLanguageTag(
                languageTag
            )
        )
    }
}
