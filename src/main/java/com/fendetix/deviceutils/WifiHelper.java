package com.fendetix.deviceutils;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class WifiHelper {

	/**
	 * Provides the current wifi info. emits on 'subscribeOn' thread
	 * A single, empty Optional is returned if the wifi is off or a connection is not established
	 * @return The wifi info in an optional
	 */
	public static Observable<OptionalValue<WifiInfo>> observeWifiInfo(Context appContext){
		return Observable.create(emitter -> emitWifiInfo(appContext, emitter));
	}

	/**
	 * Provides list of the device's config'ed wifi networks (So, not what is currently in range). emits on 'subscribeOn' thread
	 */
	public static Observable<List<ConfiguredNetwork>> loadConfiguredNetworks(Context appContext){
		return Observable.create(emitter -> emitConfiguredNetworks(appContext, emitter));
	}

	/**
	 * Emits exactly one value and then completes. When there is no usable connection it still
	 * emits an empty OptionalValue rather than nothing. Nothing is emitted once the subscriber has
	 * disposed.
	 */
	private static void emitWifiInfo(Context appContext, ObservableEmitter emitter) {
		try {
			WifiInfo i = getConnectedWifiInfo(appContext);
			if (emitter != null && !emitter.isDisposed()) {
				if (i != null) {
					emitter.onNext(new OptionalValue(i));
				} else {
					emitter.onNext(new OptionalValue(null));
				}
				emitter.onComplete();
			}
		} catch (Exception e) {
			if (!emitter.isDisposed()) {
				emitter.onError(e);
			}
		}
	}

	/**
	 * Returns the info only while wifi is enabled and the supplicant state maps to CONNECTED or
	 * OBTAINING_IPADDR. Any other state, such as mid-association, returns null.
	 */
	public static WifiInfo getConnectedWifiInfo(Context appContext) {
		WifiManager wifi_service = (WifiManager) appContext.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		if (wifi_service.isWifiEnabled()) {
			WifiInfo i = wifi_service.getConnectionInfo();
			if (i != null) {
				NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(i.getSupplicantState());
				if (state == NetworkInfo.DetailedState.CONNECTED
						|| state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
					return i;
				}
			}
		}
		return null;
	}

	/**
	 * Always emits a list and then completes. The list is empty when the platform returns null or
	 * no configurations.
	 */
	private static void emitConfiguredNetworks(Context appContext, ObservableEmitter emitter) {
		WifiManager wifi_service = (WifiManager) appContext.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> configs = wifi_service
				.getConfiguredNetworks();
		List<ConfiguredNetwork> networks = new ArrayList<>();
		if (configs != null && configs.size() > 0) {
			for (WifiConfiguration config : configs) {
				networks.add(new ConfiguredNetwork(config));
			}
		}

		if (emitter != null && !emitter.isDisposed()) {
			emitter.onNext(networks);
			emitter.onComplete();
		}
	}

	/**
	 * The network id, as a string, becomes the item id and the SSID as stored by the platform
	 * becomes the name.
	 */
	public static class ConfiguredNetwork extends NetworkItem {
		protected ConfiguredNetwork(WifiConfiguration config){
			super(String.valueOf(config.networkId), config.SSID);
		}
	}
}
