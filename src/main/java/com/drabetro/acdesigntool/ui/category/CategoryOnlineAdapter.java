/*
 * Shows room images fetched from a server in a grid. reload replaces the list of image file names
 * and the room type, builds the base URL from them, and refreshes the grid. getView sizes and pads
 * each cell from Config values and has Glide load the base URL plus the file name into the cell's
 * image view. getItem parses a Room number from the file name and maps the room type to its detail
 * string. reload must run before items are requested, because typeRoom and imageHost start out
 * null.
 */
package com.drabetro.acdesigntool.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.Room;
import com.drabetro.acdesigntool.model.ViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CategoryOnlineAdapter extends BaseAdapter {

    private String typeRoom;
    private LayoutInflater layoutInflater;

    /**
     * The adapter's own list; reload copies the names into it, so later changes to the caller's
     * list do not reach the grid.
     */
    private List<String> images = new ArrayList<>();
    private String imageHost;

    public CategoryOnlineAdapter(Context context) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * images must be non-null, because addAll throws on a null collection.
     */
    public void reload(List<String> images, String typeRoom) {
        this.images.clear();
        this.images.addAll(images);

        this.typeRoom = typeRoom;
        // For example the type "Kitchen" and the suffix "-model" give the folder "kitchen-model/"
        // under the root server.
        String model = typeRoom + Config.MODEL;
        imageHost = Config.ROOT_SERVER + model.toLowerCase() + "/";
        // Makes the grid rebind with the new count and URLs.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        String typeR = "";
        if(typeRoom.equals(Config.TYPEROOM[0]))
            typeR = Config.TYPEROOM_DETAIL[0];
        else if (typeRoom.equals(Config.TYPEROOM[1]))
            typeR = Config.TYPEROOM_DETAIL[1];
        else if (typeRoom.equals(Config.TYPEROOM[2]))
            typeR = Config.TYPEROOM_DETAIL[2];
        else if (typeRoom.equals(Config.TYPEROOM[3]))
            typeR = Config.TYPEROOM_DETAIL[3];
        else typeR = Config.TYPEROOM_DETAIL[4];
        // The file name gives the number, for example "a3.png" gives 3.
        return new Room(getPosition(images.get(position)),typeR);
    }
    public int getPosition(String name){
        return Integer.parseInt(name.split("\\.")[0].substring(1));
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_category_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = convertView.findViewById(R.id.imageCategory);
            viewHolder.position = position;
            viewHolder.relativeLayout = convertView.findViewById(R.id.gridItem);

            // Size and padding are set only when a view is inflated; reused views keep them, so
            // the Config values are read at inflate time.
            ViewGroup.LayoutParams params = viewHolder.relativeLayout.getLayoutParams();
            params.width = Config.categoryItemWidth;
            params.height = Config.categoryItemHeight;
            viewHolder.relativeLayout.requestLayout();

            // Converts the padding from dp to pixels for the left and bottom edges; for example,
            // padding 4 at density 2.0 gives 8 pixels.
            viewHolder.relativeLayout.setPadding((int)(Config.CATEGORY_PADDING*Config.density),
                    0,
                    0,
                    (int)(Config.CATEGORY_PADDING*Config.density));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Loading into the same ImageView replaces Glide's earlier request for it, so a reused
        // cell ends up with the image for its current position.
        Glide.with(convertView).load(imageHost + images.get(position)).into(viewHolder.image);

        return convertView;
    }

    public String getType() {
        return typeRoom;
    }

}
