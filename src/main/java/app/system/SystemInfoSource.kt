package app.system

/**
 * Source of the secrets manager's system facts.
 */
object SystemInfoSource
