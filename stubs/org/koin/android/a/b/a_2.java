// Stands in for Koin's obfuscated org.koin.android.ext.koin.KoinExtKt, over koin-android 2.2.3.
package org.koin.android.a.b;

import android.content.Context;
import org.koin.android.ext.koin.KoinExtKt;

public final class a_2 {
    private a_2() {
    }

    /** androidContext(context). */
    public static org.koin.core.b_2 a(org.koin.core.b_2 application, Context context) {
        KoinExtKt.androidContext(application.application, context);
        return application;
    }
}
