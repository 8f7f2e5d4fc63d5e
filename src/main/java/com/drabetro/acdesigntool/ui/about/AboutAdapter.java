/*
 * Fills the about grid with one title and one detail per cell from two parallel lists, alternating
 * light blue and white backgrounds. The item count comes from the title list, so the detail list
 * must be at least as long.
 */
package com.drabetro.acdesigntool.ui.about;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabetro.acdesigntool.R;

import java.util.ArrayList;

/**
 * Adapter is data's container of GridView.
 */
public class AboutAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<String> listTitle;
    private ArrayList<String> listDetail;
    /**
     * Only the three-argument constructor sets the lists and inflater that getCount and getView
     * read.
     */
    public AboutAdapter(Context context) {
        this.context = context;
    }

    public AboutAdapter(Context context, ArrayList<String> listTitle,ArrayList<String> listDetail) {
        this.context = context;
        this.listTitle = listTitle;
        this.listDetail = listDetail;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listTitle.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; every position returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_about_item, parent, false);
        }
        // Even positions get light blue and odd ones white; the colour is set on every bind
        // because a reused view still carries the colour of its previous position.
        if(position%2==0)
            convertView.setBackgroundColor(Color.parseColor("#BBDEFB"));
        else
            convertView.setBackgroundColor(Color.WHITE);
        TextView title = convertView.findViewById(R.id.titleAboutItem);
        TextView detail = convertView.findViewById(R.id.detailAboutItem);
        title.setText(listTitle.get(position));
        detail.setText(listDetail.get(position));
        return convertView;
    }
}
