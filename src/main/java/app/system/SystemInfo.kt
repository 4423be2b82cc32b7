package app.system

/**
 * System facts for the secrets manager, read from [source].
 */
class SystemInfo(val source: SystemInfoSource)
