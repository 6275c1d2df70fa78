package services

import android.content.Context
import android.content.Intent
import models.Readable
import utils.NotificationHelper

/**
 * The read service the app starts: reads each readable it is handed and runs the voice reply
 * dialog after it. It stops itself after five idle minutes.
 */
class ReadService : VoiceReplyService() {

    override fun onCreate() {
        super.onCreate()
        NotificationHelper.showOngoingNotification(this)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ReadService::class.java)

        @JvmStatic
        fun createIntent(context: Context, readable: Readable): Intent =
                createIntent(context).putExtra(ReadBaseService.readableKey, readable)
    }
}
