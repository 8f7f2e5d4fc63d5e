/*
 * Holds one loaded material bitmap with its tag, file name and root path. recycle frees the
 * bitmap, after which the item must not be drawn.
 */
package com.drabetro.acdesigntool.ui.design;

import android.graphics.Bitmap;

class MaterialItem {

    final Bitmap bitmap;
    final String tag;
    final String fileName;
    final String rootPath;

    MaterialItem(Bitmap bitmap, String tag, String fileName, String rootPath) {
        this.bitmap = bitmap;
        this.tag = tag;
        this.fileName = fileName;
        this.rootPath = rootPath;
    }

    void recycle() {
        bitmap.recycle();
    }
}
