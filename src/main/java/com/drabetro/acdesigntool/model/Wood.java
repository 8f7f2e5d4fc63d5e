/*
 * Carries one product record: image address, distance, type, ID, category, material, size and
 * origin. As a Parcelable, Android can pass it between components, including inside a History's
 * list. Read-only accessors expose the fields, and only the parcel constructor sets them.
 */
package com.drabetro.acdesigntool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Wood implements Parcelable {
    private String imageURL;
    private float distance;
    private String productType;
    private String productID;
    private String category;
    private String material;
    private String woodSize;
    private String origin;

    /**
     * Fields are read in writeToParcel's order: distance as a float, then imageURL, productID,
     * category, origin, productType, woodSize and material. Any mismatch between the two shifts
     * every later field.
     */
    protected Wood(Parcel in) {
        distance = in.readFloat();
        imageURL = in.readString();
        productID = in.readString();
        category = in.readString();
        origin = in.readString();
        productType = in.readString();
        woodSize = in.readString();
        material = in.readString();
    }

    /**
     * History uses this creator to rebuild its typed Wood list from a parcel.
     */
    public static final Creator<Wood> CREATOR = new Creator<Wood>() {
        @Override
        public Wood createFromParcel(Parcel in) {
            return new Wood(in);
        }

        @Override
        public Wood[] newArray(int size) {
            return new Wood[size];
        }
    };

    public float distance() {
        return distance;
    }

    public String imageURL() {
        return imageURL;
    }

    public String id() {
        return productID;
    }

    public String category() {
        return category;
    }

    /**
     * Accessor names differ from field names: type returns productType, size returns woodSize and
     * id returns productID.
     */
    public String type() {
        return productType;
    }

    public String size() {
        return woodSize;
    }

    public String material() {
        return material;
    }

    public String origin() {
        return origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeString(imageURL);
        dest.writeString(productID);
        dest.writeString(category);
        dest.writeString(origin);
        dest.writeString(productType);
        dest.writeString(woodSize);
        dest.writeString(material);
    }

}
