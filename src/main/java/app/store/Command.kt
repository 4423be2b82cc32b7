/*
 * Lists eight singleton commands; because the class is sealed, a when over Command can cover every
 * case.
 */
package app.store

sealed class Command {
    object Start : Command()
    object Stop : Command()
    object FallAsleep : Command()
    object Interrupt : Command()
    object WakeUp : Command()
    object Doze : Command()
    object Resume : Command()
    object DeepenSleep : Command()
}
