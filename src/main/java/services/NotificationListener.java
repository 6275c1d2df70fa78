package services;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import org.koin.java.KoinJavaComponent;

import models.Readable;
import utils.NotificationHelper;
import utils.NotificationLogger;
import utils.NotificationParser;
import utils.ServiceLauncher;

/**
 * Receives every posted notification from the system and hands the ones from configured apps to
 * the read service.
 */
public class NotificationListener extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Connected, so the warnings about a disabled or disconnected listener no longer apply.
        NotificationHelper.cancelListenerDisabledNotification(this);
        NotificationHelper.cancelListenerDisconnectedNotification(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationLogger.logNotification(sbn);
        Readable readable = KoinJavaComponent.get(NotificationParser.class).parseReadable(sbn, sbn.getKey());
        if (readable != null) {
            ServiceLauncher.startReadServiceFor(this, readable);
        }
    }
}
