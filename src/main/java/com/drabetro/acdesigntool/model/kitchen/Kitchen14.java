/*
 * Builds per-index variants of a kitchen mask image by warping, scaling and moving the inherited
 * color bitmap onto an RGB_565 canvas. getMask picks the builder from the inherited index: 1 and 2
 * share mask(), 4 and 5 have their own, and -1, 0, 3 and 6 return the superclass result; any other
 * index returns null. Sizes and offsets are multiples of a 112 by 100 pixel cell. mask4 replaces
 * the shared color field with a Config-sized copy, so later calls on the same object start from
 * that bitmap.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen14 extends MasterMask {
    /**
     * Cell size in pixels; the builders place pieces at multiples of it, such as 8*unit_W = 896
     * wide or -1.5*unit_H = -150 rows up.
     */
    int unit_W = 112;
    int unit_H = 100;

    public Kitchen14(Bitmap mask, Bitmap color, int index){
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap bitmap=null;
        switch (index){
            case -1:
                bitmap = super.getMask();
                break;
            case 0:
                bitmap = super.getMask();
                break;
            case 1:
                bitmap = mask();
                break;
            case 2:
                bitmap = mask();
                break;
            case 3:
                bitmap = super.getMask();
                break;
            case 4:
                bitmap = mask4();
                break;
            case 5:
                bitmap = mask5();
                break;

            case 6:
                bitmap = super.getMask();
                break;
        }
        return bitmap;
    }

    private Bitmap mask() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        float[] dist = {0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};

        // The source quad keeps the left corners and insets the right edge by one unit at top and
        // bottom, so mapping it onto the full rectangle stretches that middle band of the right
        // side to full height.
        float[] src = {0, 0, color.getWidth(), 1f*unit_H, color.getWidth(), color.getHeight()-1f*unit_H, 0, color.getHeight()};

        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0,
                color.getWidth(), color.getHeight(),matrix,true);

        // Scaled to 896 by 800 and drawn at (112, -150), so its top 150 rows fall off the canvas,
        // and pixels it does not reach stay black, the zero value of a fresh RGB_565 bitmap.
        Bitmap b = Bitmap.createScaledBitmap(bitmapMask,8*unit_W,8*unit_H,true);

        Bitmap bitmapMask_bar = null;
        bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);
        canvas_bar.drawBitmap(b,1*unit_W,(int)(-1.5*unit_H),null);

        if(bitmapMask != null)
            bitmapMask.recycle();
        if(b != null)
            b.recycle();

        return bitmapMask_bar;
    }
    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);
        float[] dist = {0, 0, color.getWidth(), 0,0, color.getHeight(), color.getWidth(), color.getHeight()};

        // Both arrays list top-left, top-right, bottom-left, bottom-right; only the top-right
        // corner differs, so the warp pulls it from y = 300 up to the top edge.
        float[] src = {0, 0, color.getWidth(), 300, 0, color.getHeight(), color.getWidth(), color.getHeight()};

        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);

        Bitmap b = Bitmap.createScaledBitmap(bitmapMask,unit_W*10,6*unit_H,true);
        // The 1120 by 600 copy goes through rotateBitmap with 20 and is drawn 112 pixels left of
        // the canvas edge.
        Bitmap b2 = rotateBitmap(20, b);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(b2,-unit_W,0,null);

        if(bitmapMask != null)
            bitmapMask.recycle();

        return bitmap;
    }
    private Bitmap mask5(){
        Bitmap bitmap = rotateBitmap(5,color);

        Bitmap bitmapMask_bar = null;
        bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);
        // Only the copy passed 10 to rotateBitmap reaches the canvas, drawn at the origin.
        canvas_bar.drawBitmap(rotateBitmap(10,color), unit_W*0, 0*unit_H, null);

        if(bitmap != null)
            bitmap.recycle();

        return bitmapMask_bar;
    }
}
