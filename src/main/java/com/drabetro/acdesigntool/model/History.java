/*
 * Carries a titled record with an image address, a list of Wood entries and two date strings. As a
 * Parcelable, Android can pass it between components. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.drabetro.acdesigntool.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class History implements Parcelable {
    private String imageURL;
    private String historyTitle;
    private List<Wood> results;
    private String dateString;
    private String date;

    /**
     * Fields are read as title, image address, Wood list, dateString, then date. Reordering this
     * or writeToParcel makes every later field read the wrong value.
     */
    protected History(Parcel in) {
        historyTitle = in.readString();
        imageURL = in.readString();
        results = in.createTypedArrayList(Wood.CREATOR);
        dateString = in.readString();
        date = in.readString();
    }

    public static final Creator<History> CREATOR = new Creator<History>() {
        @Override
        public History createFromParcel(Parcel in) {
            return new History(in);
        }

        @Override
        public History[] newArray(int size) {
            return new History[size];
        }
    };

    public String historyTitle() {return historyTitle;}

    public String imageURL() {
        return imageURL;
    }

    public List<Wood> woodSamples(){return results;}

    public String dateString(){return dateString;}

    public String date(){return date;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(historyTitle);
        dest.writeString(imageURL);
        // The list is written with writeTypedList so the constructor can rebuild it through
        // Wood.CREATOR.
        dest.writeTypedList(results);
        dest.writeString(dateString);
        dest.writeString(date);
    }

}
