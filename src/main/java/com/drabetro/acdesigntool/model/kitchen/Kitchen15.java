/*
 * Builds per-index variants of a kitchen mask by warping, scaling, tiling and placing copies of
 * the inherited color bitmap on an RGB_565 canvas. getMask picks the builder from the inherited
 * index: -1, 0 and 6 return the superclass result, any unlisted index returns null, and indexes 3
 * and 5 run identical code. mask() and mask2() size their pieces from eighths and sixths of color
 * as received. mask3, mask4 and mask5 first replace the shared color field with a
 * Config.MASK_WIDTH by MASK_HEIGHT copy, which later calls on the same object then reuse.
 * Intermediates are recycled only after the scaled copies made from them exist.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen15 extends MasterMask {
    public Kitchen15(Bitmap mask, Bitmap color, int index){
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
    private Bitmap mask2() {
        // Integer division: a 900-pixel-wide color gives w = 112, so the four tiles drawn below
        // span 896 pixels and the last 4 columns stay black.
        int w = color.getWidth()/8;
        int h = color.getHeight()/6;

        Bitmap bitmap = color.copy(color.getConfig(),true);

        // One strip two cells wide and six tall; drawn at x = 0, 2w, 4w and 6w, it repeats four
        // times across the canvas.
        Bitmap b = Bitmap.createScaledBitmap(bitmap,2*w,6*h,true);
        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);
        canvas_bar.drawBitmap(b,0,0,null);
        canvas_bar.drawBitmap(b,2*w,0,null);

        canvas_bar.drawBitmap(b,4*w,0,null);
        canvas_bar.drawBitmap(b,6*w,0,null);

        if(bitmap != null)
            bitmap.recycle();

        return bitmapMask_bar;
    }
    private Bitmap mask() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        int w = color.getWidth()/8;
        int h = color.getHeight()/6;

        float[] dist = {0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0, color.getHeight()};
        // Source quad: top-left moved right by 0.2w, top-right down by 0.8w, bottom-right left by
        // 0.2w, bottom-left up by 0.8h. Spreading it over the full rectangle skews the image
        // slightly on every side.
        float[] src = {0.2f*w, 0, color.getWidth(), 0.8f*w, (float)(color.getWidth()-0.2*w), color.getHeight(), 0, (float)(color.getHeight()-0.8*h)};

        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);

        // Squashed to 8w by 3h and drawn at y = h, so only rows h to 4h carry the image and the
        // rest of the canvas stays black.
        Bitmap b = Bitmap.createScaledBitmap(bitmapMask,8*w,3*h,true);


        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);

        canvas_bar.drawBitmap(b,0,h,null);

        if(bitmapMask != null)
            bitmapMask.recycle();

        return bitmapMask_bar;
    }
    private Bitmap mask5(){
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        int unit_W =112;
        int unit_H =100;

        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);
        float[] dist = {0, 0, color.getWidth(), 0,color.getWidth(), color.getHeight(), 0, color.getHeight()};

        // With c = 100 the right edge of the source quad is inset 100 pixels at top and bottom, so
        // the warp stretches that edge to full height.
        float  c = 1*unit_H;

        float[] src = {0, 0, color.getWidth(), c,color.getWidth(), color.getHeight()-c,0, color.getHeight()};

        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);
        // Two scaled copies of one warp: b_5 is 448 by 700 and b_4 is 392 by 600.
        Bitmap b_5 = Bitmap.createScaledBitmap(bitmapMask,unit_W*4,7*unit_H,true);
        Bitmap b_4 = Bitmap.createScaledBitmap(bitmapMask,(int)( unit_W*3.5),6*unit_H,true);

        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);

        Bitmap bitmap = rotateBitmap(-90, color);
        Bitmap b3 = Bitmap.createScaledBitmap(bitmap,unit_W*4,6*unit_H,true);
        // Draw order decides what shows. b_4 spans x 224 to 616 at y -70. b_5 then covers from x
        // 448 at y -50. b3, 448 wide at x -224, shows only its right half in x 0 to 224. So b_4
        // stays visible only between 224 and 448.
        canvas_bar.drawBitmap(b_4,unit_W*2,(int)(-0.7*unit_H),null);
        canvas_bar.drawBitmap(b_5,4*unit_W,(int)(-0.5*unit_H),null);
        canvas_bar.drawBitmap(b3, -2*unit_W, 0, null);

        if(bitmapMask != null)
            bitmapMask.recycle();

        return bitmapMask_bar;
    }
    private Bitmap mask4() {
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);
        float[] dist = {0, 0, color.getWidth(), 0,0, color.getHeight(), color.getWidth(), color.getHeight()};

        // Same corner order in both arrays; only the top-right source corner differs, at y = 500,
        // so the warp pulls it up to the top edge.
        float[] src = {0, 0, color.getWidth(), 500, 0, color.getHeight(), color.getWidth(), color.getHeight()};

        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);

        // The 448 by 900 copy goes through rotateBitmap with 80 and is drawn at (-56, 150), so its
        // left 56 columns fall outside the canvas.
        Bitmap b = Bitmap.createScaledBitmap(bitmapMask,112*4,9*100,true);
        Bitmap b2 = rotateBitmap(80, b);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(b2,(int)(-0.5*112),(int)(1.5*100), null);

        if(bitmapMask != null)
            bitmapMask.recycle();

        return bitmap;
    }
    /**
     * Gives the same output as mask5 for the same color, so a change meant for both indexes has to
     * be made in each method.
     */
    private Bitmap mask3(){
        Matrix matrix = new Matrix();
        matrix.preRotate(-90f);
        int unit_W =112;
        int unit_H =100;

        color = Bitmap.createScaledBitmap(color, Config.MASK_WIDTH, Config.MASK_HEIGHT,true);
        float[] dist = {0, 0, color.getWidth(), 0,color.getWidth(), color.getHeight(), 0, color.getHeight()};

        float  c = 1*unit_H;

        float[] src = {0, 0, color.getWidth(), c,color.getWidth(), color.getHeight()-c,0, color.getHeight()};

        matrix.setPolyToPoly(src, 0, dist, 0, src.length >> 1);
        Bitmap bitmapMask = Bitmap.createBitmap(color, 0,0, color.getWidth(), color.getHeight(),matrix,true);
        Bitmap b_5 = Bitmap.createScaledBitmap(bitmapMask,unit_W*4,7*unit_H,true);
        Bitmap b_4 = Bitmap.createScaledBitmap(bitmapMask,(int)( unit_W*3.5),6*unit_H,true);

        Bitmap bitmapMask_bar = Bitmap.createBitmap(color.getWidth(),color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas_bar = new Canvas(bitmapMask_bar);

        Bitmap bitmap = rotateBitmap(-90, color);
        Bitmap b3 = Bitmap.createScaledBitmap(bitmap,unit_W*4,6*unit_H,true);
        canvas_bar.drawBitmap(b_4,unit_W*2,(int)(-0.7*unit_H),null);
        canvas_bar.drawBitmap(b_5,4*unit_W,(int)(-0.5*unit_H),null);
        canvas_bar.drawBitmap(b3, -2*unit_W, 0, null);

        if(bitmapMask != null)
            bitmapMask.recycle();

        return bitmapMask_bar;
    }
}
