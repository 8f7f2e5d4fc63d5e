/*
 * Pairs a bitmap with a room type so both can pass as one argument.
 */
package com.drabetro.acdesigntool.model;

import android.graphics.Bitmap;

public class ParamsUpdate {
    public Bitmap bitmap;
    public String typeRoom;
    public ParamsUpdate(Bitmap bitmap,String typeRoom){
        this.bitmap = bitmap;
        this.typeRoom = typeRoom;
    }
}
