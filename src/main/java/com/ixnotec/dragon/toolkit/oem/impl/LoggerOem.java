/*
 * Static logging helpers that send every message to android.util.Log under the tag "NMT", prefixed
 * with a short name for the given source.
 */
package com.ixnotec.dragon.toolkit.oem.impl;

import android.util.Log;

import com.ixnotec.dragon.toolkit.util.internal.ClassUtils;

public class LoggerOem {

  public static void verbose(Object source, String msg) {
    Log.v("NMT", formatMessage(source, msg));
  }

  public static void debug(Object source, String msg) {
    Log.d("NMT", formatMessage(source, msg));
  }

  public static void info(Object source, String msg) {
    Log.i("NMT", formatMessage(source, msg));
  }

  public static void warn(Object source, String msg) {
    Log.w("NMT", formatMessage(source, msg));
  }

  public static void error(Object source, String msg) {
    Log.e("NMT", formatMessage(source, msg));
  }

  public static void errorWithThrowable(Object source, String msg, Throwable t) {
    Log.e("NMT", formatMessage(source, msg), t);
  }

  /**
   * A String source is used as given, a Class by its short name, and any other object by its
   * class's short name. For the source "Recorder" and the msg "started", the result is "Recorder:
   * started". A null source or an empty name leaves msg unchanged.
   */
  private static String formatMessage(Object source, String msg) {
    if (source != null) {
      String className;

      if (Obf.classNamesObfuscated) {
        className = null;
      } else if (source instanceof String) {
        className = (String) source;
      } else if (source instanceof Class) {
        className = ClassUtils.getShortName((Class<?>) source);
      } else {
        className = ClassUtils.getShortName(source.getClass());
      }

      if (className != null && className.length() != 0) {
        msg = className + ": " + msg;
      }
    }
    return msg;
  }

  // Used for ClassName Obfuscation check
  private static final class Obf {
    private static final boolean classNamesObfuscated;

    static {
      // Evaluated once when the class loads: when this nested class's simple name is not "Obf",
      // formatMessage adds no prefix for any source.
      classNamesObfuscated = !"Obf".equals(Obf.class.getSimpleName());
    }
  }
}
