package app.store

/**
 * Cases carry no data; each is a singleton.
 */
sealed class Command {
    object First : Command()
    object Second : Command()
    object Third : Command()
    object Fourth : Command()
    object Fifth : Command()
    object Sixth : Command()
    object Seventh : Command()
    object Eighth : Command()
}
