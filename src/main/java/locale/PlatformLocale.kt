/*
 * Reduces a platform locale to its language tag, which is the value AppLocale compares and hashes.
 */
package locale

interface PlatformLocale {
    fun languageTag(): String
}
