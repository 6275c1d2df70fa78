package models

import android.os.Parcel
import android.os.Parcelable

/**
 * One notification to be read aloud, handed from the notification listener to the read service.
 * Equality is identity, so two equal-looking notifications stay two queue entries.
 */
class Readable(
        val notificationId: Int,
        val packageName: String?,
        val text: String?,
        val action: ActionParcelable?,
        val isInterruptible: Boolean,
        val isPrivate: Boolean,
        val title: String?,
        val tag: String?,
        val key: String?,
        val id: String?,
        val isForceRead: Boolean
) : Parcelable {

    /** The message body that is read after the title. */
    val message: String?
        get() = text

    /** Only notifications come through the listener; none of them is a call. */
    val isCall: Boolean
        get() = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationId)
        parcel.writeString(packageName)
        parcel.writeString(text)
        parcel.writeParcelable(action, flags)
        parcel.writeInt(if (isInterruptible) 1 else 0)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(tag)
        parcel.writeString(key)
        parcel.writeString(id)
        parcel.writeInt(if (isForceRead) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Readable> = object : Parcelable.Creator<Readable> {
            override fun createFromParcel(parcel: Parcel): Readable = Readable(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(ActionParcelable::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Readable?> = arrayOfNulls(size)
        }
    }
}
