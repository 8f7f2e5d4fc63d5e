/*
 * Tests DesignActivity under Robolectric against a StandInServer whose model photos are 900x600,
 * with masks in known rectangles. Each test opens the screen with position, type-detail and
 * room-type extras and waits for three layer buttons. It renders the SurfaceDrawer into a 900x600
 * bitmap before and after an action. Every changed pixel must fall inside the expected rectangle,
 * and the rectangle's centre must change. Other tests cover saving as JPEG, sharing through a
 * content URI, load failures shown as a toast, and Layer and Other03 used directly.
 */
package com.drabetro.acdesigntool.ui.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.R;
import com.drabetro.acdesigntool.StandIns;
import com.drabetro.acdesigntool.model.other.Other03;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {

    /** Where the stand-in's masks lie in its 900x600 photos. */
    private static final Rect FLOOR = new Rect(0, 450, 900, 600);
    /**
     * One rectangle for each layer, indexed by layer number 0 to 2; tests pair FURNITURE[layer]
     * with a material set on that layer.
     */
    private static final Rect[] FURNITURE = {
            new Rect(50, 200, 300, 450), new Rect(350, 250, 550, 450), new Rect(600, 150, 850, 450)};
    /**
     * The top band where the wall shows; the wall-colour test expects changes only inside it.
     */
    private static final Rect WALL = new Rect(0, 0, 900, 120);

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.start();
        // Storage is set to mounted for every test because saving writes under the external
        // storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        StandIns.stop(server);
    }

    /**
     * Builds the activity with the three extras and runs it through Robolectric's setup (create,
     * start, resume, visible) without waiting for any network load.
     */
    private static DesignActivity open(String type, int index, String typeRoom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignActivity.class)
                .putExtra(Config.EXTRA_POSITION, index)
                .putExtra(Config.EXTRA_TYPE_DETAIL, type)
                .putExtra(Config.EXTRA_TYPE, typeRoom);
        return Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
    }

    private static DesignActivity openLoaded(String type, int index, String typeRoom) throws Exception {
        final DesignActivity activity = open(type, index, typeRoom);
        final ColorSelection layers = activity.findViewById(R.id.layers);
        // Three layer buttons appear once the model's masks have loaded; every model these tests
        // open has three layers.
        StandIns.idleUntil(() -> layers.getChildCount() == 3);
        return activity;
    }

    private static SurfaceDrawer drawer(DesignActivity activity) {
        // Reaches into the surface view for its drawer so pictures can be rendered into plain
        // bitmaps without a real surface.
        return ((MySurfaceView) activity.findViewById(R.id.surface)).drawer;
    }

    private static Bitmap compose(DesignActivity activity) {
        // The bitmap matches the photos' 900x600 size, so the mask rectangles above can be checked
        // in its pixel coordinates.
        Bitmap bitmap = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        drawer(activity).draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bounds of the pixels that differ, or null. */
    private static Rect changed(Bitmap before, Bitmap after) {
        // Grows a box around every differing pixel. The first difference at (x,y) gives a 1x1 box,
        // and each later one is added by both corners so the exclusive right and bottom edges
        // cover it. With differences only at (7,2) and (3,4), the result is Rect(3,2,8,5).
        Rect bounds = null;
        for (int y = 0; y < before.getHeight(); y++) {
            for (int x = 0; x < before.getWidth(); x++) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    if (bounds == null) {
                        bounds = new Rect(x, y, x + 1, y + 1);
                    } else {
                        bounds.union(x, y);
                        bounds.union(x + 1, y + 1);
                    }
                }
            }
        }
        // null means the bitmaps are identical pixel for pixel; the highlight test relies on this
        // to show the highlight has gone.
        return bounds;
    }

    private static void assertChangedWithin(Rect region, Bitmap before, Bitmap after) {
        Rect bounds = changed(before, after);
        assertNotNull("nothing changed", bounds);
        // Rect.contains treats right and bottom as exclusive, which matches how changed builds its
        // box.
        assertTrue(bounds + " outside " + region, region.contains(bounds));
        // Also requires the region's centre pixel to change, so a small change near the region's
        // edge alone does not pass.
        assertTrue(before.getPixel(region.centerX(), region.centerY()) != after.getPixel(region.centerX(), region.centerY()));
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, String folder) {
        for (Fragment fragment : manager.getFragments()) {
            // A null folder matches the first fragment of the exact class. Subclasses never match
            // because the classes are compared with ==.
            if (type == fragment.getClass() && (folder == null || folder.equals(fragment.getArguments().getString("folder")))) {
                return type.cast(fragment);
            }
        }
        // null when no matching fragment is attached; the wall test waits for a non-null result
        // before using it.
        return null;
    }

    /** A tap on the item at position, as a finger gives it. */
    private static void tap(final RecyclerView list, final int position) throws Exception {
        // Waits until the row is laid out, since findViewByPosition returns null for a row that is
        // not attached.
        StandIns.idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View child = list.getLayoutManager().findViewByPosition(position);
        // Child left and top are relative to the list, so this is the row's centre in the
        // coordinates the list's touch events use.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 10 ms apart, pass through the list's own touch handling
        // like a finger tap, unlike performClick on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits until the fragment's adapter holds at least one material; otherwise idleUntil times
     * out.
     */
    private static RecyclerView materialsOf(Fragment fragment) throws Exception {
        final RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        StandIns.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void aFloorMaterialRecoloursTheFloorOnly() throws Exception {
        // Kitchen model 1; the floor tab's fragment is already attached on the first page, so no
        // page switch is needed.
        DesignActivity activity = openLoaded("kitchen", 1, "Kitchen");
        Bitmap before = compose(activity);

        // Picks the second floor material; the floor mask is the bottom band from y 450 to 600.
        tap(materialsOf(fragment(activity.getSupportFragmentManager(), TabFragmentMaterial.class, "floor")), 1);

        assertChangedWithin(FLOOR, before, compose(activity));
    }

    @Test
    public void aWallColourShowsBehindThePhotoOnly() throws Exception {
        DesignActivity activity = openLoaded("kitchen", 1, "Kitchen");
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // The colour tab's fragment is created only after the looper runs the page change, hence
        // the wait before looking it up.
        StandIns.idleUntil(() -> fragment(activity.getSupportFragmentManager(), TabFragmentMaterial.class, "color") != null);
        Bitmap before = compose(activity);

        tap(materialsOf(fragment(activity.getSupportFragmentManager(), TabFragmentMaterial.class, "color")), 1);

        // Only the wall band may change: the colour shows where the photo lets it through and
        // nowhere else.
        assertChangedWithin(WALL, before, compose(activity));
    }

    @Test
    public void aWoodMaterialRecoloursTheChosenLayerAndTheCatalogueFollowsTheGroup() throws Exception {
        DesignActivity activity = openLoaded("kitchen", 2, "Kitchen");
        ColorSelection layers = activity.findViewById(R.id.layers);
        Bitmap before = compose(activity);

        // The chosen layer is highlighted for a second.
        layers.getChildAt(1).performClick();
        // Clicking layer button 1 highlights the second furniture rectangle, so the picture
        // already differs there.
        assertChangedWithin(FURNITURE[1], before, compose(activity));
        // After 1100 ms of looper time, just over the one-second highlight, the picture must match
        // the original exactly again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(changed(before, compose(activity)));

        // Kingdom, then its "Stone" category, then its second material.
        TabFragmentCategory woods = fragment(activity.getSupportFragmentManager(), TabFragmentCategory.class, null);
        // The group row at position 1 is tapped first. scrollToPosition then brings row 4 on
        // screen, because findViewByPosition finds only attached rows.
        final RecyclerView groups = woods.getView().findViewById(R.id.recycler_view);
        StandIns.idleUntil(() -> groups.getLayoutManager().findViewByPosition(1) != null);
        groups.getLayoutManager().findViewByPosition(1).performClick();
        groups.scrollToPosition(4);
        StandIns.idleUntil(() -> groups.getLayoutManager().findViewByPosition(4) != null);
        groups.getLayoutManager().findViewByPosition(4).performClick();
        // Running the looper lets the pending fragment transaction finish, so the fragment tagged
        // "material" exists.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment materials = woods.getChildFragmentManager().findFragmentByTag("material");
        // The folder argument shows which group and category the taps opened.
        assertEquals("material/kingdom/stone", materials.getArguments().getString("folder"));
        tap(materialsOf(materials), 1);

        // The wood material lands only on layer 1, which is still the selected layer.
        assertChangedWithin(FURNITURE[1], before, compose(activity));

        shadowOf(activity).clickMenuItem(R.id.catalogue);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The catalogue menu opens the chosen group's web page, so the URL follows the group
        // tapped above.
        assertEquals(Uri.parse(Config.URL_KINGDOM), intent.getData());
    }

    @Test
    public void everyModelOfTheServerTakesMaterialsOnEachLayerAndItsFloor() throws Exception {
        // Each pair is a folder type and a model index; the room type is passed as an empty
        // string, and the drawer calls below do not depend on it.
        Object[][] models = {{"kitchen", 1}, {"kitchen", 2}, {"bedroom", 2}, {"living", 1}, {"office", 1}, {"other", 1}};
        for (Object[] model : models) {
            DesignActivity activity = openLoaded((String) model[0], (Integer) model[1], "");
            SurfaceDrawer drawer = drawer(activity);
            for (int layer = 0; layer < 3; layer++) {
                // before is rendered again on each pass, so changes from earlier layers do not
                // count against the next rectangle.
                Bitmap before = compose(activity);
                // Sets an asset material on the drawer directly, without the tabs, so the three
                // layers of each model are checked against the same rectangles.
                drawer.setLayerMaterial(BitmapFactory.decodeStream(activity.getAssets().open("material/mfc/woodgrain/M202-teak.png")), layer);
                assertChangedWithin(FURNITURE[layer], before, compose(activity));
            }
            Bitmap before = compose(activity);
            // The floor is checked last on the same activity, after all three layers have changed.
            drawer.setFloorMaterial(BitmapFactory.decodeStream(activity.getAssets().open("floor/102-f-walnut.png")));
            assertChangedWithin(FLOOR, before, compose(activity));
        }
    }

    @Test
    public void saveWritesTheComposedPictureAsJpeg() throws Exception {
        DesignActivity activity = openLoaded("kitchen", 1, "Kitchen");
        Bitmap picture = compose(activity);

        // The file is read right after the menu click with no wait, so saving must finish within
        // the click.
        shadowOf(activity).clickMenuItem(R.id.save);

        File saved = new File(Environment.getExternalStorageDirectory(), "ACDesignTool/acdesigntool.jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap decoded = BitmapFactory.decodeFile(saved.getPath(), options);
        // outMimeType reports the format that was actually decoded, so a PNG saved under the .jpg
        // name would fail here.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(900, decoded.getWidth());
        int expected = picture.getPixel(450, 300);
        int actual = decoded.getPixel(450, 300);
        // Compares only the low byte, blue, at the centre, allowing a difference of up to 23 for
        // JPEG loss; an expected blue of 200 accepts 177 to 223.
        assertTrue(Math.abs((expected & 0xFF) - (actual & 0xFF)) < 24);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersThePictureThroughAChooser() throws Exception {
        DesignActivity activity = openLoaded("kitchen", 1, "Kitchen");
        // The rendered bitmap is discarded; the call only draws the picture once before sharing.
        compose(activity);

        shadowOf(activity).clickMenuItem(R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture must be offered through a content URI with the app's package as authority,
        // and reading it back through the resolver must decode to an image.
        assertEquals("content", uri.getScheme());
        assertEquals("com.drabetro.acdesigntool", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void aModelFolderWithoutItsMasksIsToldAsAFailedLoad() throws Exception {
        // Replaces the server with one that serves a temporary folder holding the kitchen-01 photo
        // but none of its masks; woods is linked in unchanged.
        server.stop();
        Path data = Files.createTempDirectory("standin-data");
        Files.createSymbolicLink(data.resolve("woods"), Paths.get("stubs/data/woods").toAbsolutePath());
        Path model = Files.createDirectories(data.resolve("ACDesignToolVersion5/kitchen/kitchen-01"));
        Files.copy(Paths.get("stubs/data/ACDesignToolVersion5/kitchen/kitchen-01/kitchen-01.png"), model.resolve("kitchen-01.png"));
        server = new StandInServer(data, 0);
        // The new server picks its own free port, so Config must point at it again.
        StandIns.pointConfigAt(server.port());

        final DesignActivity activity = open("kitchen", 1, "Kitchen");

        // Waits for any toast to appear, then checks that it is the load-failure text.
        StandIns.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLayerLeavesTheCallersMaterialUsable() {
        // Gives the static defaultColor a 1x1 bitmap before any Layer is built.
        Layer.defaultColor = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap mask = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        // The material has the mask's 900x600 size and is built from an int array of pixels.
        Bitmap material = Bitmap.createBitmap(new int[900 * 600], 900, 600, Bitmap.Config.ARGB_8888);

        new Layer(mask).setColor(material);

        // setColor must leave the caller's bitmap unrecycled so it can still be used.
        assertFalse(material.isRecycled());
    }

    @Test
    public void theWarpedFourthLayerOfOther03CoversItsMask() {
        Bitmap mask = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        Bitmap wood = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        wood.eraseColor(Color.RED);

        // The centre pixel of Other03's mask for layer 4 must come out red, so the warped wood
        // covers the middle of the picture.
        assertEquals(Color.RED, new Other03(mask, wood, 4).getMask().getPixel(450, 300));
    }

    @Test
    public void anUnreachableServerIsToldToTheUser() throws Exception {
        server.stop();
        final DesignActivity activity = open("kitchen", 1, "Kitchen");
        StandIns.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        // The failure must be reported while the activity stays open, and compose must still
        // render without throwing after the failed load.
        assertFalse(activity.isFinishing());
        compose(activity);
    }
}
