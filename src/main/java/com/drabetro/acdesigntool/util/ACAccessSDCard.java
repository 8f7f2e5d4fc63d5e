package com.drabetro.acdesigntool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads images kept in external storage.
 */
public class ACAccessSDCard {

    /**
     * Decodes an image file; null when it is not a readable image.
     */
    public Bitmap getBitmap(File file) {
        // The file must not be null, since its path is read before decoding.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
