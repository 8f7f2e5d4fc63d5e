/*
 * Composes bitmaps from the inherited color texture onto an RGB_565 canvas of color's size.
 * getMask sends index 1 and 4 to private builders, sends every other value from -1 to 6 to
 * MasterMask, and returns null beyond that range. The builders read only color and the 112 x 100
 * grid.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen02 extends MasterMask {
	int unit_W = 112;
	int unit_H = 100;

	public Kitchen02(Bitmap mask, Bitmap color, int index) {
		super(mask, color, index);
	}

	@Override
	public Bitmap getMask() {
		switch (index) {
		case -1:
			return super.getMask();

		case 0:
			return super.getMask();

		case 1:
			return mask();

		case 2:
			return super.getMask();

		case 3:
			return super.getMask();

		case 4:
			return mask4();

		case 5:
			return super.getMask();

		case 6:
			return super.getMask();
		}
		return null;
	}

	/**
	 * The plain texture fills from x 0. A copy rotated by 10 and scaled to 336 x 500 is then
	 * painted over it starting at x 448.
	 */
	private Bitmap mask() {
		Bitmap display = rotateBitmap(10, color);
		display = Bitmap.createScaledBitmap(display, unit_W * 3, unit_H * 5, true);
		Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(mergedBitmap);
		canvas.drawBitmap(color, 0 * unit_W, 0, null);
		canvas.drawBitmap(display, 4 * unit_W, 0, null);
		return mergedBitmap;
	}

	private Bitmap mask4() {
		Matrix matrix = new Matrix();
		matrix.preRotate(-90);
		float[] src = new float[] { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0,
				color.getHeight() };
		// Moves the right corners to y 200 and h - 200. The warp is scaled to 448 x 1450 ((int)
		// 1450.0), rotated by 90 and drawn at (-280, 200), where the part left of x 0 is clipped.
		float[] dst = new float[] { 0, 0, color.getWidth(), unit_H * 2, color.getWidth(),
				color.getHeight() - unit_H * 2, 0, color.getHeight() };

		// Perspective warp of the colour texture
		matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
		Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
		Bitmap display = rotateBitmap(90, Bitmap.createScaledBitmap(bitmap, unit_W * 4, (int) (unit_H * 14.5), true));
		Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(mergedBitmap);
		canvas.drawBitmap(display, (int) (unit_W * -2.5), unit_H * 2, null);

		if (display != null) {
			display.recycle();
		}
		if (bitmap != null) {
			bitmap.recycle();
		}
		return mergedBitmap;
	}

}
