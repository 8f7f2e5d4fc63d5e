package com.drabetro.acdesigntool.util;

import android.graphics.Bitmap;

/**
 * Bitmap size helpers.
 */
public class BitmapUtils {

    /**
     * Scales the bitmap down so its longer side is at most max, keeping its aspect ratio; a bitmap
     * that already fits comes back as it is.
     */
    public static Bitmap resize(Bitmap bitmap, int max) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= max && height <= max) {
            return bitmap;
        }
        // Scales by the longer side so both fit: 1800x1200 with max 900 gives 0.5 and 900x600.
        float scale = (float) max / Math.max(width, height);
        // A max of zero gives a zero size, which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }
}
