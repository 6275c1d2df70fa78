package com.ralnovan.sdk.util;

import android.content.Context;

import com.ralnovan.AppResources;
import com.ralnovan.sdk.data.ReporterPrefs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Who is reporting: the app (its package), its API key (a string resource) with a hash over both,
 * and this install's user id.
 */
public final class AppIdentity {
    public static final AppIdentityHelper INSTANCE = new AppIdentityHelper();

    private AppIdentity() {
    }

    public static final class AppIdentityHelper {
        private AppIdentityHelper() {
        }

        public String getAppId(Context context, String packageName) {
            return packageName;
        }

        public String getApiKey(Context context, String packageName) {
            return context.getString(AppResources.StringResources.ralnovan_api_key);
        }

        /** SHA-256 (hex) of the package name followed by the API key. */
        public String getHash(Context context, String packageName) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest((packageName + getApiKey(context, packageName)).getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        public String getUserId(Context context) {
            return ReporterPrefs.getUserId(context);
        }
    }
}
