/*
 * Stand-in for CropImageView of the android-image-cropper library, which no registry serves here.
 * It holds only what CropImageActivity calls: it loads and shows an image, a drag across it sets
 * the crop rectangle (the whole image until then), and it crops off the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private OnCropImageCompleteListener listener;
    private Bitmap bitmap;
    /**
     * The crop in image pixels; null means the whole image.
     */
    private Rect cropRect;
    private float startX;
    private float startY;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageUriAsync(final Uri uri) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                bitmap = result;
                cropRect = null;
                setImageBitmap(result);
            }
        }.execute();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            RectF dragged = new RectF(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                    Math.max(startX, event.getX()), Math.max(startY, event.getY()));
            dragged.offset(-getPaddingLeft(), -getPaddingTop());
            // View pixels back to image pixels, kept inside the image.
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapRect(dragged);
            Rect rect = new Rect();
            dragged.round(rect);
            if (rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && !rect.isEmpty()) {
                cropRect = rect;
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect != null) {
            RectF frame = new RectF(cropRect);
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }

    /**
     * Crops off the main thread; the listener gets the result on the main thread.
     */
    public void getCroppedImageAsync() {
        if (bitmap == null) {
            return;
        }
        final Bitmap source = bitmap;
        final Rect rect = cropRect != null ? cropRect : new Rect(0, 0, source.getWidth(), source.getHeight());
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            }

            @Override
            protected void onPostExecute(Bitmap cropped) {
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, new CropResult(cropped));
                }
            }
        }.execute();
    }
}
