/*
 * Pairs a string resource id for a name with a status text.
 */
package app.preferences

import androidx.annotation.StringRes

data class Preference(@StringRes val name: Int, val status: String)
