/*
 * Builds a second set of bedroom texture overlays: getMask maps an index to either the texture
 * scaled to mask size or one of three composites. Two composites warp the texture with polygon
 * matrices and paste scaled copies onto a blank RGB_565 canvas, measured in 112 by 100 pixel
 * units. The third lays a 45 degree rotated copy over the plain texture only on API level 23 or
 * lower.
 */
package com.drabetro.acdesigntool.model.bedroom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;

import com.drabetro.acdesigntool.model.MasterMask;

public class Bedroom04 extends MasterMask {
    int unit_W = 112;
    int unit_H = 100;

    public Bedroom04(Bitmap mask, Bitmap color, int index) {
        super(mask, color, index);
    }

    @Override
    public Bitmap getMask() {
        Bitmap bitmap = null;
        // Indexes 1, 2 and 4 get a composite, while 0, -1, 3, 5 and 6 get the scaled texture. Any
        // other index returns null.
        switch (index) {
            case 0:
                bitmap = super.getMask();
                break;
            case -1:
                bitmap = super.getMask();
                break;
            case 1:
                bitmap = mask();
                break;
            case 2:
                bitmap = mask2();
                break;
            case 3:
                bitmap = super.getMask();
                break;
            case 4:
                bitmap = mask4();
                break;
            case 5:
                bitmap = super.getMask();
                break;
            case 6:
                bitmap = super.getMask();
                break;
        }
        return bitmap;
    }

    private Bitmap mask() {
        float[] src = new float[]{
                0, 0,                               // top left
                color.getWidth(), 0,                     // top right
                color.getWidth(), color.getHeight(),           // bottom right
                0, color.getHeight(),                   // bottom left
        };
        // The left edge runs from 200 (2 units) down to 300 above the bottom, while the right edge
        // spans the full height.
        float[] dst = new float[]{
                0, unit_H*2,
                color.getWidth(), 0,
                color.getWidth(), color.getHeight(),
                0, color.getHeight() - unit_H*3
        };
        Matrix matrix;
        matrix = new Matrix();
        matrix.preRotate(-90);
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        Bitmap temp1 = Bitmap.createScaledBitmap(temp, unit_W * 8, unit_H * 6, true);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Bitmap colorTemp1 = Bitmap.createScaledBitmap(color, unit_W * 4, unit_H * 6, true);
        // The plain 448 by 600 copy is drawn first. The warped 896 by 600 layer then goes at x 44
        // (112 × 0.4 = 44.8) and y 50, covering most of it.
        canvas.drawBitmap(colorTemp1, 0, 0, null);
        canvas.drawBitmap(temp1, (int) (unit_W * 0.4), (int) (1 * unit_H / 2), null);
        if (temp != null)
            temp.recycle();
        if (temp1 != null)
            temp1.recycle();

        //Cham tren
        float[] src1 = new float[]{
                0, 0,                               // top left
                color.getWidth(), 0,                     // top right
                color.getWidth(), color.getHeight(),           // bottom right
                0, color.getHeight(),                   // bottom left
        };
        // This second warp pulls only the bottom-right corner up by 200 pixels. unit_H*0 keeps the
        // top-right corner at 0.
        float[] dst1 = new float[]{
                0, 0,
                color.getWidth(), unit_H*0,
                color.getWidth(), color.getHeight() - unit_H *2,
                0, color.getHeight()
        };
        Matrix matrix1 = new Matrix();
        matrix1.preRotate(-90);
        matrix1.setPolyToPoly(dst1, 0, src1, 0, dst1.length >> 1);
        Bitmap temp2 = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix1, true);
        // The 672 by 1400 strip goes at x 672, 70 pixels above the top. colorTemp1 is then drawn
        // again at x 884 (7.9 × 112 = 884.8), so it must stay unrecycled until after that draw.
        Bitmap temp3 = Bitmap.createScaledBitmap(temp2, 6 * unit_W, 14 * unit_H, true);
        canvas.drawBitmap(temp3, 6 * unit_W, (int) (-0.7F * unit_H), null);
        canvas.drawBitmap(colorTemp1, (int) (7.9 * unit_W), 0, null);
        if (temp3 != null)
            temp3.recycle();
        if (colorTemp1 != null)
            colorTemp1.recycle();
        if (temp2 != null)
            temp2.recycle();
        return bitmap;
    }

    private Bitmap mask2() {
        Bitmap temp = rotateBitmap(+45,color);
        // Rotating by 45 degrees enlarges the bounds, which are then squeezed to 526 by 600 (112 ×
        // 4.7 = 526.4).
        Bitmap temp1 = Bitmap.createScaledBitmap(temp, (int) (unit_W * 4.7), 6 * unit_H, true);
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(color, 0,0,null);
        // On API level 23 or lower, the rotated copy is drawn over the plain texture at the
        // origin. On later levels the result is just the texture copied onto an RGB_565 canvas.
        if (Build.VERSION.SDK_INT<=23) {
            canvas.drawBitmap(temp1, 0, 0 * unit_H, null);
        }
        // temp from rotateBitmap is never recycled here.
        if (temp1 != null)
            temp1.recycle();
        return bitmap;
    }

    private Bitmap mask4() {
        float[] src = new float[]{
                0, 0,                               // top left
                color.getWidth(), 0,                     // top right
                color.getWidth(), color.getHeight(),           // bottom right
                0, color.getHeight(),                   // bottom left
        };
        // The top-right corner drops 200 pixels and the bottom-right rises 200, so the right edge
        // spans the height minus 400.
        float[] dst = new float[]{
                0, 0,
                color.getWidth(), unit_H*2,
                color.getWidth(), color.getHeight()-unit_H*2,
                0, color.getHeight()
        };
        Matrix matrix;
        matrix = new Matrix();
        matrix.preRotate(-90);
        matrix.setPolyToPoly(dst, 0, src, 0, dst.length >> 1);
        Bitmap temp = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
        // The warped texture is scaled to 448 by 1400, then rotated 90 degrees into a 1400 by 448
        // strip and drawn at x -224 and y 200.
        Bitmap temp1 = rotateBitmap(90, Bitmap.createScaledBitmap(temp, 4 * unit_W, 14 * unit_H, true));
        Bitmap bitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(temp1, -2 * unit_W, 2 * unit_H, null);
        if (temp1 != null)
            temp1.recycle();
        if (temp != null)
            temp.recycle();
        return bitmap;
    }
}
