package app.services

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class ServiceRegistry {
    /**
     * Each service is fetched and cast on first access only, and a failed cast throws there, not
     * at construction.
     */
    private val primaryService by lazy { Dispatchers.Default as CoroutineContext }
    private val secondaryService by lazy { Dispatchers.IO as CoroutineContext }
    private val tertiaryService by lazy { Dispatchers.Main as CoroutineContext }

    val primary: CoroutineContext
        get() = primaryService

    val secondary: CoroutineContext
        get() = secondaryService

    val tertiary: CoroutineContext
        get() = tertiaryService
}
