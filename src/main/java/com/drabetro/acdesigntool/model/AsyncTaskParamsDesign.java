/*
 * Bundles an original name, a path and an integer size into one object so the three can pass as a
 * single argument.
 */
package com.drabetro.acdesigntool.model;

public class AsyncTaskParamsDesign {
        public String nameOriginal;
        public String path;
        public int size;
        public AsyncTaskParamsDesign(String nameOriginal, String path, int size){
            this.nameOriginal = nameOriginal;
            this.path = path;
            this.size = size;
        }
}
