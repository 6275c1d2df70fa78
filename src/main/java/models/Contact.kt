/*
 * Observable list model for a contact, holding its id, display name and status flags. Three
 * reserved ids stand for special rows: -1 shows a select-all icon, -2 is the contacts entry and
 * -2015 is the unknown-numbers entry. Data binding watches the starred and hidden flags, which
 * setSelected(false) clears and announces. Identity for equals, hashCode and getStableId rests on
 * the id alone, while isSameAs and copy deal only with the flags.
 */
package models

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.fendetix.deviceutils.ContactUtils
import component.RecyclerAdapter
import robj.readit.tomefree.R

/**
 * Model class that represents a Contact
 */
open class Contact @JvmOverloads constructor(
  val contactId: Long,
  starred: Boolean = false,
  hidden: Boolean = false,
  blocked: Boolean = false,
  muted: Boolean = false,
  archived: Boolean = false,
  privateContact: Boolean = false
) :
  BaseObservable(), RecyclerAdapter.Identifiable {
  private var name: String? = null
  var isSelected = false
    private set

  @get:Bindable
  var isStarred = false
    private set

  @get:Bindable
  var isHidden = false
    private set
  var isBlocked: Boolean
  var isMuted: Boolean
    private set
  var isArchived: Boolean
    private set
  var isPrivateContact: Boolean
    private set

  init {
    this.isStarred = starred
    this.isHidden = hidden
    this.isBlocked = blocked
    this.isMuted = muted
    this.isArchived = archived
    this.isPrivateContact = privateContact
  }

  /**
   * Starred and hidden are not counted here, so a contact with only those flags set returns false.
   */
  fun hasFlags(): Boolean {
    // includes contacts Contact which is selected.
    return isSelected || isBlocked || isMuted || isArchived || isPrivateContact
  }

  /**
   * Whether the contact is shown in the list of contacts
   * @return The status
   */
  val isVisible: Boolean
    get() = !isHidden

  fun setName(name: String?) {
    this.name = name
  }

  /**
   * Deselecting clears starred and hidden and notifies the bound views; selecting leaves them
   * unchanged.
   */
  fun setSelected(selected: Boolean) {
    isSelected = selected
    if (!selected) {
      isStarred = false
      isHidden = false
      // data binding property ids
      notifyPropertyChanged(3)
      notifyPropertyChanged(6)
    }
  }

  @Bindable
  fun setStarred(starred: Boolean) {
    isStarred = starred
  }

  @Bindable
  fun setHidden(hidden: Boolean) {
    isHidden = hidden
  }

  /**
   * Custom getter
   * @param context the context
   * @return the contact photo if available or a default icon
   */
  fun getAvatar(context: Context): Drawable? {
    // Reserved ids are checked before any photo lookup. A real contact with no photo falls back to
    // the generic contact icon.
    return if (contactId == -1L) {
      ContextCompat.getDrawable(context, R.drawable.ic_action_select_all)
    } else if (isContactsEntry) {
      ContextCompat.getDrawable(context, R.drawable.ic_contacts)
    } else if (isUnknownNumbersEntry) {
      ContextCompat.getDrawable(context, R.drawable.ic_unknown_numbers)
    } else {
      val contactPhoto = ContactUtils.getContactPhoto(context, contactId, false)
      if (contactPhoto != null) {
        BitmapDrawable(context.resources, contactPhoto)
      } else ContextCompat.getDrawable(context, R.drawable.ic_contact)
    }
  }

  override fun getStableId(): Any? {
    return contactIdBoxed
  }

  override fun getName(): String? {
    return name
  }

  open val contactIdBoxed: Long?
    get() = contactId

  val nameText: String?
    get() = name

  val isContactsEntry: Boolean
    get() = contactId == -2L

  val isUnknownNumbersEntry: Boolean
    get() = contactId == -2015L

  /**
   * Compares only the flags, not the id or name, so two different contacts with equal flags match.
   */
  fun isSameAs(contact: Contact): Boolean {
    return (contact.isSelected == isSelected
        && contact.isStarred == isStarred
        && contact.isHidden == isHidden
        && contact.isBlocked == isBlocked
        && contact.isArchived == isArchived
        && contact.isPrivateContact == isPrivateContact
        && contact.isMuted == isMuted)
  }

  /**
   * setSelected runs first because passing false would reset starred and hidden. Those two are
   * assigned afterwards so the copy keeps the original values.
   */
  fun copy(): Contact {
    val contact = Contact(contactId)
    contact.setSelected(isSelected)
    contact.isHidden = isHidden
    contact.isStarred = isStarred
    contact.isBlocked = isBlocked
    contact.isArchived = isArchived
    contact.isPrivateContact = isPrivateContact
    contact.isMuted = isMuted
    return contact
  }

  /**
   * Equality, like hashCode, depends on the id only, so contacts with the same id but different
   * flags are equal.
   */
  override fun equals(other: Any?): Boolean {
    return (other as Contact).contactId == contactId
  }

  override fun hashCode(): Int {
    return contactId.hashCode()
  }

  companion object {
    @JvmStatic
    fun forContacts(): Contact {
      val contact = Contact(-2)
      contact.setSelected(false)
      return contact
    }

    @JvmStatic
    fun forUnknownNumbers(): Contact {
      val contact = Contact(-2015)
      contact.setSelected(false)
      return contact
    }
  }
}
