/*
 * Runs the scan screen: a camera fragment fills the container and reports captures and history
 * requests through OnViewEventListener. Each capture goes to CropImageActivity, and after a
 * successful crop the cropped file is sent for search with the device's ANDROID_ID. The results
 * appear in a ScanResultFragment inside a bottom sheet. History is fetched with the same ID into a
 * HistoryFragment in the same bottom container; if it is present when results open, it is hidden
 * and shown again when they close. Panels are looked up by class simple name as tag; opening one
 * expands the sheet and disables camera controls, while back or collapsing reverses this.
 */
package com.drabetro.acdesigntool.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.model.History;
import com.drabetro.acdesigntool.model.Wood;
import com.drabetro.acdesigntool.server.WoodServiceHelper;
import com.drabetro.acdesigntool.ui.about.AboutActivity;
import com.drabetro.acdesigntool.ui.scan.history.HistoryFragment;
import com.drabetro.acdesigntool.ui.scan.scanresult.ScanResultFragment;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanActivity extends AppCompatActivity
    implements OnViewEventListener, ViewTreeObserver.OnGlobalLayoutListener {

  /**
   * Identifies the crop activity's result in onActivityResult.
   */
  private final int REQUEST_CODE_CROP = 10453;

  private BottomSheetBehavior mBottomSheetBehavior;

  /**
   * Created fresh on first start or taken from the restored container; manageControl and the sheet
   * callback call toggleControllers on it.
   */
  Camera2BasicFragment cameraFragment;

  /**
   * Path of the cropped image, set from the crop result and read by performSearch.
   */
  private String imgPath;
  /**
   * Device ANDROID_ID, sent with both the search and the history requests.
   */
  String android_id;

  private ProgressBar progressBar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera);
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_overlay));

    progressBar = findViewById(R.id.progress);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    findViewById(R.id.logo).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(ScanActivity.this, AboutActivity.class);
        startActivity(intent);
      }
    });

    findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Calls the superclass directly, skipping the panel-closing override below, so this button
        // leaves the screen even while a panel is open.
        ScanActivity.super.onBackPressed();
      }
    });

    android_id =
        Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    // Only add the camera fragment on a first start; after recreation the restored one is used.
    if (savedInstanceState == null) {
      cameraFragment =
          Camera2BasicFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, cameraFragment)
          .commit();
    } else {
      cameraFragment =
          (Camera2BasicFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }
    mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
    // Collapsing the sheet by dragging removes any open panels and turns camera controls back on,
    // matching what back does.
    mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          HistoryFragment fr = historyFragment();
          ScanResultFragment srf = searchResultFragment();
          if (fr != null) {
            closeHistoryFragment();
          }
          if (srf != null) {
            closeSearchResultFragment();
          }
          cameraFragment.toggleControllers(true);
        }
      }

      @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {

      }
    });
    // The peek height can only be set after drag_icon has been measured; see onGlobalLayout.
    findViewById(R.id.drag_icon).getViewTreeObserver().addOnGlobalLayoutListener(this);
    findViewById(R.id.drag_icon).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the handle acts like back and closes the top panel.
        onBackPressed();
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled crops and other request codes are ignored, so the camera stays as it was.
    if (requestCode == REQUEST_CODE_CROP && resultCode == RESULT_OK) {
      imgPath = data.getStringExtra("path");
      performSearch();
      cameraFragment.openPreview(imgPath);
    }
  }

  void openHistoryFragment() {
    // Progress stays on, with touches blocked, until openHistoryFragment(List) turns it off from
    // either callback.
    toggleProgress(true);
    WoodServiceHelper.getInstance()
        .getHistory(android_id)
        .enqueue(new Callback<List<History>>() {
          @Override public void onResponse(Call<List<History>> call,
              Response<List<History>> response) {
            List<History> historyList = response.body();
            // error responses carry no body
            if (historyList == null) {
              historyList = Collections.<History>emptyList();
            }
            // Reverses in place, e.g. [a, b, c] becomes [c, b, a]; an empty list needs no swaps,
            // so the immutable empty fallback is accepted.
            Collections.reverse(historyList);
            openHistoryFragment(historyList);
          }

          @Override public void onFailure(Call<List<History>> call, Throwable t) {
            Log.e("Load history error", "error api");
            // A failed request still opens the panel, just with no entries.
            openHistoryFragment(Collections.<History>emptyList());
          }
        });
  }

  void openHistoryFragment(List<History> histories) {
    manageControl(false);
    toggleProgress(false);
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_up, R.anim.slide_up)
        .add(R.id.bottom_container, HistoryFragment.newInstance(histories),
            HistoryFragment.class.getSimpleName())
        .commitAllowingStateLoss();
  }

  void closeHistoryFragment() {
    // Callers check historyFragment() for a panel before calling this.
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_down, R.anim.slide_down)
        .remove(historyFragment())
        .commit();
  }

  public void openSearchResultFragment(List<Wood> woods) {
    manageControl(false);
    HistoryFragment fragment = historyFragment();
    FragmentTransaction tc = getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
        .add(R.id.bottom_container, ScanResultFragment.newInstance(woods),
        ScanResultFragment.class.getSimpleName());
    if (fragment != null) {
      // History is hidden rather than removed, so closeSearchResultFragment can show it again with
      // its state intact.
      tc.hide(fragment);
    }
    // A response may arrive after the screen was left and its state saved.
    tc.commitAllowingStateLoss();
  }

  void closeSearchResultFragment() {
    Fragment hf = historyFragment();
    ScanResultFragment srf = searchResultFragment();
    // Returning to history: the result slides out and the hidden history panel is shown again.
    if (hf != null && hf.isAdded()) {
      getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
          .remove(srf)
          .show(hf)
          .commit();
      return;
    }
    // No history underneath, so the result panel is just removed.
    getSupportFragmentManager().beginTransaction().remove(srf).commit();
  }

  void performSearch() {
    toggleProgress(true);
    // Uploads the cropped image at imgPath; the progress bar is turned off in
    // openScanResultFragment from either callback.
    WoodServiceHelper.getInstance().search(imgPath, android_id).enqueue(new Callback<List<Wood>>() {
      @Override public void onResponse(Call<List<Wood>> call, Response<List<Wood>> response) {
        List<Wood> woods = response.body();
        openScanResultFragment(woods);
      }

      @Override public void onFailure(Call<List<Wood>> call, Throwable t) {
        Log.e("scanner", "fail");
        // A failed request shows an empty result panel.
        openScanResultFragment(Collections.<Wood>emptyList());
      }
    });
  }

  @Override public void onCaptured(String filePath) {
    Intent intent = new Intent(this, CropImageActivity.class);
    intent.putExtra("path", filePath);
    // The crop screen edits the captured file in place and sends back the same path.
    startActivityForResult(intent, REQUEST_CODE_CROP);
  }

  void openScanResultFragment(List<Wood> woods) {
    toggleProgress(false);
    openSearchResultFragment(woods);
  }

  @Override public void onQueryHistory() {
    openHistoryFragment();
  }

  @Override public void onBackPressed() {
    HistoryFragment fragment = historyFragment();
    ScanResultFragment srf = searchResultFragment();
    // The result panel closes first; camera controls come back only if no history remains beneath
    // it, otherwise the sheet stays expanded on history.
    if (srf != null) {
      closeSearchResultFragment();
      if (fragment == null) {
        manageControl(true);
      }
      return;
    }
    if (fragment != null) {
      closeHistoryFragment();
      manageControl(true);
      return;
    }
    // No panel is open, so back takes its default action.
    super.onBackPressed();
  }

  private HistoryFragment historyFragment() {
    return (HistoryFragment) getSupportFragmentManager().findFragmentByTag(
        HistoryFragment.class.getSimpleName());
  }

  private ScanResultFragment searchResultFragment() {
    return (ScanResultFragment) getSupportFragmentManager().findFragmentByTag(
        ScanResultFragment.class.getSimpleName());
  }

  private void manageControl(boolean on) {
    // true collapses the sheet and enables camera controls; false expands it and disables them.
    mBottomSheetBehavior.setState(on ? BottomSheetBehavior.STATE_COLLAPSED
        : BottomSheetBehavior.STATE_EXPANDED);
    cameraFragment.toggleControllers(on);
  }

  /**
   * Sets the peek height to the handle's measured height so the collapsed sheet shows just the
   * handle, then unregisters so this runs only once.
   */
  @Override public void onGlobalLayout() {
    View dragIcon = findViewById(R.id.drag_icon);
    int height = dragIcon.getHeight();
    mBottomSheetBehavior.setPeekHeight(height);
    dragIcon.requestLayout();
    dragIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  private void toggleProgress(boolean on) {
    progressBar.setVisibility(on ? View.VISIBLE : View.GONE);
    // FLAG_NOT_TOUCHABLE makes the window ignore touches while a request runs, so no second
    // capture or panel action can start.
    if (on) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
  }
}
