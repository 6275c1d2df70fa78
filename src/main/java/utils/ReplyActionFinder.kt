/*
 * Finds a notification action that accepts typed input and wraps it in an ActionParcelable.
 * buildReplyParcelable scans the standard actions first, on API 24 and above. If none match, it
 * scans the actions of the wearable extender. An action qualifies as soon as one of its remote
 * inputs has a result key that passes isReplyKey. In the wearable scan, a key that contains
 * "input" also qualifies. In both scans the first qualifying action in order is returned.
 */
package utils

import android.app.Notification
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import models.ActionParcelable
import java.util.Locale

object ReplyActionFinder {
    private val REPLY_LABEL: CharSequence = "reply"
    private val INPUT_LABEL: CharSequence = "input"
    /**
     * Each entry is matched as a substring of the lowercased key, so "quick_reply_text" counts
     * through "reply".
     */
    private val REPLY_KEYS = arrayOf(
            "reply",
            "android.intent.extra.text"
    )

    private fun findReplyAction(notification: Notification): NotificationCompat.Action? {
        val actionCount = NotificationCompat.getActionCount(notification)
        // Actions are checked in index order. A single matching input returns the whole action
        // with all of its inputs.
        for (i in 0 until actionCount) {
            val action = NotificationCompat.getAction(notification, i)
            val remoteInputs = action?.remoteInputs
            if (remoteInputs != null) {
                for (input in remoteInputs) {
                    val resultKey = input.resultKey
                    if (isReplyKey(resultKey)) {
                        return action
                    }
                }
            }
        }
        return null
    }

    private fun isReplyKey(key: String): Boolean {
        // An empty key never matches.
        if (!TextUtils.isEmpty(key)) {
            val lowercaseKey = key.lowercase(Locale.getDefault())
            for (replyKey in REPLY_KEYS) {
                if (lowercaseKey.contains(replyKey)) {
                    return true
                }
            }
        }
        return false
    }

    private fun findWearableReplyAction(notification: Notification): NotificationCompat.Action? {
        val wearableExtender = NotificationCompat.WearableExtender(notification)
        for (action in wearableExtender.actions) {
            val remoteInputs = action.remoteInputs
            if (remoteInputs != null) {
                for (input in remoteInputs) {
                    if (isReplyKey(input.resultKey)) {
                        return action
                    }
                    // This check runs on the same input after isReplyKey fails, so a key like
                    // "user_input" qualifies only in the wearable search.
                    if (input.resultKey.lowercase(Locale.getDefault()).contains(INPUT_LABEL)) {
                        return action
                    }
                }
            }
        }
        return null
    }

    fun buildReplyParcelable(n: Notification, packageName: String?): ActionParcelable? {
        var replyAction: NotificationCompat.Action? = null
        // N is API 24. Below it, only the wearable actions are searched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            replyAction = findReplyAction(n)
        }
        if (replyAction == null) {
            replyAction = findWearableReplyAction(n)
        }
        if (replyAction != null) {
            // The caller's packageName is stored as given, not taken from the matched input. Null
            // results when neither search finds an action.
            val remoteInputParcelables = ActionParcelable.fromRemoteInputs(replyAction.remoteInputs)
            return ActionParcelable(
                    replyAction.title.toString(), packageName,
                    replyAction.actionIntent, true, remoteInputParcelables)
        }
        return null
    }
}
