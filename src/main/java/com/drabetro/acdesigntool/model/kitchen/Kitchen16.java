/*
 * Builds per-index variants of a kitchen mask by scaling, warping and placing pieces of the
 * inherited color bitmap on an RGB_565 canvas, using literal multiples of 112 by 100 pixel cells.
 * getMask sends indexes 1 to 5 to a builder each, returns the superclass result for -1, 0 and 6,
 * and returns null for any other value. Every builder first replaces the shared color field with a
 * Config.MASK_WIDTH by MASK_HEIGHT copy. The canvas therefore takes that size, and later calls on
 * the same object start from the scaled bitmap. Areas no piece covers stay black, the zero value
 * of a fresh RGB_565 bitmap.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen16 extends MasterMask {
    public Kitchen16(Bitmap mask, Bitmap color, int index){
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap bitmap = null;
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
                bitmap = mask2();
                break;
            case 3:
                bitmap = mask3();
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

        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);
        float[] dist = {0, 0, color.getWidth(), 0,color.getWidth(), color.getHeight(), 0, color.getHeight()};
        float  c = 2*100;
        float[] src = {0, 0, color.getWidth(), c,color.getWidth(), color.getHeight(), 0, color.getHeight()-c};
        float[] src2 = {0, c, color.getWidth(), 0,color.getWidth(), color.getHeight()-c, 0, color.getHeight()};


        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);

        Bitmap bitmap = color.copy(color.getConfig(),true);
        // Two identical 504 by 300 copies are stacked on the right. b at (246, -30) covers rows
        // -30 to 270 and b2 at (246, 300) covers rows 300 to 600, leaving a 30-row black gap
        // between them.
        Bitmap b = Bitmap.createScaledBitmap(bitmap,(int)(4.5*112),3*100, true);
        Bitmap b2 = Bitmap.createScaledBitmap(bitmap,(int)(4.5*112),3*100, true);

        Bitmap b3 = Bitmap.createScaledBitmap(color,4*112,6*100, true);
        canvas_bar.drawBitmap(b, (int)(112*2.2),(int)(-0.3*100),null);
        canvas_bar.drawBitmap(b2, (int)(112*2.2),3*100,null);
        // b3 is 448 wide but drawn at x = -224, so only its right 224 columns land, and columns
        // 224 to 246 stay black before the stacked copies.
        canvas_bar.drawBitmap(b3, -2*112,0,null);
        if(bitmap != null)
            bitmap.recycle();

        return bitmapMask_bar;
    }
    private Bitmap mask2() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);

        float[] dist = {0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // The first warp raises the source's top-left corner to y = 50. The second, src2, raises
        // the bottom-left corner by 200 pixels. Each quad is spread over the full rectangle.
        float[] src = {0,0.5f*100, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()-0};
        float  c = 2*100;
        float[] src2 = {0,0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()-c};


        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);
        Bitmap b3 = Bitmap.createScaledBitmap(bitmapMask,3*112,2*100,true);

        // setPolyToPoly replaces the earlier mapping instead of combining with it, so the second
        // warp does not depend on the first.
        matrix.setPolyToPoly(src2, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask2 = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);
        Bitmap b4 = Bitmap.createScaledBitmap(bitmapMask2,3*112,(int)(2.5f*100),true);

        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);
        Bitmap bitmap = Bitmap.createScaledBitmap(color,4*112,6*100, true);

        // Left column: b3 (336 by 200) at y = 100 covers rows 100 to 300. b4 (336 by 250) at y =
        // 290 overlaps its last 10 rows and reaches 540. The unwarped 448 by 600 copy starts at x
        // = 336, to the right of both.
        canvas_bar.drawBitmap(b3, 0,100,null);
        canvas_bar.drawBitmap(b4, 0,(int)(2.9*100),null);
        canvas_bar.drawBitmap(bitmap, 3*112,0,null);
        if(bitmapMask2 != null)
            bitmapMask2.recycle();
        return bitmapMask_bar;
    }
    private Bitmap mask3() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);

        Bitmap bitmap = color.copy(color.getConfig(),true);
        Bitmap b = Bitmap.createScaledBitmap(color,4*112,6*100, true);
        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);
        // The same 448 by 600 copy is drawn twice, at x = 0 and x = 336, so the second overlaps
        // the rightmost 112 columns of the first.
        canvas_bar.drawBitmap(b,0,0,null);
        canvas_bar.drawBitmap(b,3*112,0,null);

        if(bitmap != null)
            bitmap.recycle();

        return bitmapMask_bar;
    }
    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);
        float[] dist = {0, 0, color.getWidth(), 0,0, color.getHeight(), color.getWidth(), color.getHeight()};

        // Only the top-right source corner differs from the rectangle, at y = 500, so the warp
        // pulls that corner up to the top edge.
        float[] src = {0, 0, color.getWidth(), 500, 0, color.getHeight(), color.getWidth(), color.getHeight()};

        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);

        Bitmap b = Bitmap.createScaledBitmap(bitmapMask,112*4,9*100,true);
        // The 448 by 900 copy goes through rotateBitmap with 75 and is drawn at (-56, 150); the
        // index 4 builder in Kitchen15 differs only in passing 80.
        Bitmap b2 = rotateBitmap(75, b);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(b2,(int)(-0.5*112),(int)(1.5*100), null);

        if(bitmapMask != null)
            bitmapMask.recycle();
        return bitmap;
    }
    private Bitmap mask5() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);
        float[] dist = {0, 0, color.getWidth(), 0,color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // The source's bottom-left corner sits 200 pixels above the bottom, so the warp stretches
        // it down. The 392 by 250 result is then drawn at (112, 300) as the only piece on the
        // canvas.
        float[] src = {0,0, color.getWidth(), 0,color.getWidth(), color.getHeight(), 0, color.getHeight()-200};


        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);
        Bitmap b3 = Bitmap.createScaledBitmap(bitmapMask,(int)(112*3.5f),(int)(100*2.5f),true);

        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);

        rotateBitmap(-90, color);
        Bitmap.createScaledBitmap(color,4*112,6*100, true);

        canvas_bar.drawBitmap(b3, 1*112,3*100,null);
        if(bitmapMask != null)
            bitmapMask.recycle();
        return bitmapMask_bar;
    }
}
