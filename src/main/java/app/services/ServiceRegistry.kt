/*
 * Exposes the Default, IO and Main coroutine dispatchers as CoroutineContext values, each looked
 * up lazily on first read and then returned unchanged.
 */
package app.services

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class ServiceRegistry {
    private val defaultService by lazy { Dispatchers.Default as CoroutineContext }
    private val ioService by lazy { Dispatchers.IO as CoroutineContext }
    private val mainService by lazy { Dispatchers.Main as CoroutineContext }

    val defaultContext: CoroutineContext
        get() = defaultService

    val ioContext: CoroutineContext
        get() = ioService

    val mainContext: CoroutineContext
        get() = mainService
}
