/*
 * Carries a notification action's title, text, PendingIntent, user-interface flag and reply inputs
 * across a Parcel, and can fire the action with a typed reply. fromRemoteInputs turns platform
 * RemoteInputs into RemoteInputParcelable entries for the constructor. writeToParcel and
 * ParcelCreator.createFromParcel must use the same field order, so changing one requires changing
 * the other.
 */
package models

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.core.app.RemoteInput

/**
 * A parcelable to use NotificationActions
 */
class ActionParcelable : Parcelable {
  private val title: String?
  private val text: String?
  private val pendingIntent: PendingIntent?
  private val showsUserInterface: Boolean
  private val remoteInputs: List<RemoteInputParcelable>

  constructor(title: String?,
              text: String?,
              pendingIntent: PendingIntent?,
              showsUserInterface: Boolean,
              remoteInputs: List<RemoteInputParcelable>) {

    this.title = title
    this.text = text
    this.pendingIntent = pendingIntent
    this.showsUserInterface = showsUserInterface
    this.remoteInputs = remoteInputs
  }

  /**
   * Build the RemoteInputs to perform a reply to message
   * @param context The context which will cause the app to start to send the reply
   * @param reply The text reply.
   */
  @Throws(PendingIntent.CanceledException::class)
  fun sendReply(context: Context?, reply: String?) {
    val info = Intent()
    val bundle = Bundle()

    // Every input receives the same reply text under its own result key. Each input is rebuilt as
    // an androidx RemoteInput so that addResultsToIntent knows which keys to attach.
    val remoteInputsArray: Array<RemoteInput> = remoteInputs
      .map { remoteInput ->
        Log.i("", "RemoteInput: ${remoteInput.label}")
        bundle.putCharSequence(remoteInput.resultKey, reply)
        val builder = RemoteInput.Builder(remoteInput.resultKey)
        builder.setLabel(remoteInput.label)
        builder.setChoices(remoteInput.choices)
        builder.setAllowFreeFormInput(remoteInput.isAllowFreeFormInput)
        builder.addExtras(remoteInput.extras ?: Bundle())
        builder.build()
      }
      .toTypedArray()

    RemoteInput.addResultsToIntent(remoteInputsArray, info, bundle)
    // The fill-in intent carries the results. With no PendingIntent nothing is sent, and a
    // cancelled one throws CanceledException.
    pendingIntent?.send(context, 0, info)
  }

  val isShowsUserInterface: Boolean
    get() = showsUserInterface

  companion object {
    /**
     * A null array gives an empty list. An input whose conversion throws is logged and dropped, so
     * the result may be shorter than the array.
     */
    fun fromRemoteInputs(remoteInputs: Array<RemoteInput>?): List<RemoteInputParcelable> {
      return remoteInputs?.mapNotNull {
        try {
          RemoteInputParcelable(it)
        } catch (e: Exception) {
          e.printStackTrace()
          null
        }
      } ?: listOf()
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ActionParcelable?> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<ActionParcelable?> {
    override fun createFromParcel(parcel: Parcel): ActionParcelable {
      val title = parcel.readString()
      val text = parcel.readString()
      // A leading int of 0 means no PendingIntent was written, mirroring writeToParcel.
      val pendingIntent = if (parcel.readInt() != 0) PendingIntent.CREATOR.createFromParcel(parcel) else null
      val showsUserInterface = parcel.readInt() != 0
      // The count written before the inputs sets how many RemoteInputParcelable records are read
      // back; for example, a count of 2 reads exactly two.
      var s = parcel.readInt()
      val remoteInputs: MutableList<RemoteInputParcelable> = ArrayList(s)
      while (s != 0) {
        remoteInputs.add(RemoteInputParcelable.Companion.CREATOR.createFromParcel(parcel))
        s--
      }
      return ActionParcelable(title, text, pendingIntent, showsUserInterface, remoteInputs)
    }

    override fun newArray(size: Int): Array<ActionParcelable?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(text)
    if (pendingIntent != null) {
      parcel.writeInt(1)
      pendingIntent.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    parcel.writeInt(if (showsUserInterface) 1 else 0)
    val s = remoteInputs.size
    parcel.writeInt(s)
    for (info in remoteInputs) info.writeToParcel(parcel, 0)
  }

}
