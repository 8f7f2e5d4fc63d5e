/*
 * Shows the image files of one room type in a grid, decoding each file's bitmap off the UI thread
 * with a new AsyncTask on every bind. Decoded bitmaps are stored by position in the bitmaps array.
 * getItem turns a file name into a Room, taking a number parsed from the name and a detail type
 * mapped from type. recycleBitmaps frees the stored bitmaps, and the slots stay null until those
 * positions are bound again.
 */
package com.drabetro.acdesigntool.ui.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.Room;
import com.drabetro.acdesigntool.model.ViewHolder;
import com.drabetro.acdesigntool.util.ACAccessSDCard;
import com.drabetro.acdesigntool.util.ACAssetsManager;

import java.io.File;
import java.io.InputStream;

/**
 * Adapter is data's container of GridView.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Files shown, one per grid cell; its length fixes the size of bitmaps and the item count.
     */
    private File[] category;
    private ACAccessSDCard acAccessSDCard;
    private ACAssetsManager acAssetsManager;
    private String type;
    /**
     * Parallel to category; each slot is filled by the background task for that position.
     */
    private Bitmap[] bitmaps;
    private Bitmap bitmap;
    private InputStream inputStream;
    public CategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * category must be non-null because its length sizes the bitmaps array.
     */
    public CategoryAdapter(Context context, File[] category, String type) {
        this.context = context;
        this.category = category;
        this.bitmaps = new Bitmap[this.category.length];
        this.type = type;
        acAssetsManager = new ACAssetsManager(this.context);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.acAccessSDCard = new ACAccessSDCard();
    }

    @Override
    public int getCount() {
        return category.length;
    }

    @Override
    public Object getItem(int position) {
        String typeR = "";
        // Maps type to its detail string by index in Config.TYPEROOM; a type that matches none of
        // the first four entries falls through to index 4.
        if(type.equals(Config.TYPEROOM[0]))
            typeR = Config.TYPEROOM_DETAIL[0];
        else if (type.equals(Config.TYPEROOM[1]))
            typeR = Config.TYPEROOM_DETAIL[1];
        else if (type.equals(Config.TYPEROOM[2]))
            typeR = Config.TYPEROOM_DETAIL[2];
        else if (type.equals(Config.TYPEROOM[3]))
            typeR = Config.TYPEROOM_DETAIL[3];
        else typeR = Config.TYPEROOM_DETAIL[4];
        return new Room(getPosition(category[position].getName()),typeR);
    }
    public int getPosition(String name){
        // Takes the text before the first dot and drops its first character, so "k12.jpg" gives
        // "k12", then "12", then 12; a name without digits after its first character throws
        // NumberFormatException.
        return Integer.parseInt(name.split("\\.")[0].substring(1));
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new view gets a holder that keeps its image view and position, while a reused view
        // clears its old picture so the previous cell's image is not shown while the new one
        // loads.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_category_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = convertView.findViewById(R.id.imageCategory);
            viewHolder.position = position;
            viewHolder.relativeLayout = convertView.findViewById(R.id.gridItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.image.setImageBitmap(null);
            viewHolder.position = position;
        }
        // A new task starts on every bind, so scrolling back to a position decodes its file again
        // and replaces that array slot.
        new AsyncTask<ViewHolder,Void,Bitmap>(){
            private ViewHolder viewHolder;
            @Override
            protected Bitmap doInBackground(ViewHolder... params) {
                viewHolder = params[0];
                // Decode image in background.
                bitmaps[position] = acAccessSDCard.getBitmap(category[position]);
                return bitmaps[position];
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // When image is decoded, set it to image view, unless the view now shows another
                // position
                if (viewHolder.position == position)
                    viewHolder.image.setImageBitmap(bitmap);
            }
        }.execute(viewHolder);
        return convertView;
    }

    public String getType() {
        return type;
    }

    /**
     * Any view still showing one of these bitmaps must not draw it after this call.
     */
    public void recycleBitmaps(){
        for (int i=0;i<bitmaps.length;i++){
            // Items never shown have no bitmap yet
            if (bitmaps[i] != null) {
                bitmaps[i].recycle();
            }
            // Clearing the slot stops a second call from recycling the same bitmap again.
            bitmaps[i] = null;
        }
    }

}
