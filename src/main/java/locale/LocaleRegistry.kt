package locale

/**
 * Hands out the locale provider AppLocale builds its locales with.
 */
object LocaleRegistry {
    /**
     * Created once with the object; every caller of provider() gets this same instance.
     */
    private val provider: LocaleProvider = DefaultLocaleProvider()

    fun provider(): LocaleProvider = provider
}
