// Stands in for the obfuscated com.google.firebase.FirebaseApp under the name the code uses: hands on to the FirebaseApp stand-in.
package com.google.firebase;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    /** initializeApp */
    public static FirebaseApp a(Context context) {
        return FirebaseApp.initializeApp(context);
    }
}
