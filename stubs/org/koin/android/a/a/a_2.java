// Stands in for Koin's obfuscated org.koin.android.ext.android.ComponentCallbackExtKt, over koin-android 2.2.3.
package org.koin.android.a.a;

import android.content.ComponentCallbacks;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class a_2 {
    private a_2() {
    }

    /** getKoin(). */
    public static org.koin.core.a_2 a(ComponentCallbacks component) {
        return new org.koin.core.a_2(ComponentCallbackExtKt.getKoin(component));
    }
}
