package app.store

/**
 * When the session store's state machine successfully commits a transition, an [Effect] is
 * kicked off.
 */
sealed class Effect {
    /**
     * Each effect is a singleton; which one fires depends only on the target state and command.
     */
    object Loaded : Effect()
    object Cancelled : Effect()
    object Failed : Effect()
    object Started : Effect()
    object Closed : Effect()
    object Saved : Effect()
    object Dismissed : Effect()
    object Refreshed : Effect()
}
