/*
 * Runs a background render loop that repeatedly draws the SurfaceDrawer's layered image onto this
 * surface. The loop runs only once resume has been called and the surface exists. If resume comes
 * before the surface is ready, the start waits for surfaceCreated, and destroying the surface
 * stops the loop through pause. Layer data and highlight requests are forwarded to the drawer.
 */
package com.drabetro.acdesigntool.ui.design;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.drabetro.acdesigntool.R;

public class MySurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, Runnable, ColorSelection.OnColorLayerSelected {

    /**
     * Volatile so that the render thread sees the false written by pause without locking.
     */
    private volatile boolean keepDrawing;
    private boolean hasSurface;
    private Thread thread;
    private SurfaceHolder holder = getHolder();
    SurfaceDrawer drawer;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holder.addCallback(this);
        drawer = new SurfaceDrawer(BitmapFactory.decodeResource(getResources(), R.drawable.color_highlight));
    }

    public void pause() {
        if (thread != null) {
            keepDrawing = false;
            try {
                // Joining makes pause return only after the current frame is posted, so no frame
                // touches the surface after it is destroyed.
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void resume() {
        keepDrawing = true;
        thread = new Thread(this);
        if (hasSurface) {
            thread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        this.holder = holder;
        if (thread != null) {
            keepDrawing = true;
            thread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        pause();
    }

    @Override
    public void run() {
        SurfaceHolder holder = this.holder;
        while (keepDrawing) {
            Canvas canvas = holder.lockCanvas();
            drawer.draw(canvas);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void setData(LayerHolder data) {
        drawer.setLayerHolder(data);
    }

    /**
     * Highlights the chosen layer for about a second, through the drawer's timeout.
     */
    @Override
    public void onLayerSelect(int index) {
        drawer.highlight(index);
    }

    /**
     * Recycles the drawer's bitmaps, so call it only after pause has stopped the loop.
     */
    public void release() {
        drawer.recycle();
    }
}
