/*
 * Shows the image file named by the "path" extra in a crop view and lets the user confirm or
 * cancel. Proceed asks the view for the cropped bitmap off the main thread, and the result arrives
 * in onCropImageComplete. There the bitmap is resized, written back over the same file as PNG, and
 * that same path is returned with RESULT_OK. The hasResult flag links that callback to onDestroy,
 * so a cancelled result is set only when no crop finished.
 */
package com.drabetro.acdesigntool.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.util.BitmapUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends AppCompatActivity
    implements CropImageView.OnCropImageCompleteListener {
  /**
   * Read from the "path" extra and used both as the crop source and as the output file, so the
   * caller's image is overwritten.
   */
  private String path;
  /**
   * Set only after a crop is saved and RESULT_OK is set, so onDestroy leaves that result in place.
   */
  private boolean hasResult = false;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_overlay));
    setContentView(R.layout.activity_crop_image);
    path = getIntent().getStringExtra("path");
    Uri imageUri = Uri.fromFile(new File(path));
    CropImageView cropImage = findViewById(R.id.crop_image);
    cropImage.setOnCropImageCompleteListener(this);
    cropImage.setImageUriAsync(imageUri);
    findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // cropImage is effectively final, which lets this anonymous listener capture it.
        cropImage.getCroppedImageAsync();
      }
    });
    findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
    // Runs only after getCroppedImageAsync completes, so the proceed button is the only way to get
    // here.
    saveBitmap(BitmapUtils.resize(result.getBitmap(), 640));
    Intent intent = new Intent();
    intent.putExtra("path", path);
    setResult(RESULT_OK, intent);
    // Must be set before finish(), because onDestroy reads it.
    hasResult = true;
    finish();
  }

  @Override protected void onDestroy() {
    if (!hasResult) {
      setResult(RESULT_CANCELED);
    }
    super.onDestroy();
  }

  private void saveBitmap(Bitmap bitmap) {
    FileOutputStream out = null;
    try {
      // Opening the stream truncates the file at path, so the cropped image replaces the source
      // image.
      out = new FileOutputStream(path);
      bitmap.compress(Bitmap.CompressFormat.PNG, 60, out);
      // PNG is a lossless format, the quality value is ignored
    } catch (Exception e) {
      // A failed write is only logged, and onCropImageComplete still returns RESULT_OK with the
      // path.
      e.printStackTrace();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {

      }
    }
  }
}
