/*
 * Backs a dropdown of purposes for one story. Each row shows the purpose name and its icon, tinted
 * in the purpose's color. The purpose whose id equals the story's detected purpose gets a suffix,
 * which comes from the same recognized-mode string that the mode dropdown uses.
 */
package app.statistics.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tracking2.MapMarkerLoader
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story

class PurposeSpinnerAdapter(
    inflaterContext: Context,
    private val imageManager: MapMarkerLoader,
    purposes: Array<Purpose>,
    private val story: Story
) :
    ArrayAdapter<Purpose>(
        inflaterContext,
        R.layout.v_dialog_story_picker_item,
        purposes
    ) {
    private val inflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(
            R.layout.v_dialog_story_picker_item, parent, false
        )
        // A holder is rebuilt on every call and never stored, so the lookups repeat for recycled
        // rows.
        val holder = ItemViewHolder(view)
        val item = getItem(position)!!
        // The comparison is against detectedPurpose, but the suffix text is the
        // dialog_recognized_mode resource.
        holder.text.text = if (story.detectedPurpose != item.id) item.name
        else "${item.name} (${context.getString(R.string.dialog_recognized_mode)})"
        imageManager.loadLabelIcon(item, holder.icon)
        holder.icon.setColorFilter(item.color.value)
        return view
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.storySpinnerIcon)
        val text: TextView = itemView.findViewById(R.id.storySpinnerText)
    }
}
