/*
 * Parcelable wrapper around a category name, so it can travel in an Intent or a Bundle. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them; today that is the
 * single name string.
 */
package com.drabetro.acdesigntool.ui.design;

import android.os.Parcel;
import android.os.Parcelable;

class MaterialCategory implements Parcelable {

    final String name;

    MaterialCategory(String name) {
        this.name = name;
    }

    protected MaterialCategory(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialCategory> CREATOR = new Creator<MaterialCategory>() {
        @Override
        public MaterialCategory createFromParcel(Parcel in) {
            return new MaterialCategory(in);
        }

        @Override
        public MaterialCategory[] newArray(int size) {
            return new MaterialCategory[size];
        }
    };
}
