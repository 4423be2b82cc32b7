/*
 * Declares getter and setter signatures for delegating a non-null V property on owner T.
 */
package delegate

import kotlin.reflect.KProperty

interface PropertyDelegate<T : Any, V : Any> {
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
    fun getValue(thisRef: T, property: KProperty<*>): V
}
