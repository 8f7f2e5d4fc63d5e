package com.drabetro.acdesigntool.util;

import android.content.Context;

/**
 * Holds the context whose assets a screen reads.
 */
public class ACAssetsManager {
    private Context context;

    /**
     * Keeps the context it is given.
     */
    public ACAssetsManager(Context context) {
        this.context = context;
    }
}
