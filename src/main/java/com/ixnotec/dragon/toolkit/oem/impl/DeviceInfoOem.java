/*
 * Reports device and app facts from one shared Android Context: the network operator, the active
 * network type, the app label and version, the resource name and the platform. getInstance creates
 * the single instance on its first call, and the NMTContext passed then supplies the Context. The
 * argument passed to any later call is ignored.
 */
package com.ixnotec.dragon.toolkit.oem.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixnotec.dragon.toolkit.oem.api.DeviceInfo;
import com.ixnotec.dragon.toolkit.oem.api.NMTContext;
import com.ixnotec.nmsp.client2.sdk.common.util.Checker;
import com.ixnotec.nmsp.client2.sdk.components.general.ResourceUtil;

public class DeviceInfoOem implements DeviceInfo {
  public Context context;
  public static DeviceInfoOem instance;

  public static DeviceInfo getInstance(NMTContext NMTContext) {
    if (instance == null) {
      instance = new DeviceInfoOem(NMTContext);
    }
    return instance;
  }

  private DeviceInfoOem(NMTContext NMTContext) {
    Checker.checkArgForNull("context", NMTContext);
    this.context = (Context)NMTContext.getContext();
  }

  @Override
  public String getOperatorName() {
    // Looks up the TelephonyManager by its Android service name "phone".
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    return telephonyManager.getNetworkOperatorName();
  }

  @Override
  public String getNetworkType() {
    ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // With no active network the result is null; otherwise it is the platform's type name, such as
    // WIFI or MOBILE.
    if (networkInfo != null) {
      return networkInfo.getTypeName();
    }
    return null;
  }

  @Override
  public String getAppVersion() {
    // Joins the app label and versionName with one space, so a label Reader and a version 3.4 give
    // "Reader 3.4". Any exception, including a label that is not a String, makes the method return
    // null.
    try {
      PackageManager packageManager = this.context.getPackageManager();
      String packageName = this.context.getPackageName();
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      String applicationName = (String)packageManager.getApplicationLabel(applicationInfo);
      String appVersion = applicationName + " " + packageInfo.versionName;
      return appVersion;
    } catch (Exception e) {
    }
    return null;
  }

  @Override
  public String getResourceName() {
    return ResourceUtil.getResourceName(this.context);
  }

  @Override
  public String getPlatform() {
    return "android";
  }
}
