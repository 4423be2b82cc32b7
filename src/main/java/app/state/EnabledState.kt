/*
 * Immutable holder for a single on/off flag.
 */
package app.state

class EnabledState(val isOn: Boolean)
