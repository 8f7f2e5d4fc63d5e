/*
 * Supplies a custom bitmap only for index 4, by perspective-warping the inherited color texture
 * and painting it onto a new RGB_565 bitmap of color's size. Every other index from -1 to 6 goes
 * to MasterMask, and any other value yields null.
 */
package com.drabetro.acdesigntool.model.kitchen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.drabetro.acdesigntool.model.MasterMask;

public class Kitchen06 extends MasterMask {
	int unit_W = 112;
	int unit_H = 100;

	public Kitchen06(Bitmap mask, Bitmap color, int index) {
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
			return super.getMask();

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

	private Bitmap mask4() {
		Matrix matrix = new Matrix();
		matrix.preRotate(-90);
		float[] src = new float[] { 0, 0, color.getWidth(), 0, color.getWidth(), color.getHeight(), 0,
				color.getHeight() };
		// With the 100 px unit, the right corners move to y 200 and h - 200, so the matrix
		// stretches the right edge by 200 px at each end. The warp is then scaled to 448 x 1400,
		// rotated by 90 and drawn at (-224, 200), and the part left of x 0 is clipped.
		float[] dst = new float[] { 0, 0, color.getWidth(), unit_H * 2, color.getWidth(),
				color.getHeight() - unit_H * 2, 0, color.getHeight() };

		// Perspective warp of the colour texture
		matrix.setPolyToPoly(dst, 0, src, 0, src.length >> 1);
		Bitmap bitmap = Bitmap.createBitmap(color, 0, 0, color.getWidth(), color.getHeight(), matrix, true);
		Bitmap display = rotateBitmap(90, Bitmap.createScaledBitmap(bitmap, unit_W * 4, unit_H * 14, true));
		Bitmap mergedBitmap = Bitmap.createBitmap(color.getWidth(), color.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(mergedBitmap);
		canvas.drawBitmap(display, unit_W * -2, unit_H * 2, null);

		if (bitmap != null) {
			bitmap.recycle();
		}
		return mergedBitmap;
	}
}
