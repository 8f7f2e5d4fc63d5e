/*
 * Checks that AboutActivity shows thirteen entries in a fixed order. Each entry must have its
 * title, a two-line detail built from that title, and a background alternating between a light
 * blue and white. The header banner must be scaled to the display width at 200 pixels high, and
 * the logo must have a drawable.
 */
package com.drabetro.acdesigntool.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drabetro.acdesigntool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void listsThirteenTitledEntriesInAlternatingColoursUnderAScreenWideBanner() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

        ListAdapter adapter = ((android.widget.GridView) activity.findViewById(R.id.gridViewAbout)).getAdapter();
        // A count other than 13 fails here, before any row is built.
        assertEquals(13, adapter.getCount());
        String[] titles = {"Head Office", "Showroom Gallery Design", "Showroom Depot", "Show House", "Factory Outlet",
                "Ha Noi", "Gallery Design Ha Noi", "Da Nang", "Malaysia", "Japan", "Canada", "US", "UC"};
        for (int i = 0; i < 13; i++) {
            // getView with no recycled view and no parent builds each row fresh, so the background
            // set for each position is checked directly.
            View row = adapter.getView(i, null, null);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.titleAboutItem)).getText().toString());
            assertEquals(titles[i] + " address: to be announced\n" + titles[i] + " contact: to be announced",
                    ((TextView) row.findViewById(R.id.detailAboutItem)).getText().toString());
            // Even positions 0, 2, ..., 12 expect #BBDEFB and odd ones white, so with thirteen
            // rows seven are blue and six white.
            int expected = i % 2 == 0 ? Color.parseColor("#BBDEFB") : Color.WHITE;
            // The cast requires the row background to be a ColorDrawable.
            assertEquals(expected, ((ColorDrawable) row.getBackground()).getColor());
        }

        BitmapDrawable banner = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.headerImage)).getDrawable();
        // The width must equal widthPixels exactly, so the banner is stretched to the screen
        // rather than keeping its own width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getBitmap().getWidth());
        assertEquals(200, banner.getBitmap().getHeight());
        assertTrue(((ImageView) activity.findViewById(R.id.logo)).getDrawable() != null);
    }
}
