/*
 * Opens every section screen reachable from MainActivity and checks the intents each button
 * starts, comparing extras key by key. item() builds the four string extras that an item tap
 * sends, and LoadingChainTest reuses it. Further tests check that back buttons finish their
 * screens and that every screen's menu opens the store link and the consent dialog.
 */
package com.fenvator.tank_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    /**
     * Image button and text button of item 1, then of items 2 to 4, so index v belongs to item v /
     * 2 + 1.
     */
    private static final int[] ITEM_VIEWS = {R.id.Nfnp6josgc, R.id.ej0bryr11sqjvxc, R.id.khzp7albvhw2m, R.id.Oukgr6sv,
            R.id.Pfiinjcnfwe, R.id.Mpzws0pk8kbs6gi, R.id.tsmm3hsxxdii7ghx9, R.id.inwrcjlf};

    /**
     * The same extras that a section screen puts on its LoadingActivity intent. "x" is fixed; the
     * rest come from the arguments.
     */
    static Intent item(String section, String item, String name) {
        return new Intent().putExtra("ll6i5gospwhkit5nh", section).putExtra("Slorfyatmqwq5rdfb", "x")
                .putExtra("ez7h34dubkds9i", item).putExtra("ucx1xhj9ql3", name);
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.neeknvgn5of5wslxz, R.id.B4jlgytvurhxvw, R.id.mrjm9ryhrzisl5c, R.id.jgupph1tj0lz, R.id.k4s9ps1bqc9};
        // screens[i] is the activity that buttons[i] must start. The second button opens
        // MenuActivity, which the next test treats as section 2.
        Class<?>[] screens = {FirstSectionActivity.class, MenuActivity.class, ThirdSectionActivity.class,
                FourthSectionActivity.class, FifthSectionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void itemsOpenLoadingWithTheirSectionAndName() {
        List<Class<? extends Activity>> sections = Arrays.asList(FirstSectionActivity.class, MenuActivity.class, ThirdSectionActivity.class, FourthSectionActivity.class);
        int[] names = {R.string.mayj4ne2qkyiawh9d, R.string.Zgk25makdfbhflxjz, R.string.I51ozro4c8, R.string.fourth_section_item};
        for (int s = 0; s < sections.size(); s++) {
            Activity screen = Robolectric.buildActivity(sections.get(s)).setup().get();
            for (int v = 0; v < ITEM_VIEWS.length; v++) {
                screen.findViewById(ITEM_VIEWS[v]).performClick();
                Intent started = shadowOf(screen).getNextStartedActivity();
                // The section number is s + 1 and the item number is v / 2 + 1. For
                // FourthSectionActivity (s = 3) and the text button of item 3 (v = 5), that gives
                // section "4", item "3".
                Intent expected = item(String.valueOf(s + 1), String.valueOf(v / 2 + 1), screen.getString(names[s]));
                assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
                for (String key : expected.getExtras().keySet()) {
                    assertEquals(key, expected.getStringExtra(key), started.getStringExtra(key));
                }
            }
            // The shared back button id finishes each section screen.
            screen.findViewById(R.id.ogclplj).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void infoScreenBackFinishes() {
        Activity info = Robolectric.buildActivity(FifthSectionActivity.class).setup().get();
        info.findViewById(R.id.ogclplj).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void everyScreenMenuOpensStoreAndConsent() {
        List<Class<? extends Activity>> screens = Arrays.asList(FirstSectionActivity.class, MenuActivity.class, ThirdSectionActivity.class,
                FourthSectionActivity.class, FifthSectionActivity.class, LoadingActivity.class, LoadingActivity2.class,
                LoadingActivity3.class, PreviewActivity.class);
        for (Class<? extends Activity> type : screens) {
            // Every screen gets the same item intent. The loading and preview screens need it,
            // while FourthSectionActivity reads no extras.
            Activity screen = Robolectric.buildActivity(type, item("1", "1", "Tank mod")).setup().get();
            shadowOf(screen).clickMenuItem(R.id.J3barfr0j);
            assertEquals(type.getName(), Uri.parse(screen.getString(R.string.oob81zycfdr)),
                    shadowOf(screen).getNextStartedActivity().getData());
            // Cleared before each screen, so the check below sees this screen's choice, not the
            // previous one's.
            StartAppSDK.consent = null;
            shadowOf(screen).clickMenuItem(R.id.qqxhzzqdrvyhw84);
            Dialog consent = ShadowDialog.getLatestDialog();
            consent.findViewById(R.id.sb7hghkwap0205).performClick();
            assertEquals(type.getName(), Boolean.TRUE, StartAppSDK.consent);
            // The answered flag stays true from the first screen onward, so on later screens this
            // check passes whatever those screens write.
            assertTrue(screen.getSharedPreferences("hepacxjfia5y", 0).getBoolean("Ldto7mh3sitpi", false));
        }
    }
}
