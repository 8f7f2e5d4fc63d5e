/*
 * Drives CategoryActivity under Robolectric against a StandInServer started fresh for each test.
 * The tests cover the five room types in the list, the buttons that open About and Scan, and
 * loading a type's models from the server into the grid. They also check the extras passed to
 * DesignActivity, local images taking the place of server models, and an empty grid when the
 * server is down. Each test ends through StandIns.stop, which tears Glide down before stopping the
 * server.
 */
package com.drabetro.acdesigntool.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.StandIns;
import com.drabetro.acdesigntool.ui.about.AboutActivity;
import com.drabetro.acdesigntool.ui.design.DesignActivity;
import com.drabetro.acdesigntool.ui.scan.ScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test keeps one test's port and data apart from the next.
        server = StandIns.start();
    }

    @After
    public void stopServer() {
        // Goes through StandIns.stop so Glide's pending loads end before the server goes away.
        StandIns.stop(server);
    }

    @Test
    public void startListsTheFiveRoomTypesUpperCasedWithIconsAndOpensAboutAndScan() {
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        ListView list = activity.findViewById(R.id.listCategory);
        String[] expected = {"KITCHEN", "BEDROOM", "LIVINGROOM", "OFFICE", "OTHER"};
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.categoryTitle)).getText().toString());
            // Only checks that an icon is present, not which icon it is.
            assertNotNull(row.findViewById(R.id.iconTypeRoom).getBackground());
        }

        activity.findViewById(R.id.logo).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // launch from the Scan button.
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.scan).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingATypeShowsItsServerModelsAndATapOpensTheDesign() throws Exception {
        final CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        final GridView grid = activity.findViewById(R.id.gridCategory);
        // Waits for the first load, two models, to finish before the type changes, so the count
        // checked next comes from the new type.
        StandIns.idleUntil(() -> grid.getAdapter().getCount() == 2);

        ListView list = activity.findViewById(R.id.listCategory);
        // Position and id 2 select LIVINGROOM, the third entry in the order checked above.
        list.performItemClick(null, 2, 2);
        StandIns.idleUntil(() -> grid.getAdapter().getCount() == 1);
        // With no local images for this type, the grid uses CategoryOnlineAdapter; the local-image
        // test expects CategoryAdapter instead.
        assertTrue(grid.getAdapter() instanceof CategoryOnlineAdapter);

        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DesignActivity.class.getName(), intent.getComponent().getClassName());
        // Grid position 0 arrives as EXTRA_POSITION 1, so the index passed to DesignActivity is
        // not the grid position itself.
        assertEquals(1, intent.getIntExtra(Config.EXTRA_POSITION, -1));
        assertEquals("living", intent.getStringExtra(Config.EXTRA_TYPE_DETAIL));
        assertEquals("LivingRoom", intent.getStringExtra(Config.EXTRA_TYPE));
    }

    @Test
    public void localImagesTakePrecedenceOverTheServer() throws Exception {
        // The test writes its own image to external storage, so the storage state is set to
        // mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "ACDesignTool/Office");
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888);
        // A 10x6 PNG named o7.png in ACDesignTool/Office; the 7 in its name is the position the
        // design screen receives later.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "o7.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        ((ListView) activity.findViewById(R.id.listCategory)).performItemClick(null, 3, 3);
        final GridView grid = activity.findViewById(R.id.gridCategory);
        // Position 3 is OFFICE. With a local file present, the grid uses CategoryAdapter and holds
        // only that one image, none from the server.
        assertTrue(grid.getAdapter() instanceof CategoryAdapter);
        assertEquals(1, grid.getAdapter().getCount());
        final ImageView image = grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageCategory);
        // getView builds a separate row outside the grid and fills its image later, so the test
        // waits on that row's drawable.
        StandIns.idleUntil(() -> image.getDrawable() != null);

        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // EXTRA_POSITION 7 comes from the file name o7.png, not from grid position 0.
        assertEquals(7, intent.getIntExtra(Config.EXTRA_POSITION, -1));
        assertEquals("office", intent.getStringExtra(Config.EXTRA_TYPE_DETAIL));
    }

    @Test
    public void anUnreachableServerLeavesAnEmptyGrid() throws Exception {
        // Stopping the server before the activity starts makes its requests fail; the @After
        // method still runs StandIns.stop afterwards.
        server.stop();
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        GridView grid = activity.findViewById(R.id.gridCategory);
        // The fixed sleep gives the failing background request time to finish. idleUntil with an
        // always-true condition then idles the main looper for a single 20 ms step.
        Thread.sleep(300);
        StandIns.idleUntil(() -> true);
        // A failed load must leave the grid with zero items.
        assertEquals(0, grid.getAdapter().getCount());
    }
}
