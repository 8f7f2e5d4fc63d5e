/*
 * Downloads one room's layer images from the server on a background thread and wraps them in a
 * LayerHolder. The first execute argument is the room type; the second is the room number. The
 * code builds the room's folder path, gets its file URLs from Server, and picks out the original
 * picture and the mask. It then fetches those two and every other file through Glide, blocking
 * until each arrives. The result, or null on failure, reaches the subclass through onLoadDone on
 * the main thread.
 */
package com.drabetro.acdesigntool.ui.design;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.drabetro.acdesigntool.App;
import com.drabetro.acdesigntool.server.Server;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

abstract class LoadLayerTask extends AsyncTask<String, Void, LayerHolder> {


    @Override
    protected LayerHolder doInBackground(String... params) {
        LayerHolder layerHolder;
        Bitmap bitmap;
        Bitmap mask;
        String path;
        Bitmap[] others;
        try {
            // params[1] must be a decimal integer string.
            int number = Integer.valueOf(params[1]);
            String num;
            // Pads to two digits: 7 becomes "07", while 12 stays "12".
            if (number < 10) {
                num = "0"+number;
            }else
                num = String.valueOf(number);

            // "living" rooms live under the "livingroom" folder, so ("living", 7) gives
            // "livingroom/living-07" and ("kitchen", 3) gives "kitchen/kitchen-03".
            if ("living".equals(params[0])){
                path = "livingroom" + "/" + params[0]+"-"+num;
            }else {
                path = params[0] + "/" + params[0]+"-"+num;
            }
            Server server = new Server();
            Log.d("layerloader",path);
            List<String> listUrl = server.getListFile2(path);
            if (listUrl.isEmpty()){
                return null;
            }
            int sizeList = listUrl.size();
            int lastIndex = sizeList-1;
            int indexOrigin = -1,indexMask = -1;
            // Room for every file except the original and the mask: 5 URLs give 3 slots. Math.max
            // keeps the size at 0 when only one URL comes back.
            others = new Bitmap[Math.max(sizeList - 2, 0)];

            for (int i =0;i<=lastIndex;i++){
                // If several URLs match, the last one wins for both the mask and the original.
                if (listUrl.get(i).contains("mask4"))
                    indexMask = i;
                if (listUrl.get(i).contains(params[0]+"-"+num+".png"))
                    indexOrigin = i;
            }
            // A folder without its mask or its original gives no room.
            if (indexOrigin == -1 || indexMask == -1) {
                return null;
            }

            bitmap = getBitmap(listUrl.get(indexOrigin));
            mask = getBitmap(listUrl.get(indexMask));

            int otherIndex = 0;

            // Fills the slots in server list order, skipping the original and the mask.
            if (sizeList > 2){
                for (int i =0;i<=lastIndex;i++){
                    if (i != indexOrigin && i !=indexMask){
                        others[otherIndex] = getBitmap(listUrl.get(i));
                        otherIndex++;
                    }
                }
            }

            if (bitmap != null)
                Log.d("layerloader","successfully getting image");

            // Each Layer made here is painted from Layer.defaultColor, so it must be set before
            // this task runs.
            layerHolder = new LayerHolder(bitmap,mask,others);
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;
        }
        return layerHolder;
    }

    private Bitmap getBitmap(String url) throws ExecutionException, InterruptedException {
        FutureTarget<Bitmap> futureTarget = Glide
                .with(App.instance)
                .asBitmap()
                .load(url)
                .submit();

        // get() blocks until Glide has fetched and decoded the image, which is why this runs only
        // from doInBackground. A failed load throws ExecutionException, which makes the task
        // return null.
        return futureTarget.get();
    }

    @Override
    protected void onPostExecute(LayerHolder layerHolder) {
        super.onPostExecute(layerHolder);
        // A null holder is passed on for an empty or incomplete file list or a failed download,
        // so onLoadDone must handle null.
        onLoadDone(layerHolder);
    }

    abstract void onLoadDone(LayerHolder layerHolder);

    private List<String> exceptionOrder = Arrays.asList(new String[]{"office","other"});
}
