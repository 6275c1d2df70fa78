/*
 * Drives a settings list of mixed rows on top of ProgressAdapter. getBaseViewType maps each item
 * to a type: MoreItemViewModel becomes a setting row, SeparatorItem becomes a separator, and any
 * other item falls back to the base adapter's type. createItemViewHolder builds the matching
 * holder, and bindViewHolder fills in only setting rows, through data binding. Taps on a setting
 * row or on its toggle go to the optional listener, together with the row's current item.
 */
package ui.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreItemBinding
import com.fendetix.radicallyreusable.base.list.ProgressAdapter
import com.fendetix.radicallyreusable.base.ui.BaseViewHolder
import robj.readit.tomefree.R
import ui.more.SettingsAdapter.OnSettingClickListener

class SettingsAdapter(context: Context) : ProgressAdapter<Any, BaseViewHolder>(context) {

    /**
     * Read at click time rather than when a row is created, so it can be set or replaced after
     * rows exist; while it is null, taps do nothing.
     */
    var listener : OnSettingClickListener? = null

    private fun createSeparatorViewHolder(parent: ViewGroup): BaseViewHolder? {
        val layout = R.layout.row_setting_separator
        return BaseViewHolder(inflateView(layout, parent))
    }

    private fun createSettingViewHolder(parent: ViewGroup): BaseViewHolder? {
        val binding: MoreItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.row_setting, parent, false)

        val holder = MoreViewHolder(binding)

        val toggleOnClickListener = View.OnClickListener {
            if (listener != null) {
                // The position is looked up on each click because holders are recycled;
                // NO_POSITION means the row has no current adapter position, so the tap is
                // dropped.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@OnClickListener
                val item = getItem(position) as MoreItemViewModel
                listener!!.onSettingClicked(item)
            }
        }

        // The toggle and the whole row share one listener, so a tap on either reports the same
        // item.
        binding.toggle.setOnClickListener(toggleOnClickListener)
        binding.root.setOnClickListener(toggleOnClickListener)

        return holder
    }

    override fun getBaseViewType(adapterposition: Int): Int {
        val item = getItem(adapterposition)
        return when {
            item is MoreItemViewModel -> TYPE_SETTING
            item is SeparatorItem -> TYPE_SEPARATOR
            else -> super.getBaseViewType(adapterposition)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        when (viewType) {
            TYPE_SETTING -> return createSettingViewHolder(parent)
            TYPE_SEPARATOR -> return createSeparatorViewHolder(parent)
        }
        // View types other than TYPE_SETTING and TYPE_SEPARATOR get no holder from this method.
        return null
    }

    override fun bindViewHolder(holder: BaseViewHolder?, position: Int, viewType: Int) {
        when (viewType) {
            TYPE_SETTING -> {
                val holder = holder as MoreViewHolder
                holder.bind(getItem(position) as MoreItemViewModel)
            }
            // Separator rows use a fixed layout, so there is nothing to bind.
            TYPE_SEPARATOR -> {
            }
        }
    }

    companion object {
        const val TYPE_SETTING = 1
        const val TYPE_SEPARATOR = 2
    }

    interface OnSettingClickListener{
        fun onSettingClicked(item : MoreItemViewModel)
    }

    /**
     * Marker type with no state; put an instance in the item list wherever a separator row should
     * appear.
     */
    class SeparatorItem
}
