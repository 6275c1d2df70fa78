/*
 * Writes debug and error messages to the Android log under one fixed tag, and holds several
 * mutable tag strings and a build-type string as public static fields.
 */
package app.databinding;

import android.util.Log;

public final class Logger {
  public static String buildType = "release";
  public static String appsTag = "apps";
  public static String profileTag = "profile";
  public static String smsTag = "sms";
  public static String alwaysTag = "always";
  public static String translateTag = "translate";

  public static void debug(String text) {
    Log.d("ReadItToMe", text);
  }

  public static void error(String text) {
    Log.e("ReadItToMe", text);
  }
}
