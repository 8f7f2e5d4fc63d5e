/*
 * Lists the room types, each shown with an icon and an uppercase title. typeRoom and icon are
 * parallel by index, and the count comes from typeRoom, so icon must hold at least as many
 * entries.
 */
package com.drabetro.acdesigntool.ui.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.acdesigntool.R;

import java.util.List;

/**
 * Adapter is data's container of ListView.
 */
public class ListCategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private String[] typeRoom;
    private List<Drawable> icon;

    /**
     * Only the three-argument constructor sets the inflater and the data that getCount and getView
     * read.
     */
    public ListCategoryAdapter(Context context) {
        this.context = context;
    }

    public ListCategoryAdapter(Context context, String[] typeRoom, List<Drawable> icon) {
        this.context = context;
        this.typeRoom = typeRoom;
        this.icon = icon;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return typeRoom.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored type string, not the uppercase text shown on screen.
        return typeRoom[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_category_item, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.iconTypeRoom);
        TextView title = convertView.findViewById(R.id.categoryTitle);
        // Uppercases with the device's default locale.
        title.setText(typeRoom[position].toUpperCase());
        // Set as the view's background rather than its image, so the icon is stretched to fill the
        // view's bounds.
        imageView.setBackground(icon.get(position));
        return convertView;
    }
}
