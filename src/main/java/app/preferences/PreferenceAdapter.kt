/*
 * Shows a list of Preference items in a RecyclerView, one row per item, with a localized name and
 * the status string as it is. The list is kept as given and read by position on each bind, so the
 * row count and contents follow it directly.
 */
package app.preferences

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.solvaren.epflpanel.R

class PreferenceAdapter(
    private val context: Context,
    private val preferences: List<Preference>,
) : RecyclerView.Adapter<PreferenceAdapter.PreferenceViewHolder>() {

    class PreferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.preferenceName)
        val statusView: TextView = itemView.findViewById(R.id.preferenceStatus)
    }

    /**
     * Looks up the name resource through the context on every bind, while the status text is used
     * without change.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        holder.nameView.text = context.getString(preferences[position].name)
        holder.statusView.text = preferences[position].status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.v_info_status_item, parent, false)
        return PreferenceViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return preferences.size
    }
}
