/*
 * Bundles image names, a path and a room type into one object so the three can pass as a single
 * argument.
 */
package com.drabetro.acdesigntool.model;

import java.util.List;

public class AsyncTaskParams {
    public List<String> listNameImage;
    public String path;
    public String typeRoom;
    public AsyncTaskParams(List<String> listNameImage, String path,String typeRoom){
        this.listNameImage = listNameImage;
        this.path = path;
        this.typeRoom=typeRoom;
    }
}
