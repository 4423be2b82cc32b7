package input

/**
 * A source of the current input type, as InputType's value.
 */
interface InputSource {
    /**
     * The result is InputType's value as a plain Int, not an InputType instance.
     */
    fun getCurrentValue(): Int
}
