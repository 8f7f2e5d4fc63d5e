/*
 * Immutable pairing of an integer index with a room type string.
 */
package com.drabetro.acdesigntool.model;

public class Room {
    public final int index;
    public final String type;

    public Room(int index, String type){
        this.index = index;
        this.type = type;
    }


}
