/*
 * Holds an app's version name and version code, which are given directly, default to an empty name
 * and 0, or are read from the Android package manager for a named package.
 */
package com.ralnovan.sdk.data.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersion {
    private int code;
    private String name;

    public AppVersion() {
        this("", 0);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public AppVersion(String name, int code) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.code = code;
    }

    /**
     * Chains to the no-arg constructor first, so the fields hold "" and 0 until the lookup
     * succeeds; getPackageInfo throws NameNotFoundException for a package that is not installed,
     * and a null versionName fails the not-null check.
     */
    public AppVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
        this();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        String versionName = packageInfo.versionName;
        Intrinsics.checkExpressionValueIsNotNull(versionName, "packageInfo.versionName");
        this.name = versionName;
        this.code = packageInfo.versionCode;
    }
}
