package app.system

import android.app.Application

/**
 * Application context for the secrets manager's key store access.
 */
class NetworkInfo(val application: Application)
