/*
 * Checks that a stored Bluetooth-triggered profile becomes the manager's active profile and posts
 * notification 1555 once its device shows as connected on the shadow headset proxy. It also checks
 * that switching the profile off, after both the headset and A2DP proxies report no devices,
 * clears the active profile and removes that notification. The data store and manager come from
 * the running Koin graph through KoinJavaComponent. tearDown stops that graph after each test.
 */
package managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.profile_list.ProfileListTest.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import data.AppDataManager;
import models.Profile;
import models.Trigger;

/** The active profile: a connected Bluetooth device's enabled profile, with the persistent notification. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionProfileManagerTest {

    @After
    public void tearDown() {
        // Stops the global Koin context after each test, so the next test's start of Koin finds no
        // context still running.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void theConnectedDevicesProfileBecomesActiveWithItsNotificationUntilSwitchedOff() {
        AppDataManager data = KoinJavaComponent.get(AppDataManager.class);
        ConnectionProfileManager manager = KoinJavaComponent.get(ConnectionProfileManager.class);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        BluetoothDevice device = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        // The profile's id is the device's address, which ties this Bluetooth-triggered profile to
        // the device; the later assertion compares ids.
        Profile car = new Profile(device.getAddress());
        car.setName("Car");
        car.setTrigger(Trigger.BLUETOOTH);
        // blockingFirst waits for the store to emit, so the profile is saved before the manager
        // reevaluates.
        data.updateProfile(car).blockingFirst();

        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        // The shadow headset lists the device as connected before reevaluate runs, so the
        // manager's query can find it.
        shadowOf(headset).addConnectedDevice(device);
        manager.reevaluate();
        // the proxy is served again for every query (a query closes it, and an earlier test's app may still ask)
        waitFor(() -> {
            shadowOf(bluetooth).setProfileProxy(BluetoothProfile.HEADSET, headset);
            // Polls until both the active profile and notification 1555 exist, because reevaluate
            // settles asynchronously and the notification follows it.
            return manager.getActiveProfile() != null && shadowOf(notifications).getNotification(1555) != null;
        });
        assertEquals(car.getId(), manager.getActiveProfile().getId());
        Notification running = shadowOf(notifications).getNotification(1555);
        // The notification's text must carry the device address, which shows it belongs to the
        // connected device.
        assertTrue(running.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(device.getAddress()));

        // switched off with the device gone: nothing is active and the notification goes
        shadowOf(bluetooth).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));
        // Fresh headset and A2DP proxies with no connected devices, so no Bluetooth connection can
        // keep the profile active once it is switched off.
        shadowOf(bluetooth).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp.class));
        // Switching the profile off takes effect before updateProfile returns, since the null
        // checks that follow do not wait.
        manager.updateProfile(car, false);
        assertNull(manager.getActiveProfile());
        assertNull(shadowOf(notifications).getNotification(1555));
    }
}
