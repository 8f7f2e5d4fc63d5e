/*
 * Holds the image view, layout and position for one list item.
 */
package com.drabetro.acdesigntool.model;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ViewHolder {
    public ImageView image;
    public RelativeLayout relativeLayout;
    public int position;
}
