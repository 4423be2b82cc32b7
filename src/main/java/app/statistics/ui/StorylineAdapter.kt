/*
 * Shows a storyline's stories in a RecyclerView, with an optional trailing footer row. The
 * selected story is drawn as an action row with edit, merge, close, feedback and remove buttons,
 * and every other story as a compact timeline row. getItemViewType picks the row kind from the
 * position and the selected story's uuid, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder passes the holder to helpers that set text, colours, icons and click handlers.
 * selectStory and clearSelection change selectedStory and notify only the affected rows,
 * submitStoryline diffs a new collection in and drops the footer, and clicks go to the Listener
 * set through setListener.
 */
package app.statistics.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.map.StorylineCollection
import app.map.StorylineDiffCallback
import app.storymap.DateUtils
import app.storymap.formatKilometers
import app.tracking2.MapMarkerLoader
import app.ui.binding.StoryFooterBinding
import app.ui.binding.StoryItemUnselectedBinding
import app.ui.binding.StorySelectedItemBinding
import de.solvaren.epflpanel.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story

class StorylineAdapter(
    private val context: Context,
    private val imageManager: MapMarkerLoader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Receives row actions, each with the Story bound to the clicked row; when no listener is set,
     * the clicks do nothing.
     */
    interface Listener {
        fun onCloseActions()
        fun onEditStory(story: Story)
        fun onMergeStory(story: Story)
        fun onRemoveStory(story: Story)
        fun onModeClicked(story: Story)
        fun onFeedbackStory(story: Story)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var editable: Boolean = false
    /**
     * Starts empty, so before the first submit the list has no story rows, only the footer if
     * footer text is set.
     */
    private var storyline: StorylineCollection = StorylineCollection.empty()
    private var recyclerView: RecyclerView? = null
    /**
     * When non-null, one extra row follows the stories; submitStoryline resets it to null.
     */
    private var footerText: String? = null
    private var listener: Listener? = null

    /**
     * A story row whose uuid equals this story's uuid is drawn as an action row (view type 0);
     * when null, every story row is compact.
     */
    private var selectedStory: Story? = null
        set(value) {
            field = value
        }

    /**
     * Views of a compact timeline row, looked up once at creation, so rebinding a recycled holder
     * only reassigns their content.
     */
    inner class StoryHolder(binding: StoryItemUnselectedBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootLayout: ViewGroup = binding.root
        val timelineSegment: View = binding.timelineSegment
        val modeStartTimeContainer: LinearLayout = binding.storyTextualLayout.modeStartTimeContainer
        val modeIconView: ImageView = binding.modeIcon
        val modeName: TextView = binding.storyTextualLayout.modeName
        val timeView: TextView = binding.storyTextualLayout.time
        val stationContainer: LinearLayout = binding.storyTextualLayout.stationContainer
        val startStationView: TextView = binding.storyTextualLayout.startStation
        val endStationView: TextView = binding.storyTextualLayout.endStation
        val durationView: TextView = binding.storyTextualLayout.duration
        val distanceView: TextView = binding.storyTextualLayout.distance
        val commentIndicator: ImageView = binding.commentIndicator
        val newTrackIndicator: ImageView = binding.newTrackIndicator
    }

    /**
     * Views of the expanded action row, including the button containers that bindActionListeners
     * wires up.
     */
    inner class ActionHolder(binding: StorySelectedItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val rootLayout: ViewGroup = binding.root
        val modeIcon: ImageView = binding.modeIcon
        val editModeName: TextView = binding.editModeName
        val editButtonContainer: View = binding.editButtonContainer
        val mergeButtonContainer: View = binding.mergeButtonContainer
        val closeButtonContainer: View = binding.closeButtonContainer
        val feedbackButtonContainer: View = binding.feedbackButtonContainer
        val feedbackIcon: ImageView = binding.feedbackIcon
        val removeButtonContainer: View = binding.removeButtonContainer
    }

    inner class FooterHolder(binding: StoryFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        val footerTextView: TextView = binding.storylineFooterText
    }

    /**
     * Clears the previous selection first, so only the newly chosen story is selected. The
     * notified rows are rebound on RecyclerView's next layout pass, and by then selectedStory
     * holds the new story, so its row comes back as view type 0. If the story isn't in the list,
     * the old selection is still cleared and nothing is selected or scrolled.
     */
    fun selectStory(story: Story) {
        clearSelection()
        val i = storyline.stories.indexOf(story)
        if (i >= 0) {
            notifyItemChanged(i)
            selectedStory = story

            this.recyclerView?.smoothScrollToPosition(i)
        }
    }

    /**
     * Finds the row with indexOf, which uses Story equality, while getItemViewType matches on
     * uuid. If the selected story isn't in the current list, selectedStory keeps its value and no
     * row is notified.
     */
    fun clearSelection() {
        val selectedStory = this.selectedStory ?: return
        val i = storyline.stories.indexOf(selectedStory)
        if (i >= 0) {
            notifyItemChanged(i)
            this.selectedStory = null
        }
    }

    /**
     * For example, 5 stories with a footer give 6 rows, with the footer at position 5; with no
     * footer the count is 5.
     */
    override fun getItemCount(): Int {
        return if (footerText != null) {
            storyline.stories.size + 1
        } else {
            storyline.stories.size
        }
    }

    /**
     * Setting or clearing the footer can change the row count by one, so the whole list is rebound
     * instead of one row being notified.
     */
    fun setFooterText(footerText: String?) {
        this.footerText = footerText
        notifyDataSetChanged()
    }

    fun submitStoryline(storyline: StorylineCollection) {
        // The diff runs from the stories still held to the new ones; its updates, and the removal
        // of a shown footer row, are dispatched once this.storyline is replaced.
        val diff = StorylineDiffCallback(this.storyline.stories, storyline.stories)
        val result = DiffUtil.calculateDiff(diff)
        // With 4 old stories and a footer showing, this is 4, the index just past the old last
        // story.
        val footerPosition = if (footerText != null) this.storyline.stories.size else null

        this.storyline = storyline
        this.editable = storyline.isEditable
        // The new storyline has no footer until setFooterText is called again.
        this.footerText = null

        footerPosition?.let { notifyItemRemoved(it) }
        result.dispatchUpdatesTo(this)
    }

    /**
     * Any position past the last story index is the footer (2). A story row is 0 when its uuid
     * matches selectedStory's and 1 otherwise. With 3 stories and a footer, position 3 gives 2;
     * with nothing selected, positions 0 to 2 give 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position > storyline.stories.lastIndex) {
            2
        } else {
            val story = storyline.stories[position]
            if (story.uuid == selectedStory?.uuid) {
                0
            } else {
                1
            }
        }
    }

    /**
     * Keeps the RecyclerView so selectStory can scroll to the chosen row;
     * onDetachedFromRecyclerView clears it, so no scroll is requested while detached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    /**
     * Dispatches on the holder class made for the position's view type, so a row that switches
     * between selected and unselected gets a holder of the other class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActionHolder -> bindActionHolder(holder, position)
            is StoryHolder -> bindStoryHolder(holder, position)
            is FooterHolder -> bindFooter(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = StorySelectedItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )

                ActionHolder(binding)
            }
            1 -> {
                val binding = StoryItemUnselectedBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                StoryHolder(binding)
            }
            // The footer's inflated root gets match-parent width and wrap-content height set in
            // code, replacing the layout params it was inflated with.
            2 -> {
                val binding = StoryFooterBinding.inflate(inflater, parent, false)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.root.layoutParams = layoutParams

                FooterHolder(binding)
            }
            else -> throw IllegalStateException("Invalid view type")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null

        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun bindFooter(holder: FooterHolder) {
        holder.footerTextView.text = footerText
    }

    /**
     * Removing the background drops the touch ripple, removing the listener makes taps do nothing,
     * and half alpha shows the state; enableButton reverses all three.
     */
    private fun disableButton(view: View) {
        view.setBackgroundResource(0)
        view.setOnClickListener(null)

        view.setAlpha(0.5f)
    }

    private fun enableButton(view: View, clickListener: (View) -> Unit) {
        val outValue = TypedValue()
        val theme = view.context.theme
        // Resolves the theme's borderless ripple so enabled buttons show touch feedback; passing
        // true follows attribute references to the final resource id.
        theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        view.setBackgroundResource(outValue.resourceId)
        view.setOnClickListener { clickListener(it) }

        view.setAlpha(1f)
    }

    /**
     * Reads selectedStory rather than the bound story; they share a uuid, because only the
     * selected story's row is bound to an ActionHolder. Each branch sets every visibility it
     * touches, since a recycled action holder may still carry the other branch's state.
     */
    private fun bindEditButton(holder: ActionHolder) {
        val editButtonText: TextView = holder.editButtonContainer.findViewById(R.id.edit_button_text)
        // Gap stories hide merge, close and feedback; edit reads as "add" and shows an explanatory
        // mode name.
        if (selectedStory?.isGap == true) {
            // ギャップストーリー時：編集ボタンは「追加」、マージとクローズボタンは非表示
            holder.mergeButtonContainer.visibility = View.GONE
            holder.closeButtonContainer.visibility = View.GONE
            holder.feedbackButtonContainer.visibility = View.GONE
            holder.editModeName.text = context.getText(R.string.no_public_transport_track)
            holder.editModeName.visibility = View.VISIBLE
            editButtonText.text = context.getString(R.string.add)
        } else {
            // 通常ストーリー時：マージとクローズの各ボタンを表示し、編集ボタンは「編集」にする
            holder.mergeButtonContainer.visibility = View.VISIBLE
            holder.closeButtonContainer.visibility = View.VISIBLE
            holder.feedbackButtonContainer.visibility = View.VISIBLE
            holder.editModeName.visibility = View.GONE
            editButtonText.text = context.getString(R.string.edit)
            
            // UserGapAnnotation時はfeedbackButtonContainerを無効化
            if (selectedStory?.isUserGapAnnotation == true) {
                // A disabled view doesn't fire its click listener on touch, so the feedback
                // listener set in bindActionListeners doesn't run for user gap annotations.
                holder.feedbackButtonContainer.isEnabled = false
                holder.feedbackButtonContainer.alpha = 0.5f
            } else {
                holder.feedbackButtonContainer.isEnabled = true
                holder.feedbackButtonContainer.alpha = 1.0f
            }
        }
    }


    /**
     * The comment indicator uses INVISIBLE rather than GONE, so it keeps its space and the row
     * doesn't shift. The new-track marker shows only for unconfirmed stories that are neither gaps
     * nor user gap annotations. The label colour tints the timeline segment and the mode icon
     * before the icon image is loaded.
     */
    private fun bindComment(holder: StoryHolder, story: Story, label: Label) {
        holder.commentIndicator.visibility = if (story.comment?.isNotEmpty() == true) {
            ImageView.VISIBLE
        } else {
            ImageView.INVISIBLE
        }
        holder.newTrackIndicator.visibility = if (story.confirmed || story.isGap || story.isUserGapAnnotation) {
            ImageView.INVISIBLE
        } else {
            ImageView.VISIBLE
        }
        val color = label.color.value

        holder.timelineSegment.setBackgroundColor(color)

        holder.modeIconView.setColorFilter(color)
        holder.modeIconView.layout(0, 0, 0, 0)

        imageManager.loadLabelIcon(label, holder.modeIconView)
    }

    /**
     * Tapping a compact row only reports onFeedbackStory. The adapter doesn't select the row
     * itself, so turning it into an action row depends on the listener calling selectStory.
     */
    private fun bindTimelineClick(holder: StoryHolder, story: Story) {
        holder.rootLayout.setOnClickListener {
            listener?.onFeedbackStory(story)
        }
    }

    /**
     * The feedback icon is filled when the story has a comment, and the row background takes the
     * label colour. Gap stories show the add-track icon instead of the label icon, to match the
     * "add" text set in bindEditButton.
     */
    private fun bindLabel(holder: ActionHolder, story: Story, label: Label) {
        val commentIcon: Int =
            if (story.hasComment()) R.drawable.ic_feedback_filled else R.drawable.ic_feedback
        val color = label.color.value

        holder.feedbackIcon.setImageResource(commentIcon)
        holder.rootLayout.setBackgroundColor(color)
        if (!story.isGap) {
            imageManager.loadLabelIcon(label, holder.modeIcon)
        } else {
            holder.modeIcon.setImageResource(R.drawable.ic_add_track)
        }
    }

    /**
     * updateGapVisibility runs before updateLayoutParams, and the second call can hide
     * durationView again. For a public transport story that isn't a gap, the first call shows
     * duration and the second hides it. For a gap that is neither public transport nor an
     * annotation, duration stays hidden, because the else branch below only sets its text.
     */
    private fun bindText(holder: StoryHolder, story: Story, label: Label){
        holder.modeName.text = label.name
        holder.modeName.setTextColor(label.color.value)
        holder.timeView.text = DateUtils.formatDateString(story.startedAt)
        if (story.publicTransport) {
            holder.startStationView.text = story.startStation?.name
            holder.endStationView.text = story.endStation?.name
        }

        updateGapVisibility(story, holder)
        updateLayoutParams(story, holder)
    }

    private fun updateGapVisibility(story: Story, holder: StoryHolder) {
        if (story.isGap) {
            holder.durationView.visibility = View.GONE
            holder.timeView.visibility = View.GONE
        } else {
            holder.durationView.visibility = View.VISIBLE
            holder.timeView.visibility = View.VISIBLE
        }
    }

    /**
     * The cast requires modeStartTimeContainer to sit in a RelativeLayout; any other parent type
     * throws ClassCastException. User gap annotations take station names from their name fields,
     * and public transport stories take them from their station objects. Station rows get a fixed
     * width from a dimension resource, while other rows let the container fill the width and show
     * distance only for tracks.
     */
    private fun updateLayoutParams(story: Story, holder: StoryHolder) {
        // find layout params for current story
        val layoutParams =
            holder.modeStartTimeContainer.layoutParams
                    as RelativeLayout.LayoutParams

        // adjust layout params for current story
        if (story.publicTransport || story.isUserGapAnnotation) {
            // station: show it and hide durationView
            if (story.isUserGapAnnotation) {
                holder.startStationView.text = story.startStationName
                holder.endStationView.text = story.endStationName
            } else {
                holder.startStationView.text = story.startStation?.name
                holder.endStationView.text = story.endStation?.name
            }
            holder.durationView.visibility = View.GONE
            holder.distanceView.visibility = View.GONE
            holder.stationContainer.visibility = View.VISIBLE
            layoutParams.width = context.resources
                .getDimension(R.dimen.story_unselected_mode_layout_width).toInt()
        } else {
            holder.durationView.text = DateUtils.formatDurationBetween(story.startedAt, story.finishedAt)
            holder.distanceView.text = story.length.formatKilometers()
            holder.distanceView.visibility = if (story.isTrack) View.VISIBLE else View.GONE

            holder.stationContainer.visibility = View.GONE
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        }

        // Assigning the params back makes the view lay out again with the changed width.
        holder.modeStartTimeContainer.layoutParams = layoutParams
    }

    /**
     * The label is derived on each bind from the story and the current storyline, then shared by
     * the label, button and listener steps.
     */
    private fun bindActionHolder(holder: ActionHolder, position: Int) {
        val story = storyline.stories[position]
        val label = story.toLabel(context, storyline)

        bindLabel(holder, story, label)
        bindEditButton(holder)
        bindActionListeners(holder, story)
    }

    private fun bindStoryHolder(holder: StoryHolder, position: Int) {
        val story = storyline.stories[position]
        val label = story.toLabel(context, storyline)

        bindText(holder, story, label)
        bindComment(holder, story, label)
        bindTimelineClick(holder, story)
    }


    /**
     * Listeners are reassigned on every bind, so a recycled holder calls back with the story it
     * now shows. Both merge branches reset the background, the listener and the alpha, so no state
     * is left over from an earlier bind.
     */
    private fun bindActionListeners(holder: ActionHolder, story: Story) {
        // Only activate the merge button when the storyline allows merging this story
        if (storyline.canMerge(story.uuid)) {
            enableButton(holder.mergeButtonContainer) {
                listener?.onMergeStory(story)
            }
        } else {
            disableButton(holder.mergeButtonContainer)
        }

        holder.editButtonContainer.setOnClickListener {
            listener?.onEditStory(story)
        }
        holder.closeButtonContainer.setOnClickListener {
            listener?.onCloseActions()
        }

        holder.feedbackButtonContainer.setOnClickListener {
            listener?.onModeClicked(story)
        }
        holder.removeButtonContainer.setOnClickListener {
            listener?.onRemoveStory(story)
        }
    }

    /**
     * The click lambdas read listener when they run, so a new listener, or null, takes effect on
     * rows that are already bound.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
