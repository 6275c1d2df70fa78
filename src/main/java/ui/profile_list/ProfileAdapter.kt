/*
 * Shows Profile rows and lets the user multi-select custom profiles, keyed by id. A long press on
 * a custom profile turns selection mode on and selects that profile. While selection mode is on,
 * taps add or remove profiles and report the count to the listener. Outside it, a tap opens an
 * active profile or shows a toast for an inactive one. The selection map is shared by the click
 * handlers, binding and selectedItems, and setSelectionMode(false) is what clears it. Row ids come
 * from the profile id, so rows keep their identity across updates.
 */
package ui.profile_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import app.binding.RowProfileBinding
import com.fendetix.radicallyreusable.base.list.ProgressAdapter
import com.fendetix.radicallyreusable.base.ui.BaseViewHolder
import models.Profile
import robj.readit.tomefree.R
import utils.StringProvider

class ProfileAdapter(context: Context, private val stringResolver: StringProvider) :
    ProgressAdapter<Profile, BaseViewHolder>(context) {

    companion object {

        /**
         * The view type for Profile items; any other item falls back to the base adapter's type.
         */
        private const val TYPE_PROFILE_ITEM = 0
    }

    private var listener: ProfileActionListener? = null
    /**
     * Turned on only by a long press on a custom profile, and turned off only by
     * setSelectionMode(false).
     */
    private var selectionMode = false
    /**
     * Keyed by profile id, so the same profile counts once however often it is selected.
     */
    private val selectedProfiles = HashMap<String, Profile>()

    init {
        // Stable ids need the getItemId override below, which maps each profile id to a Long.
        setHasStableIds(true)
    }

    fun setProfileActionListener(listener: ProfileActionListener?) {
        this.listener = listener
    }

    /**
     * Enabling does not clear or redraw anything. Disabling clears the selection and redraws every
     * row, so no row stays marked.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (!enabled) {
            selectedProfiles.clear()
            notifyDataSetChanged()
        }
    }

    interface ProfileActionListener {
        fun onSelectionStarted()

        fun onSelectionEmptied()

        fun onSelectionCountChanged(selection: Int)

        fun onProfileClicked(profile: Profile)

        fun onProfileToggled(profile: Profile, status: Boolean)
    }

    private fun inflateViewHolder(group: ViewGroup?): BaseViewHolder {
        val binding: RowProfileBinding = RowProfileBinding.inflate(LayoutInflater.from(context), group, false)
        val viewHolder = ProfileViewHolder2(binding)
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val position = viewHolder.adapterPosition
                val profile: Profile = getItemAtPosition(position) as Profile
                if (selectionMode) {
                    // Protected (non-custom) profiles can never be selected; the tap shows an
                    // error and leaves the selection as it was.
                    if (!profile.isCustomProfile) {
                        showProtectedError();
                        return
                    }
                    val key: String = profile.id
                    // Example: select A, then tap A again. The map becomes empty, so
                    // onSelectionEmptied fires and then onSelectionCountChanged(0) follows.
                    // Selection mode itself stays on.
                    if (selectedProfiles.containsKey(key)) {
                        selectedProfiles.remove(key)
                        if (selectedProfiles.isEmpty()) {
                            val listener = listener
                            listener?.onSelectionEmptied()
                        }
                    } else {
                        selectedProfiles[key] = profile
                    }
                    val listener = listener
                    listener?.onSelectionCountChanged(selectedProfiles.size)
                    // Redraws only this row, so its selected state shows without rebinding the
                    // whole list.
                    notifyItemChanged(position)
                    return
                } else {
                    // Inactive profiles are not opened; the user is told to enable them first.
                    if (profile.isActive) {
                        val listener = listener
                        listener?.onProfileClicked(profile)
                    } else {
                        Toast.makeText(context, R.string.toast_enable_profile, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        viewHolder.binding.toggle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val position: Int = viewHolder.adapterPosition
                val profile: Profile = getItemAtPosition(position) as Profile
                val listener = listener
                // Passes on the switch's checked state after the click; the adapter keeps no copy
                // of it.
                listener?.onProfileToggled(profile, (view as SwitchCompat).isChecked)
            }
        })
        viewHolder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                // Returning false leaves the long press unconsumed. A long press neither starts a
                // second selection nor starts one while nobody is listening for it.
                if (selectionMode || listener == null) {
                    return false
                }
                val position = viewHolder.adapterPosition
                val profile = getItemAtPosition(position) as Profile
                if (!profile.isCustomProfile) {
                    return false
                }

                // Starts selection with this profile as its first entry, then tells the listener
                // and redraws just this row.
                selectionMode = true
                val prof: Profile = profile
                val key = prof.id
                selectedProfiles.put(key, prof)
                listener?.onSelectionStarted()
                notifyItemChanged(position)
                return true
            }
        })
        return viewHolder
    }

    private fun showProtectedError() {
        Toast.makeText(context, R.string.error_profile_protected, Toast.LENGTH_SHORT).show()
    }

    override fun getBaseViewType(i: Int): Int {
        val item = getItemAtPosition(i)
        return if (item is Profile) TYPE_PROFILE_ITEM else super.getBaseViewType(i)
    }

    override fun createItemViewHolder(group: ViewGroup?, i: Int): BaseViewHolder? {
        var viewHoder: BaseViewHolder? = null
        if (i == TYPE_PROFILE_ITEM) {
            viewHoder = inflateViewHolder(group)
        }
        return viewHoder
    }

    /**
     * Builds a new list on each read, so callers can change it without touching the selection. Its
     * order is the HashMap's order, not row order.
     */
    val selectedItems: MutableList<Profile>
        get() {
            return ArrayList<Profile>(selectedProfiles.values)
        }

    override fun bindViewHolder(holder: BaseViewHolder?, position: Int, viewType: Int) {
        if (viewType == TYPE_PROFILE_ITEM) {
            val profile: Profile = getItemAtPosition(position) as Profile
            (holder as ProfileViewHolder2).bind(profile, selectedProfiles.containsKey(profile.id), stringResolver)
        }
    }

    fun removeItems(selectedDeleteItems: MutableList<Profile>) {
        for (item in selectedDeleteItems) {
            // The position is looked up again for each item, so earlier removals cannot shift
            // later ones. Items that are not found are skipped.
            val pos = items.indexOf(item)
            if (pos >= 0) {
                removeItem(pos)
            }
        }
    }

    /**
     * Replaces the row of the profile with the same id, or adds the profile when it has none.
     */
    fun updateProfile(profile: Profile) {
        val index = indexOfProfile(profile.id)
        if (index >= 0) replaceItem(index, profile) else addItem(profile)
    }

    /** The position of the profile with this id, -1 when none; equals would compare every field. */
    fun indexOfProfile(id: String): Int = items.indexOfFirst { it.id == id }

    /**
     * Brings the row in line with storage. Its caller, showProfileRemoved, comes when the
     * profile is no longer stored, so the row goes.
     */
    fun removeProfileAt(position: Int) {
        removeItem(position)
    }

    override fun getItemId(position: Int): Long {
        val item = getItemAtPosition(position)

        // Hashing the string id gives the same row id for a profile each time the list is rebuilt
        // or replaced.
        return if (item is Profile) {
            item.id.hashCode().toLong()  // Stable ID based on profile's ID as a String
        } else {
            item.hashCode().toLong()  // Use hashCode for other object types
        }
    }
}
