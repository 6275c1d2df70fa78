/*
 * Shows Trigger items, imported as TriggerType, in the row_trigger_type layout and passes a tapped
 * row's trigger to one registered listener. Each view holder gets its click handler once, when it
 * is created. At click time the handler looks up the trigger at the holder's current adapter
 * position rather than the position it was bound at.
 */
package ui.profile_create.trigger_type

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.IconBinding
import com.fendetix.radicallyreusable.base.list.ProgressAdapter
import models.Trigger as TriggerType
import robj.readit.tomefree.R

class TriggerTypeAdapter(context: Context) : ProgressAdapter<TriggerType, TriggerTypeViewHolder>(context) {
    /**
     * Only one listener is held, and setting another replaces it. When it is null, the click
     * handler returns without doing anything.
     */
    private var clickListener: TriggerTypeClickListener? = null

    interface TriggerTypeClickListener {
        fun onTriggerTypeClicked(trigger: TriggerType)
    }

    fun setOnTriggerTypeClickListener(onTriggerTypeClickListener: TriggerTypeClickListener) {
        clickListener = onTriggerTypeClickListener
    }

    private fun inflateViewHolder(group: ViewGroup): TriggerTypeViewHolder {
        val binding =
            DataBindingUtil.inflate<IconBinding>(LayoutInflater.from(context), R.layout.row_trigger_type, group, false)
        val viewHolder = TriggerTypeViewHolder(binding)
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The field is read on each tap, so registering the listener after the rows are
                // inflated still works.
                val clickListener = clickListener ?: return
                val trigger = getItemAtPosition(viewHolder.adapterPosition) as TriggerType
                clickListener.onTriggerTypeClicked(trigger)
            }
        })
        return viewHolder
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): TriggerTypeViewHolder = inflateViewHolder(parent)

    override fun bindViewHolder(viewHolder: TriggerTypeViewHolder, position: Int, viewType: Int) {
        // Binding and clicking both go through getItemAtPosition, so the row shows the same
        // trigger that a tap reports.
        viewHolder.bind(getItemAtPosition(position))
    }

}
