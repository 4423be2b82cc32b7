package foreground

/**
 * Binder handed out by the foreground service.
 */
interface ForegroundBinder {
    /**
     * This gives the bound client the running service so it can post notifications.
     */
    fun getService(): ForegroundNotifier
}
