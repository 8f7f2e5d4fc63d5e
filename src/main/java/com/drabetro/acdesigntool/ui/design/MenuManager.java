/*
 * Carries out the design screen's menu actions for one activity: saving a rendered bitmap, sharing
 * it, and opening a web page for the current wood category. Saving writes the same JPEG twice. One
 * copy goes to a file under Config.ROOT_SDCARD on external storage, and the other goes into a new
 * MediaStore image row. Sharing writes to the app's external cache instead and hands a
 * FileProvider URI to a chooser. Both use one fixed file name, so each call overwrites the
 * previous image at that location.
 */
package com.drabetro.acdesigntool.ui.design;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MenuManager {

    private Activity activity;

    MenuManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns whether the first compress succeeded. Any IOException, such as a missing ROOT_SDCARD
     * folder when the file stream opens, makes it return false.
     */
    boolean save(Bitmap bitmapToSave) {
        String fileName = fileName();
        File sdCardDirectory = new File(Environment.getExternalStorageDirectory() + "/" + Config.ROOT_SDCARD + "/" + fileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(sdCardDirectory);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, activity.getString(R.string.app_name));
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            Context context = activity.getApplicationContext();
            ContentResolver contentResolver = context.getContentResolver();
            // The row takes its title and display name from the fixed file name and both
            // timestamps from the current time in milliseconds.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outImage = contentResolver.openOutputStream(uri);

            boolean saved = bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // The MediaStore copy is compressed only when the file copy succeeded.
            if (saved) {
                bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, outImage);
                Log.d("MenuManager", "image saved");
            } else {
                Log.d("MenuManager", "failed to save");
            }

            outImage.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    void share(Bitmap bitmapToSave) {
        Context context = activity.getApplicationContext();
        File cacheDir = context.getExternalCacheDir();
        File sdCardDirectory = new File(cacheDir, fileName());
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(sdCardDirectory);
            if (bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                // FileProvider resolves the URI with the package name as authority, so a provider
                // with that exact authority must be declared in the manifest.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), sdCardDirectory);
                Intent share = new Intent();
                share.setType("image/*");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(share, "Share photo to ..."));
            } else {
                Log.d("MenuManager", "unable to share");
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Config URL matching DesignActivity.woodCategory through ACTION_VIEW, and does
     * nothing while no category has been picked. The keys must equal the lowercased group titles
     * that the category tab stores; for example, a title "MFC" becomes "mfc".
     */
    void download() {
        if (DesignActivity.woodCategory != null) {
            String url = "";
            switch (DesignActivity.woodCategory) {
                case "mfc":
                    url = Config.URL_MFC;
                    break;
                case "kingdom":
                    url = Config.URL_KINGDOM;
                    break;
                case "acrylic":
                    url = Config.URL_ACRYLIC;
                    break;
                case "veneer":
                    url = Config.URL_VENEER;
                    break;
                case "formica":
                    url = Config.URL_FORMICA;
                    break;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    private String fileName() {
        return "acdesigntool.jpg";
    }


}
