/*
 * Builds replacement bitmaps from the inherited color texture for index 1 and 4, drawing onto a
 * new RGB_565 bitmap sized like color. Other indexes from -1 to 6 go to MasterMask, and anything
 * else gives null.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen03 extends MasterMask {
	int unit_W = 112;
	int unit_H = 150;

	public Kitchen03(Bitmap mask, Bitmap color, int index) {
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
	 * Stamps color unscaled three times, at x 0, 44 ((int) 44.8) and 806 ((int) 806.4). Each stamp
	 * covers the previous one where they overlap, and the canvas clips whatever runs past the
	 * right edge.
	 */
	private Bitmap mask() {
		Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(mergedBitmap);
		canvas.drawBitmap(color, 0, 0, null);
		canvas.drawBitmap(color, (int) (unit_W * 0.4), 0, null);
		canvas.drawBitmap(color, (int) (unit_W * 7.2), 0, null);
		return mergedBitmap;
	}

	private Bitmap mask4() {
		Matrix matrix = new Matrix();
		matrix.preRotate(-90);
		float[] src = new float[] { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0,
				color.getHeight() };
		// With the 150 px unit, the right corners move to y 300 and h - 225. The warp is scaled to
		// 448 x 2100, rotated by 90 and placed at (-336, 150).
		float[] dst = new float[] { 0, 0, color.getWidth(), unit_H * 2, color.getWidth(),
				color.getHeight() - unit_H * 1.5f, 0, color.getHeight() };

		// Perspective warp of the colour texture
		matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
		Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
		Bitmap display = rotateBitmap(90, Bitmap.createScaledBitmap(bitmap, unit_W * 4, unit_H * 14, true));
		Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(mergedBitmap);
		canvas.drawBitmap(display, unit_W * -3, unit_H * 1, null);

		if (bitmap != null) {
			bitmap.recycle();
		}
		return mergedBitmap;
	}
}
