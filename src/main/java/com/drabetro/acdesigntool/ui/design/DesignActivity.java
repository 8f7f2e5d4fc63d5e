/*
 * Sets up the design screen. The intent's index and type become the static room, a white 1x1
 * bitmap becomes the layers' default colour, and three tabs hold the wood, floor and wall material
 * grids. A LoadLayerTask builds the LayerHolder off the main thread; the result goes to the
 * surface and to the layer row, which reports layer picks to the surface. Material picks come back
 * through EventListener, are decoded fresh from assets and are handed to the surface's drawer. The
 * holder is recycled in onDestroy, or on arrival if the screen was destroyed first.
 */
package com.drabetro.acdesigntool.ui.design;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.Room;
import com.drabetro.acdesigntool.util.AssetsManagerUtils;

import java.io.File;
import java.io.IOException;

/**
 * The room designer: the chosen room's photo and layers on a surface, the layer controls, and the
 * wood, floor and wall colour tabs.
 */
public class DesignActivity extends AppCompatActivity implements EventListener {

    /**
     * The room on screen; Layer reads it to pick the room's mask class.
     */
    static Room room;
    /**
     * The lower-cased wood group last chosen; the catalogue menu opens its URL.
     */
    static String woodCategory;

    private MySurfaceView surfaceView;
    private ColorSelection colorSelection;
    private LayerHolder layerHolder;
    private MenuManager menuManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extras, the index defaults to 1 and the type is null.
        room = new Room(getIntent().getIntExtra(Config.EXTRA_POSITION, 1),
                getIntent().getStringExtra(Config.EXTRA_TYPE_DETAIL));
        // SurfaceDrawer, made with the surface view, copies this colour and every Layer reads it.
        Layer.defaultColor = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Layer.defaultColor.eraseColor(Color.WHITE);
        setContentView(R.layout.activity_design);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra(Config.EXTRA_TYPE));
        surfaceView = findViewById(R.id.surface);
        colorSelection = findViewById(R.id.layers);
        menuManager = new MenuManager(this);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // The order of these titles matches the positions in getItem, and getCount comes from
            // the array's length, so a new tab needs both.
            private final int[] titles = {R.string.tab_wood, R.string.tab_floor, R.string.tab_wall};

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return TabFragmentCategory.newInstance();
                    case 1:
                        return TabFragmentMaterial.newInstance(Config.ASSETS_FLOORS);
                    // Position 2, the wall tab, falls to default along with any higher position.
                    default:
                        return TabFragmentMaterial.newInstance(Config.ASSETS_COLORS);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);

        new LoadLayerTask() {
            @Override
            void onLoadDone(LayerHolder holder) {
                // The task can finish after the screen is gone. onDestroy then saw layerHolder as
                // null, so the holder must be recycled here.
                if (isDestroyed()) {
                    if (holder != null) holder.recycle();
                    return;
                }
                // A null holder means the load failed; the screen stays without layers.
                if (holder == null) {
                    Toast.makeText(DesignActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                layerHolder = holder;
                surfaceView.setData(holder);
                // The surface view is the OnColorLayerSelected listener, so a layer press reaches
                // it directly.
                colorSelection.setData(holder, surfaceView);
            }
        }.execute(room.type, String.valueOf(room.index));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface's drawing follows the activity's visible life: resumed here and paused in
        // onPause.
        surfaceView.resume();
    }

    @Override
    protected void onPause() {
        surfaceView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        surfaceView.release();
        // layerHolder stays null when the load failed or has not finished, so there is nothing to
        // recycle.
        if (layerHolder != null) {
            layerHolder.recycle();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_design, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // Creates the app's folder in external storage before saving into it; a folder
                // that already exists is left as it is.
                new File(Environment.getExternalStorageDirectory(), Config.ROOT_SDCARD).mkdirs();
                boolean saved = menuManager.save(surfaceView.drawer.getBitmap());
                Toast.makeText(this, saved ? R.string.saved : R.string.save_failed, Toast.LENGTH_SHORT).show();
                return true;
            case R.id.share:
                menuManager.share(surfaceView.drawer.getBitmap());
                return true;
            case R.id.catalogue:
                menuManager.download();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFloorMaterialSelected(MaterialItem item) {
        // Floor materials need the loaded holder, while wall colours go straight to the drawer.
        if (layerHolder == null) {
            return;
        }
        Bitmap material = decode(item);
        if (material != null) {
            surfaceView.drawer.setFloorMaterial(material);
        }
    }

    @Override
    public void onWallMaterialSelected(MaterialItem item) {
        Bitmap material = decode(item);
        if (material != null) {
            surfaceView.drawer.setWallColor(material);
        }
    }

    @Override
    public void onWoodMaterialSelected(MaterialItem item) {
        // With no furniture layers there is nothing for a wood material to go on.
        if (layerHolder == null || layerHolder.others.isEmpty()) {
            return;
        }
        Bitmap material = decode(item);
        if (material != null) {
            // The row's chosen index is an index into LayerHolder.others.
            surfaceView.drawer.setLayerMaterial(material, colorSelection.getSelected());
        }
    }

    /**
     * A fresh bitmap of the item's asset: the drawer recycles what it is given, while the grid
     * still shows MaterialItem.bitmap.
     */
    private Bitmap decode(MaterialItem item) {
        try {
            // A failed read returns null, and every caller then skips the material.
            return new AssetsManagerUtils(getAssets()).getBitmapFromAsset(item.rootPath, item.fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
