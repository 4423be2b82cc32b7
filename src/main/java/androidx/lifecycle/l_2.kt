package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Abstract base that only marks its subclasses as coroutine scopes.
 */
abstract class l_2 : CoroutineScope
