package app.secrets

import app.system.NetworkInfo
import app.system.SystemInfo
import session.TrackerSession

/**
 * Keeper of the database passphrase (session.encryptedDbPassphrase). The encrypting SQLite that
 * would read it is not part of this build, so nothing asks for it yet.
 */
class SecretsManager(
    private val session: TrackerSession,
    private val networkInfo: NetworkInfo,
    private val systemInfo: SystemInfo,
)
