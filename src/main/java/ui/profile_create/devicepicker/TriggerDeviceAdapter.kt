/*
 * Lists DeviceItem rows in the row_bluetooth_device layout and passes a tapped row's item to one
 * registered listener. Each view holder gets its click handler once, when it is created. At click
 * time the handler looks up the item at the holder's current adapter position, so a row that moved
 * after binding still reports its own device.
 */
package ui.profile_create.devicepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ProfileItemBaseBinding
import com.fendetix.radicallyreusable.base.FilterableAdapter
import robj.readit.tomefree.R

class TriggerDeviceAdapter(context: Context) : FilterableAdapter<DeviceItem, DeviceViewHolder>(context) {
    /**
     * Only one listener is held, and a new call replaces the old one. While it is null, taps do
     * nothing.
     */
    private var clickListener: TriggerDeviceClickListener? = null

    interface TriggerDeviceClickListener {
        fun onTriggerDeviceClicked(device: DeviceItem)
    }

    fun setOnTriggerClickListener(onTriggerClickListener: TriggerDeviceClickListener) {
        clickListener = onTriggerClickListener
    }

    private fun inflateViewHolder(group: ViewGroup): DeviceViewHolder {
        val binding: ProfileItemBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_bluetooth_device, group, false)
        val viewHolder = DeviceViewHolder(binding)
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Reads the field when the tap happens, so a listener set after the rows were
                // created still gets every later tap.
                val clickListener = clickListener ?: return
                val deviceItem = getItemAtPosition(viewHolder.adapterPosition) as DeviceItem
                clickListener.onTriggerDeviceClicked(deviceItem)
            }
        })
        return viewHolder
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder = inflateViewHolder(parent)

    override fun bindViewHolder(viewHolder: DeviceViewHolder, position: Int, viewType: Int) {
        // Binds the item at the same position that the click handler later reads back through
        // adapterPosition.
        viewHolder.bind(getItemAtPosition(position))
    }

}
