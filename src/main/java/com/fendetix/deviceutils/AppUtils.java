package com.fendetix.deviceutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps and their labels, from the PackageManager.
 */
public class AppUtils {

    /**
     * Emits one modifiable list of every installed app, then completes.
     */
    public static Observable<List<Pair>> getInstalledApps(Context context) {
        return Observable.create(emitter -> {
            PackageManager manager = context.getPackageManager();
            List<Pair> apps = new ArrayList<>();
            for (ApplicationInfo info : manager.getInstalledApplications(0)) {
                apps.add(new Pair(info.packageName, manager.getApplicationLabel(info).toString()));
            }
            emitter.onNext(apps);
            emitter.onComplete();
        });
    }

    /**
     * The app's label, or the package name when no such app is installed.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            return manager.getApplicationLabel(manager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static class Pair {
        public final String packageName;
        public final String label;

        public Pair(String packageName, String label) {
            this.packageName = packageName;
            this.label = label;
        }
    }
}
