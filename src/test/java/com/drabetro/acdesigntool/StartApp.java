/*
 * Runs the launcher CategoryActivity under Robolectric against a StandInServer and waits until the
 * grid has rows whose thumbnails have loaded. It then draws the whole window into a bitmap, writes
 * it as a PNG, and prints every visible text and the grid's item count. The server is stopped in a
 * finally block, so a failure still releases its port.
 */
package com.drabetro.acdesigntool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.acdesigntool.ui.category.CategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The start command (not part of the tests): starts the servers' stand-in, launches the app's
 * launcher screen against it, saves a screenshot as target/start-screen.png and prints the
 * screen's texts. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandIns.start();
        try {
            CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
            final GridView grid = activity.findViewById(R.id.gridCategory);
            // Waiting for drawables as well as for children matters because images arrive after
            // the rows; a screenshot taken earlier would show empty thumbnails. idleUntil gives up
            // with an error after 20 seconds.
            StandIns.idleUntil(() -> grid.getChildCount() > 0 && thumbnailsShown(grid));

            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which follows the screen qualifier
            // set on the class.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 does not affect the output.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
            System.out.println("Texts on the screen:");
            printTexts(screen);
            System.out.println("Models in the grid: " + grid.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }

    private static boolean thumbnailsShown(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // One row whose image has no drawable yet makes the whole check false. With no
            // children the loop returns true, which is why the caller also requires a child count
            // above zero.
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.imageCategory)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void printTexts(View view) {
        // isShown skips texts that are hidden themselves or sit under a hidden parent. The walk is
        // depth-first, so texts print in view-tree order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
