/*
 * Checks the three loading screens and the preview screen that follow an item tap. Each loading
 * screen shows a header with the item name and an image, and its load button reveals a next button
 * only after the status reads "100% OK". The intent built by SectionsTest.item travels from screen
 * to screen, and every step must pass its extras on unchanged. Further tests cover the rating
 * dialog on the first LoadingActivity and an item number with no image.
 */
package com.fenvator.tank_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoadingChainTest {

    /** Runs the load button's two phases and returns the intent its next button starts. */
    private static Intent loadThenNext(Activity screen, int loadButton, String header) throws Exception {
        // The header is a resource string, a space and the item name, and the image must have
        // decoded to a bitmap.
        assertEquals(header, ((TextView) screen.findViewById(R.id.Cmrv8qacx)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.Kmo0lrlwi)).getDrawable()).getBitmap());
        View next = screen.findViewById(R.id.ol9rpk7q4ulnrcdny);
        // The next button starts INVISIBLE, so it cannot be tapped before loading ends.
        assertEquals(View.INVISIBLE, next.getVisibility());
        screen.findViewById(loadButton).performClick();
        // The load button disables itself at once, which blocks a second run while the first is in
        // progress.
        assertFalse(screen.findViewById(loadButton).isEnabled());
        // Waits up to 3000 rounds of 10 ms (about 30 s), pumping the main looper so the loading
        // work's posted updates run. Past that limit, the status assertion below fails.
        for (int i = 0; i < 3000 && next.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("100% OK", ((TextView) screen.findViewById(R.id.oozxs27)).getText().toString());
        next.performClick();
        // Tapping next enables the load button again, so returning to this screen allows another
        // run.
        assertTrue(screen.findViewById(loadButton).isEnabled());
        // Returns null if next started nothing, and the caller's assertSameItem then fails on
        // getComponent.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Every extra of the expected intent must match in the started one. Extras added along the way
     * are not checked; only missing or changed ones fail.
     */
    private static void assertSameItem(Intent expected, Intent started, Class<?> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        for (String key : expected.getExtras().keySet()) {
            assertEquals(key, expected.getStringExtra(key), started.getStringExtra(key));
        }
    }

    @Test
    public void loadingChainReachesPreview() throws Exception {
        // Section "3", item "2". Each header below is a different resource string followed by "
        // Tank skin".
        Intent item = SectionsTest.item("3", "2", "Tank skin");
        Activity first = Robolectric.buildActivity(LoadingActivity.class, item).setup().get();
        Intent second = loadThenNext(first, R.id.p2n6pnmwljrvw, first.getString(R.string.brqyvlitjyxw) + " Tank skin");
        assertSameItem(item, second, LoadingActivity2.class);
        Activity screen2 = Robolectric.buildActivity(LoadingActivity2.class, second).setup().get();
        Intent third = loadThenNext(screen2, R.id.U7fb4qqujtnz, first.getString(R.string.ylledy4rm0sxdys) + " Tank skin");
        assertSameItem(item, third, LoadingActivity3.class);
        Activity screen3 = Robolectric.buildActivity(LoadingActivity3.class, third).setup().get();
        Intent preview = loadThenNext(screen3, R.id.llt3tsmsmtsk27w9, first.getString(R.string.fxziafpsnavruqv9a) + " Tank skin");
        assertSameItem(item, preview, PreviewActivity.class);

        Activity shown = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        // The preview header places the name between two resource strings, joined by spaces.
        assertEquals(first.getString(R.string.Pflaentk5j1) + " Tank skin " + first.getString(R.string.jenjkvqgkjepr),
                ((TextView) shown.findViewById(R.id.Cmrv8qacx)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.Kmo0lrlwi)).getDrawable()).getBitmap());
        shown.findViewById(R.id.ogclplj).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void rateDialogShowsOnFirstLoadingOnly() {
        Activity first = Robolectric.buildActivity(LoadingActivity.class, SectionsTest.item("1", "1", "Tank mod")).setup().get();
        // Looked up by tag. The cast fails the test if the tag belongs to another kind of
        // fragment.
        DialogFragment rate = (DialogFragment) first.getFragmentManager().findFragmentByTag("custom-dialog");
        assertTrue(rate.getDialog().isShowing());
        // A second LoadingActivity in the same test, for item "2", finds no dialog, so the first
        // showing leaves behind state that suppresses later ones.
        Activity again = Robolectric.buildActivity(LoadingActivity.class, SectionsTest.item("1", "2", "Tank mod")).setup().get();
        assertNull(again.getFragmentManager().findFragmentByTag("custom-dialog"));
    }

    @Test
    public void missingImageLeavesViewEmpty() {
        // Item "9" has no image, so every screen keeps a BitmapDrawable whose bitmap is null
        // instead of crashing.
        Intent missing = SectionsTest.item("1", "9", "Tank mod");
        for (Class<? extends Activity> type : Arrays.asList(LoadingActivity.class, LoadingActivity2.class,
                LoadingActivity3.class, PreviewActivity.class)) {
            Activity screen = Robolectric.buildActivity(type, missing).setup().get();
            assertNull(type.getName(), ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.Kmo0lrlwi)).getDrawable()).getBitmap());
        }
    }
}
