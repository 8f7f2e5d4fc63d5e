/*
 * Loads every asset image in one folder on a background thread. Each image becomes a MaterialItem
 * with a display tag taken from its file name. The finished list goes to a listener on the main
 * thread. The listener is held only weakly, so a listener that has been collected gets no result.
 */
package com.drabetro.acdesigntool.ui.design;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.util.AssetsManagerUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class LoadAssetBitmapTask extends AsyncTask<String, Void, List<MaterialItem>> {

    private AssetManager assetManager;

    /**
     * Weak reference, so a pending task does not keep the listener, or whatever holds it, in
     * memory.
     */
    private WeakReference<Listener> listenerRef;

    public LoadAssetBitmapTask(AssetManager assetManager, Listener listener) {
        this.assetManager = assetManager;
        listenerRef = new WeakReference<>(listener);
    }

    interface Listener {
        void onDone(List<MaterialItem> materialItemList);
    }

    @Override
    protected List<MaterialItem> doInBackground(String... params) {
        List<MaterialItem> materialItemList = new ArrayList<>();
        // Only the first execute argument is used, as the asset folder name, so execute needs at
        // least one string.
        String folderName = params[0];
        AssetsManagerUtils assetsManagerUtils = new AssetsManagerUtils(assetManager);
        try {
            // Extract all image in the specific category to the material item list
            String[] materialItemStrings = assetManager.list(folderName);
            for (String fileName : materialItemStrings) {
                Bitmap bitmap = assetsManagerUtils.getBitmapFromAsset(folderName, fileName);
                // The tag shown under each swatch comes from the file name and folder; see
                // colorID.
                String tag = colorID(folderName,fileName);
                MaterialItem materialItem = new MaterialItem(bitmap, tag, fileName, folderName);
                materialItemList.add(materialItem);
            }

        } catch (IOException e) {
            // Items decoded before the failure stay in the returned list. If list() itself fails,
            // the result is an empty list rather than null.
            e.printStackTrace();
        }
        return materialItemList;
    }

    @Override
    protected void onPostExecute(List<MaterialItem> materialItemList) {
        super.onPostExecute(materialItemList);
        // get() is read once, so the listener can't be collected between the check and the call.
        Listener listener = listenerRef.get();
        if (listener != null) {
            listener.onDone(materialItemList);
        }
    }
    /**
     * A name with no '-' gives the text before its first dot, so "oak.png" gives "oak". In the
     * floors folder, parts are joined with '-' up to the part just before an "f" part:
     * "oak-12-f-x.png" gives "oak-12". In other folders, every part except the last is joined:
     * "red-01-x.png" gives "red-01".
     */
    private String colorID(String folder, String name){
        StringBuilder builder ;
        String[] tempName = name.split("-");

        if (tempName.length == 1)
            return name.split("\\.")[0];

        int i;
        builder = new StringBuilder();
        if (folder.equals(Config.ASSETS_FLOORS)) {
            for (i = 0; i < tempName.length - 2; i++){
                if (tempName[i+1].equals("f"))
                {
                    builder.append(tempName[i]);
                    break;
                }
                else{
                    builder.append(tempName[i]);
                    builder.append("-");
                }
            }
        }
        else {
            for (i = 0; i < tempName.length -1;i++)
            {
                if (i != (tempName.length -2)){
                    builder.append(tempName[i]);
                    builder.append("-");
                }
                else
                {
                    builder.append(tempName[i]);
                }
            }
        }
        return builder.toString();
    }
}
