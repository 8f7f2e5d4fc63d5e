/*
 * Shows the room types in a list and the chosen type's models in a grid, and opens the designer
 * for a tapped model. showType chooses the grid's source: image files in local storage get a new
 * CategoryAdapter; otherwise the one online adapter is emptied and then refilled from a background
 * server listing. typeRoom holds the chosen type: it is sent to the designer and lets late server
 * answers be dropped. The local adapter's bitmaps are recycled on each change of type and when the
 * activity is destroyed.
 */
package com.drabetro.acdesigntool.ui.category;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.Room;
import com.drabetro.acdesigntool.server.Server;
import com.drabetro.acdesigntool.ui.about.AboutActivity;
import com.drabetro.acdesigntool.ui.design.DesignActivity;
import com.drabetro.acdesigntool.ui.scan.ScanActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The launcher: the room types in a list, and the chosen type's models in a grid, from external
 * storage when it holds them, otherwise from the image server.
 */
public class CategoryActivity extends AppCompatActivity {

    /**
     * Its adapter switches between localAdapter and onlineAdapter, according to which source
     * showType found.
     */
    private GridView gridCategory;
    private CategoryOnlineAdapter onlineAdapter;
    private CategoryAdapter localAdapter;
    /**
     * The type chosen most recently in the list. It is written at the start of showType, before
     * any background listing begins.
     */
    private String typeRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        setSupportActionBar(findViewById(R.id.toolbar));
        findViewById(R.id.logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CategoryActivity.this, AboutActivity.class));
            }
        });
        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CategoryActivity.this, ScanActivity.class));
            }
        });

        // Item sizes are set before any grid adapter binds a cell.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // These Config values are shared state that the grid adapters read, so they are written
        // here, before the first showType call. For example, a 1080 px wide screen with 4 columns
        // gives items 1080 / 4 = 270 px wide, and the height is that width divided by the ratio,
        // truncated to an int.
        Config.density = metrics.density;
        Config.categoryGridColumns = getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? Config.NUM_COLUMNS_GRID_TABLET : Config.NUM_COLUMNS_GRID_PHONE;
        Config.categoryItemWidth = metrics.widthPixels / Config.categoryGridColumns;
        Config.categoryItemHeight = (int) (Config.categoryItemWidth / Config.RATIO_WH_CATEGORY_ITEM);

        gridCategory = findViewById(R.id.gridCategory);
        gridCategory.setNumColumns(Config.categoryGridColumns);
        onlineAdapter = new CategoryOnlineAdapter(this);
        gridCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both adapters return a Room from getItem, so the cast holds whichever source is
                // shown.
                Room room = (Room) parent.getAdapter().getItem(position);
                Intent intent = new Intent(CategoryActivity.this, DesignActivity.class);
                intent.putExtra(Config.EXTRA_POSITION, room.index);
                intent.putExtra(Config.EXTRA_TYPE_DETAIL, room.type);
                // typeRoom is read at tap time, so it is the type whose models fill the grid.
                intent.putExtra(Config.EXTRA_TYPE, typeRoom);
                startActivity(intent);
            }
        });

        final ListView listCategory = findViewById(R.id.listCategory);
        List<Drawable> icons = Arrays.asList(
                ContextCompat.getDrawable(this, R.drawable.ic_kitchen),
                ContextCompat.getDrawable(this, R.drawable.ic_bedroom),
                ContextCompat.getDrawable(this, R.drawable.ic_livingroom),
                ContextCompat.getDrawable(this, R.drawable.ic_office),
                ContextCompat.getDrawable(this, R.drawable.ic_other));
        listCategory.setAdapter(new ListCategoryAdapter(this, Config.TYPEROOM, icons));
        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showType(Config.TYPEROOM[position]);
            }
        });
        // The first type is checked and shown at start, so the grid is filled before any tap.
        listCategory.setItemChecked(0, true);
        showType(Config.TYPEROOM[0]);
    }

    /**
     * Shows the models of one room type: the images of ACDesignTool/<type> in external storage
     * when there are any, otherwise the thumbnails of the image server's "<type>-model" folder.
     */
    void showType(final String type) {
        typeRoom = type;
        // The previous local bitmaps are released before the new folder is listed, whichever
        // source the new type uses.
        recycleLocalBitmaps();
        File[] images = new File(Environment.getExternalStorageDirectory(), Config.ROOT_SDCARD + "/" + type)
                .listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        // Keeps plain files whose lower-cased name ends in .png, .jpg or .jpeg.
                        // For example, "Room1.JPG" passes, while "room1.gif" and a folder named
                        // "a.png" do not.
                        return file.isFile() && file.getName().toLowerCase().matches(".*\\.(png|jpe?g)");
                    }
                });
        // listFiles gives null when the folder is missing or cannot be read. Both null and an
        // empty result fall back to the server.
        if (images != null && images.length > 0) {
            localAdapter = new CategoryAdapter(this, images, type);
            gridCategory.setAdapter(localAdapter);
            return;
        }
        // The previous type's models go at once; the new ones come when the server answers.
        onlineAdapter.reload(Collections.<String>emptyList(), type);
        gridCategory.setAdapter(onlineAdapter);
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                // The server folder is the type followed by Config.MODEL, in lower case; Server
                // returns an empty list on failure, which leaves the grid empty.
                return new Server().getListFile((type + Config.MODEL).toLowerCase());
            }

            @Override
            protected void onPostExecute(List<String> names) {
                // An answer for a type that is no longer chosen is dropped.
                if (type.equals(typeRoom)) {
                    onlineAdapter.reload(names, type);
                }
            }
        }.execute();
    }

    private void recycleLocalBitmaps() {
        if (localAdapter != null) {
            // The grid is detached first, so it never draws a bitmap after it has been recycled.
            gridCategory.setAdapter(null);
            localAdapter.recycleBitmaps();
            localAdapter = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Local bitmaps are recycled before the activity is torn down.
        recycleLocalBitmaps();
        super.onDestroy();
    }
}
