package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import services.ReadBaseService;
import services.ReadService;

/**
 * Registered by the read service while it reads with the cancel button on: a press of a volume
 * key stops the reading.
 */
public class VolumeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(ReadService.createIntent(context).putExtra(ReadBaseService.IntentKeys.getCancelKey(), true));
    }
}
