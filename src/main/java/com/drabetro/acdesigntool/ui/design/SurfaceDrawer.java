/*
 * Composes the design picture from stacked bitmaps, each stretched to the full canvas. The order
 * is wall colour, floor, other layers, the highlighted layer, and finally the original image on
 * top. Drawing and material changes synchronize on the drawer so that the render thread never
 * draws during a swap. A highlight request marks one layer for about a second, after which the
 * Handler runs this object to clear it.
 */
package com.drabetro.acdesigntool.ui.design;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;

import java.util.List;

final class SurfaceDrawer implements Runnable {

    private Bitmap wall;

    private LayerHolder layerHolder;
    private RectF rectF;

    private int highlightIndex = -1;
    private Bitmap highlightColor;
    /**
     * Bound to the constructing thread's looper, so the highlight reset runs on that thread, not
     * on the render thread.
     */
    private Handler handler = new Handler();

    private Bitmap cache;
    private Canvas cacheCanvas;

    SurfaceDrawer(Bitmap bitmap) {
        wall = Layer.getDefaultColor();
        highlightColor = bitmap;
    }

    public void recycle() {
        if (wall != null) wall.recycle();
        if (highlightColor != null) highlightColor.recycle();
        if (cache != null) cache.recycle();
    }

    synchronized void draw(Canvas canvas) {
        // The target rectangle and offscreen cache are sized from the first canvas drawn and then
        // reused for every later canvas.
        if (rectF == null) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            rectF = new RectF(0, 0, width, height);

            cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cache);
        }

        if (layerHolder == null) {
            canvas.drawColor(Color.WHITE);
        } else {
            // Read once, since the highlight timeout may clear the field while this frame draws.
            int highlightIndex = this.highlightIndex;
            if (wall != null) {
                drawMesh(canvas, wall);
            }
            Layer floor = layerHolder.floor;
            drawMesh(canvas, floor.bmp);

            List<Layer> others = layerHolder.others;
            for (int index = 0; index < others.size(); index++) {
                Layer layer = others.get(index);
                // The highlighted layer is skipped here and drawn afterwards from its highlight
                // bitmap, so it sits above the other layers.
                if (index != highlightIndex) {
                    drawMesh(canvas, layer.bmp);
                }
            }
            if (highlightIndex != -1) {
                Layer highlightedLayer = others.get(highlightIndex);
                highlightedLayer.setHighLightColor(highlightColor);
                drawMesh(canvas, highlightedLayer.highlight);
            }
            drawMesh(canvas, layerHolder.original);
        }
    }

    private void drawMesh(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, null, rectF, null);
    }

    void setLayerHolder(LayerHolder layerHolder) {
        this.layerHolder = layerHolder;
    }

    synchronized void setLayerMaterial(Bitmap material, int index) {
        Layer layer = layerHolder.others.get(index);
        // The layer's position plus one goes to setColor, so layer 0 gets 1.
        layer.setColor(material, index + 1);
    }

    synchronized void setFloorMaterial(Bitmap material) {
        Layer layer = layerHolder.floor;
        layer.setColor(material, 4);
    }

    synchronized void setWallColor(Bitmap color) {
        // The old wall bitmap is recycled after swapping, so callers must not reuse it; draw holds
        // the same lock, so no frame is drawing it then.
        Bitmap oldColor = wall;
        wall = color;
        if (oldColor != null) {
            oldColor.recycle();
        }
    }

    /**
     * Reuses the cache bitmap, which the first draw creates, so this needs one frame drawn first.
     * Each call overwrites the previous result.
     */
    Bitmap getBitmap() {
        draw(cacheCanvas);
        return cache;
    }

    void highlight(int index) {
        highlightIndex = index;
        handler.removeCallbacks(this);
        // Removing the pending reset first lets repeated selections extend the highlight to one
        // second after the last call.
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        highlightIndex = -1;
    }
}
