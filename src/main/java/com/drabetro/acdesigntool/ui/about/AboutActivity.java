/*
 * Shows the about screen: an opaque status bar, the toolbar, a logo, a header banner scaled to the
 * screen width, and a grid that pairs a title with a detail text. initTitleAbout and
 * initDetailAbout build two parallel lists of thirteen entries in the same order, and AboutAdapter
 * matches them by index. Adding or moving an entry in one list therefore needs the same change in
 * the other. The scaled banner is kept in a field so that onDestroy can recycle it.
 */
package com.drabetro.acdesigntool.ui.about;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.widget.ExpandHeightGridView;

import java.util.ArrayList;

public class AboutActivity extends AppCompatActivity {
    private ImageView logo;
    private ExpandHeightGridView gridViewAbout;
    private ImageView headerImage;
    /**
     * Holds the scaled header bitmap shown by headerImage until onDestroy recycles it.
     */
    Bitmap banner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Draw an opaque, colored status bar
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.black_overlay));
        setSupportActionBar(findViewById(R.id.toolbar));
        logo = findViewById(R.id.logo);
        logo.setImageResource(R.drawable.ic_launcher);
        /**
         * Setting up GridView About
         */
        gridViewAbout = findViewById(R.id.gridViewAbout);
        headerImage = findViewById(R.id.headerImage);
        gridViewAbout.setExpanded(true);
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the display size so the banner width can match the screen in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        banner = BitmapFactory.decodeResource(this.getResources(),R.drawable.banner_about);
        Bitmap tempBitmap = banner;
        // Scales to the full screen width and a fixed height of 200 pixels whatever the source
        // aspect ratio is; for example, on a 1080-pixel-wide screen the banner becomes 1080 x 200.
        banner = Bitmap.createScaledBitmap(banner,metrics.widthPixels,200,true);
        // The unscaled decode is no longer needed once the scaled bitmap exists, so its memory is
        // released straight away.
        if(tempBitmap!=null)
            tempBitmap.recycle();
        headerImage.setImageBitmap(banner);
        // The adapter reads titles and details by matching index, so both lists must stay in the
        // same order.
        AboutAdapter adapter = new AboutAdapter(this,initTitleAbout(),initDetailAbout());
        gridViewAbout.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting banner to null after recycling lets this guard skip it if the method runs again.
        if(banner!=null){
            banner.recycle();
            banner = null;
        }
    }

    /**
     * Titles in display order; the size of this list sets the grid's item count, and each index
     * must match the detail at the same index in initDetailAbout.
     */
    public ArrayList<String> initTitleAbout(){
        ArrayList<String> listTitle = new ArrayList<>();
        listTitle.add(getString(R.string.head_office));
        listTitle.add(getString(R.string.show_gallery_design));
        listTitle.add(getString(R.string.show_depot));
        listTitle.add(getString(R.string.show_house));
        listTitle.add(getString(R.string.factory_outlet));
        listTitle.add(getString(R.string.ha_noi));
        listTitle.add(getString(R.string.gallery_design_ha_noi));
        listTitle.add(getString(R.string.da_nang));
        listTitle.add(getString(R.string.malaysia));
        listTitle.add(getString(R.string.japan));
        listTitle.add(getString(R.string.canada));
        listTitle.add(getString(R.string.us));
        listTitle.add(getString(R.string.uc));
        return listTitle;
    }
    /**
     * Each detail is a string array resource flattened into one string, added in the same order as
     * the titles.
     */
    public ArrayList<String> initDetailAbout(){
        ArrayList<String> listDetail = new ArrayList<>();
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.head_office_deatil)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.show_gallery_design_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.show_depot_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.show_house_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.factory_outlet_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.ha_noi_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.gallery_design_ha_noi_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.da_nang_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.malaysia_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.japan_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.canada_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.us_detail)));
        listDetail.add(convertArrayToString(getResources().getStringArray(R.array.uc_detail)));
        return listDetail;
    }
    /**
     * Joins the elements with no separator, so {"A", "B"} gives "AB" and null gives an empty
     * string; any spacing or line break must already be inside the resource strings.
     */
    public String convertArrayToString(String[] strings){
        String str= "";
        if(strings!=null){
            for (int i=0;i<strings.length;i++){
                str+=strings[i];
            }
        }
        return str;
    }
}
