/*
 * Wraps a PlatformLocale and makes two AppLocale objects equal when their language tags match,
 * even if the underlying platform objects differ. The string constructor and current() both
 * resolve their locale through LocaleRegistry's provider.
 */
package locale

class AppLocale(
    val platformLocale: PlatformLocale
) {
    constructor(languageTag: String) : this(
        LocaleRegistry.provider().localeForTag(
            languageTag
        )
    )

    fun languageTag(): String = platformLocale.languageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other is AppLocale) {
            if (this === other) {
                return true
            }
            return languageTag() == other.languageTag()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same tag that equals compares, so equal locales always share a hash code.
        return languageTag().hashCode()
    }

    override fun toString(): String {
        return languageTag()
    }

    companion object Factory {
        fun current(): AppLocale {
            // Takes the first available locale; if the provider returns an empty list, this throws
            // IndexOutOfBoundsException.
            return AppLocale(LocaleRegistry.provider().availableLocales()[0])
        }
    }
}
