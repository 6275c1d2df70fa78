/*
 * Decodes a bitmap from an input stream through BitmapFactory and leaves the caller to close the
 * stream.
 */
package com.fendetix.deviceutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapDecoder {

    public static Bitmap decodeBitmap(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }
}
