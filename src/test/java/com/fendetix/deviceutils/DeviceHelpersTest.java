/*
 * Robolectric tests for the device helper utilities: contact lookup by phone number, configured
 * and connected Wi-Fi networks, bonded and connected Bluetooth devices, and installed-app labels.
 * Each test first sets platform state through Robolectric shadows or a registered content
 * provider. It then calls the static helper and checks the result, usually the first emission of
 * its Rx stream taken with blockingFirst. The global Koin context is stopped after every test.
 */
package com.fendetix.deviceutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {
    /**
     * Stops the global Koin context after each test so its state cannot carry into the next test.
     */
    @After public void tearDown() { GlobalContextExtKt.stopKoin(); }
    /**
     * JUnit builds a new test instance for each test method, so each test reads the application of
     * its own Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The contacts provider as the platform answers: one contact with one mobile number. */
    public static class ContactsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Uri, projection, selection and sort order are all ignored, so every query gets back the
         * same single row, whatever ContactUtils asks for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "lookup", "data1", "data2"});
            cursor.addRow(new Object[]{7L, "Alice", "key", "+15550100", 2});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactLookupByNumberNeedsThePermission() {
        // Registers the fake provider under the contacts authority, so ContactUtils's queries
        // reach it instead of the platform provider.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        // READ_CONTACTS has not been granted yet, so even though the provider holds a match the
        // lookup returns a placeholder: id -1, with the queried number as its name.
        ContactUtils.Contact unknown = ContactUtils.lookupByPhoneNumber(app, "+15550100");
        assertEquals(-1, unknown.id);
        assertEquals("+15550100", unknown.name);

        // Once the permission is granted on the application's shadow, the same lookup resolves to
        // the provider row: id 7, its display name, and the number as the first phone number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactUtils.Contact alice = ContactUtils.lookupByPhoneNumber(app, "+15550100");
        assertEquals(7, alice.id);
        assertEquals("Alice", alice.name);
        assertEquals("+15550100", alice.phoneNumbers.get(0).number);
    }

    @Test
    public void wifiListsConfiguredNetworksAndTheConnectedOne() {
        WifiManager wifi = (WifiManager) app.getSystemService(WifiManager.class);
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home\"";
        // The shadow's addNetwork returns the new network id. The helper is expected to report
        // that id, as a string, as the unique identifier, and the SSID, quotes kept, as the name.
        int id = wifi.addNetwork(home);
        List<WifiHelper.ConfiguredNetwork> networks = WifiHelper.loadConfiguredNetworks(app).blockingFirst();
        assertEquals(String.valueOf(id), networks.get(0).getUniqueIdentifier());
        assertEquals("\"Home\"", networks.get(0).getName());

        wifi.setWifiEnabled(true);
        // Wi-Fi is on but no connection info has been set yet, so the stream emits an empty
        // Optional.
        assertTrue(WifiHelper.observeWifiInfo(app).blockingFirst().isEmpty());
        android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
        // The info is given a COMPLETED supplicant state and the configured network's id before
        // the helper is queried again, and the emitted info must carry that id.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setNetworkId(id);
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals(id, WifiHelper.observeWifiInfo(app).blockingFirst().get().getNetworkId());
    }

    @Test
    public void bluetoothListsBondedDevicesAndTheConnectedOne() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice car = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(car));
        // The adapter is still off, so the bonded list comes back empty even though a device is
        // bonded. After enable() the device's address becomes its unique identifier.
        assertTrue(BluetoothUtils.loadBondedBluetoothDevices(app).blockingFirst().isEmpty());

        adapter.enable();
        assertEquals("00:11:22:33:44:55", BluetoothUtils.loadBondedBluetoothDevices(app).blockingFirst().get(0).getUniqueIdentifier());
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        // Two passes. On the null pass no device is connected and the query must be empty. On the
        // car pass the device is only marked connected on the headset proxy, and the query after
        // the loop then returns it.
        for (BluetoothDevice connected : new BluetoothDevice[]{null, car}) {
            // each query closes the proxies it opened
            shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
            shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(android.bluetooth.BluetoothA2dp.class));
            if (connected == null) assertTrue(BluetoothUtils.getConnectedDevice(app).blockingFirst().isEmpty());
            else shadowOf(headset).addConnectedDevice(car);
        }
        // The device is expected through the headset proxy. The A2DP proxy set on the same pass
        // has nothing connected.
        assertEquals(car, BluetoothUtils.getConnectedDevice(app).blockingFirst().get());
    }

    @Test
    public void installedAppsCarryTheirLabels() {
        // The package is installed through the shadow package manager with a non-localized label,
        // so getInstalledApps and getAppName can read "Mail" from it.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        mail.applicationInfo.nonLocalizedLabel = "Mail";
        shadowOf(app.getPackageManager()).installPackage(mail);

        boolean listed = false;
        // The |= keeps the match across the whole list, so neither the order nor any other
        // installed apps affect the result.
        for (AppUtils.Pair pair : AppUtils.getInstalledApps(app).blockingFirst()) {
            listed |= pair.packageName.equals("com.example.mail") && pair.label.equals("Mail");
        }
        assertTrue(listed);
        assertEquals("Mail", AppUtils.getAppName(app, "com.example.mail"));
        // For a package that is not installed, getAppName falls back to returning the package name
        // itself.
        assertEquals("com.example.gone", AppUtils.getAppName(app, "com.example.gone"));
    }
}
