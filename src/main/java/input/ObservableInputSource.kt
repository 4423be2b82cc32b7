/*
 * Holds the current InputType in Compose mutable state, so reads are tracked and setValue triggers
 * recomposition.
 */
package input

import androidx.compose.runtime.mutableStateOf

class ObservableInputSource(
    type: InputType,
    private val predicate: (InputType) -> Boolean
) : InputSource {

    private val state = mutableStateOf(type)

    override fun getCurrentValue(): Int {
        // Returns the raw code, e.g. 2 for keyboard.
        return state.value.value
    }

    fun setValue(type: InputType) {
        state.value = type
    }
}
