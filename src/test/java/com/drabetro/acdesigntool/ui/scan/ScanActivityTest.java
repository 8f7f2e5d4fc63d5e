package com.drabetro.acdesigntool.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.StandIns;
import com.drabetro.acdesigntool.ui.scan.history.HistoryFragment;
import com.drabetro.acdesigntool.ui.scan.scanresult.ScanResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private static final int CHERRY = Color.rgb(0x9B, 0x4A, 0x32);
    private static final int ASH = Color.rgb(0xE8, 0xDC, 0xC0);

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopServer() {
        StandIns.stop(server);
    }

    /** A photo of one colour, as the camera would leave it. */
    private static String photo(Activity activity, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(activity.getFilesDir(), "scan.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private static Fragment shown(ScanActivity activity, Class<? extends Fragment> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** The title and the empty-list line that a result or history list shows. */
    private static List<String> rows(final ScanActivity activity, final Class<? extends Fragment> type) throws Exception {
        StandIns.idleUntil(() -> shown(activity, type) != null && shown(activity, type).getView() != null);
        View view = shown(activity, type).getView();
        RecyclerView list = view.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        TextView empty = view.findViewById(R.id.empty);
        if (empty.getVisibility() == View.VISIBLE) {
            rows.add(empty.getText().toString());
        }
        return rows;
    }

    /** A capture whose crop came back as it was. */
    private static void scan(ScanActivity activity, int colour) throws Exception {
        activity.onCaptured(photo(activity, colour));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", crop.intent.getStringExtra("path")));
    }

    @Test
    public void aCaptureIsCroppedSearchedAndItsMatchesListedClosestFirst() throws Exception {
        ScanActivity activity = Robolectric.setupActivity(ScanActivity.class);
        String path = photo(activity, CHERRY);

        activity.onCaptured(path);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        final CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        final View cropImage = crop.findViewById(R.id.crop_image);
        StandIns.idleUntil(() -> ((android.widget.ImageView) cropImage).getDrawable() != null);
        crop.findViewById(R.id.proceed).performClick();
        StandIns.idleUntil(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(path, shadowOf(crop).getResultIntent().getStringExtra("path"));
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(640, cropped.getWidth());
        assertEquals(512, cropped.getHeight());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(Arrays.asList("W004", "W002", "W001", "W005", "W003"), rows(activity, ScanResultFragment.class));

        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shown(activity, ScanResultFragment.class));
        scan(activity, ASH);
        assertEquals(Arrays.asList("W003", "W001", "W005", "W004", "W002"), rows(activity, ScanResultFragment.class));
    }

    @Test
    public void cancellingTheCropReturnsCanceled() throws Exception {
        ScanActivity activity = Robolectric.setupActivity(ScanActivity.class);
        activity.onCaptured(photo(activity, ASH));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();

        crop.findViewById(R.id.cancel).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }

    @Test
    public void historyListsPastScansNewestFirstAndBackClosesMatchesThenHistory() throws Exception {
        ScanActivity activity = Robolectric.setupActivity(ScanActivity.class);
        scan(activity, CHERRY);
        rows(activity, ScanResultFragment.class);
        activity.onBackPressed();
        scan(activity, ASH);
        rows(activity, ScanResultFragment.class);
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.cameraFragment.getView().findViewById(R.id.history).performClick();
        assertEquals(Arrays.asList("Scan 2", "Scan 1"), rows(activity, HistoryFragment.class));

        RecyclerView list = shown(activity, HistoryFragment.class).getView().findViewById(R.id.list);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(Arrays.asList("W004", "W002", "W001", "W005", "W003"), rows(activity, ScanResultFragment.class));
        assertTrue(shown(activity, HistoryFragment.class).isHidden());

        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shown(activity, ScanResultFragment.class));
        assertFalse(shown(activity, HistoryFragment.class).isHidden());
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shown(activity, HistoryFragment.class));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenStillPreviewsTheCropAndGivesBackTheControls() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().recreate().get();

        scan(activity, CHERRY);
        assertEquals(Arrays.asList("W004", "W002", "W001", "W005", "W003"), rows(activity, ScanResultFragment.class));
        activity.onBackPressed();

        assertEquals(View.VISIBLE, activity.cameraFragment.getView().findViewById(R.id.controls).getVisibility());
    }

    @Test
    public void matchesThatArriveWhileTheScreenIsStoppedAreShownWhenItComesBack() throws Exception {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        final ScanActivity activity = controller.get();

        scan(activity, CHERRY);
        controller.pause().saveInstanceState(new Bundle()).stop();
        StandIns.idleUntil(() -> shown(activity, ScanResultFragment.class) != null);
        controller.start().resume();

        assertEquals(Arrays.asList("W004", "W002", "W001", "W005", "W003"), rows(activity, ScanResultFragment.class));
    }

    @Test
    public void aStoppedServerGivesNothingMatchedAndNoHistory() throws Exception {
        server.stop();
        ScanActivity activity = Robolectric.setupActivity(ScanActivity.class);

        scan(activity, CHERRY);
        assertEquals(Arrays.asList(activity.getString(R.string.no_match)), rows(activity, ScanResultFragment.class));
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.onQueryHistory();
        assertEquals(Arrays.asList(activity.getString(R.string.no_history)), rows(activity, HistoryFragment.class));
    }
}
