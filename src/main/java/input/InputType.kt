/*
 * Wraps an Int code in a value class whose only instances are touch (1) and keyboard (2).
 */
package input

@JvmInline
value class InputType private constructor(val value: Int) {
    companion object {
        val touch: InputType = InputType(1)
        val keyboard: InputType = InputType(2)
    }

    override fun toString(): String = when {
        this == touch -> "Touch"
        this == keyboard -> "Keyboard"
        else -> "Error"
    }
}
