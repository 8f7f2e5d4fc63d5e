/*
 * Base for room masks. It holds a mask bitmap, a color texture and an index, and offers a rotation
 * helper that subclasses use when drawing warped textures.
 */
package com.drabetro.acdesigntool.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class MasterMask {
    protected Bitmap mask = null;
    protected Bitmap color = null;
    protected int index ;
    public MasterMask(Bitmap mask, Bitmap color, int index){
        // Scaling color to the mask's width and height means all later drawing works at mask size.
        // A null mask throws here.
        this.color = Bitmap.createScaledBitmap(color,mask.getWidth(),mask.getHeight(),true);
        this.mask = mask;
        this.index = index;
    }


    public Bitmap getMask(){
        return color;
    }
    /**
     * Rotates about the origin with filtering. The result takes the rotated bounds, so a 90 degree
     * turn swaps width and height.
     */
    public Bitmap rotateBitmap(float angle, Bitmap bitmap){
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }
}
