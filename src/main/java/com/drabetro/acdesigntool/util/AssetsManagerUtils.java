/*
 * Decodes a bitmap from the app's bundled assets through the AssetManager it is given, building
 * the asset path from the folder and the file name joined by a slash.
 */
package com.drabetro.acdesigntool.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images from the app's assets.
 */
public class AssetsManagerUtils {
    private AssetManager assetManager;

    public AssetsManagerUtils(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Decodes the asset folder/fileName; a missing asset throws.
     */
    public Bitmap getBitmapFromAsset(String folder, String fileName) throws IOException {
        InputStream inputStream = assetManager.open(folder + "/" + fileName);
        // The finally block closes the stream even when decoding throws. decodeStream returns
        // null, without throwing, for data that is not an image.
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
    }
}
