/*
 * Holds the fields of a notification reply input in Parcelable form. It is built either from an
 * androidx RemoteInput or from values read back out of a Parcel. writeToParcel and
 * RemoteInputCreator use the same field order.
 */
package models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.app.RemoteInput

/**
 * Container for the info mandatory for replying using a Notification Action
 */
class RemoteInputParcelable : Parcelable {
  val label: String?
  val resultKey: String
  val choices: Array<String?>
  val isAllowFreeFormInput: Boolean
  val extras: Bundle?

  constructor(input: RemoteInput) {
    // A null label stays null and a null result key becomes an empty string. Null choices, or null
    // choice entries, are dropped, which can leave an empty array.
    label = input.label?.toString()
    resultKey = input.resultKey ?: ""
    choices = input.choices?.mapNotNull { it?.toString() }?.toTypedArray<String?>() ?: arrayOf()
    isAllowFreeFormInput = input.allowFreeFormInput
    extras = input.extras
  }

  constructor(label: String?,
              resultKey: String,
              choices: Array<String?>,
              allowFreeFormInput: Boolean,
              extras: Bundle?) {
    this.label = label
    this.resultKey = resultKey
    this.choices = choices
    isAllowFreeFormInput = allowFreeFormInput
    this.extras = extras
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RemoteInputParcelable> = RemoteInputCreator()
  }

  class RemoteInputCreator : Parcelable.Creator<RemoteInputParcelable> {
    override fun createFromParcel(parcel: Parcel): RemoteInputParcelable {
      // The non-null assertions hold for parcels written by writeToParcel, which always writes a
      // result key and a choices array.
      return RemoteInputParcelable(
        parcel.readString(),
        parcel.readString()!!,
        parcel.createStringArray()!!,
        parcel.readInt() != 0,
        parcel.readBundle()
      )
    }

    override fun newArray(size: Int): Array<RemoteInputParcelable?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(label)
    parcel.writeString(resultKey)
    parcel.writeStringArray(choices)
    parcel.writeInt(if (isAllowFreeFormInput) 1 else 0)
    parcel.writeBundle(extras)
  }
}
