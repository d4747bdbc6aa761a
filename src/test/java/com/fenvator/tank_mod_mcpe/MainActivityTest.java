/*
 * Tests MainActivity against a local HTTP server that answers the update check with the text of a
 * temp file, so each test picks its reply by rewriting that file before launching. The reply is
 * read line by line: a result number, a country field and, for result 3, later lines that become
 * the update dialog's title, message and market address. Static fields on the StartApp classes
 * record what the activity configured and are reset before each test.
 */
package com.fenvator.tank_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Market link to this app's own package. The store button and the menu item are expected to
     * open it.
     */
    private static final String STORE = "market://details?id=com.fenvator.tank_mod_mcpe";
    /**
     * Shared by every test in the class and stopped once in stopServer.
     */
    private static HttpServer server;
    private static Path reply;

    @Before
    public void setUp() throws Exception {
        // Started on the first test only. Its address is the app's own update-check URL from
        // resources, so the activity contacts it unchanged.
        if (server == null) {
            reply = Files.createTempFile("update-reply", ".txt");
            server = UpdateServer.start(new URL(RuntimeEnvironment.getApplication().getString(R.string.Jzu9dmjd7e)), reply);
        }
        // These static fields keep their values across tests in the same JVM, so clearing them
        // keeps one test's consent or ad settings out of the next.
        StartAppSDK.consent = null;
        StartAppAd.splashConfig = null;
        StartAppAd.autoInterstitialPreferences = null;
        StartAppAd.autoInterstitialEnabled = true;
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Launches the app with the given update-check reply and waits until the reply is handled. */
    private MainActivity launch(String replyText) throws Exception {
        // The reply must be in place before launch, since the update check starts while the
        // activity is being set up.
        Files.write(reply, replyText.getBytes("UTF-8"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 500 rounds of 10 ms while the reply arrives on another thread. The 300 ms of
        // looper time that follows lets delayed posts, such as the update dialog, run.
        for (int i = 0; i < 500 && activity.countryInfo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        ((Button) dialog.findViewById(id)).performClick();
    }

    /**
     * Reads the same file and key as FourthSectionActivity's CONSENT_PREFS and
     * CONSENT_ANSWERED_KEY, and defaults to false when no choice was saved.
     */
    private static boolean consentSaved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hepacxjfia5y", 0).getBoolean("Ldto7mh3sitpi", false);
    }

    @Test
    public void launchShowsButtonsAndHandlesReply() throws Exception {
        // Result "0" with country field "0:DE" opens no dialog, and the second line is stored
        // as-is in countryInfo.
        MainActivity activity = launch("0\n0:DE\n");
        for (int id : new int[]{R.id.neeknvgn5of5wslxz, R.id.B4jlgytvurhxvw, R.id.mrjm9ryhrzisl5c, R.id.jgupph1tj0lz,
                R.id.k4s9ps1bqc9, R.id.S0vmzykl, R.id.Fxtkxjud6p0qle4yv, R.id.f509g2gqulyf}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals("0:DE", activity.countryInfo);
        assertNull(ShadowDialog.getLatestDialog());
        // Checks the ad setup done at launch: the app id from resources, the SKY splash theme, 67
        // s between interstitials and auto interstitials switched off.
        assertEquals(activity.getString(R.string.Hlsdjczijpox), StartAppSDK.appId);
        assertEquals(SplashConfig.Theme.SKY, StartAppAd.splashConfig.theme);
        assertEquals(67, StartAppAd.autoInterstitialPreferences.secondsBetweenAds);
        assertFalse(StartAppAd.autoInterstitialEnabled);
    }

    @Test
    public void noNetworkShowsExitDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity shows an exit dialog instead of contacting the
        // server, and its OK button finishes it.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Yjgjzqaidsqco), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.acjzm95o), shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        clickOk(dialog);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void euReplyAsksConsentThenShowsUpdateDialog() throws Exception {
        // Lines: result 3, country field "1:FR", a third line, then the title, message and market
        // address. Unlike "0:DE", this reply brings up the consent dialog before any alert.
        String text = "3\n1:FR\np\nNew version\nUpdate now?\nmarket://details?id=new.app\n";
        MainActivity activity = launch(text);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(ShadowDialog.getLatestDialog(), R.id.sb7hghkwap0205);
        assertTrue(StartAppSDK.consent);
        assertTrue(consentSaved());
        assertEquals(SplashConfig.Theme.SKY, StartAppAd.splashConfig.theme);
        // The update alert exists only after the consent choice and some looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(update).getTitle().toString());
        assertEquals("Update now?", shadowOf(update).getMessage().toString());
        clickOk(update);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=new.app"), started.getData());

        // Once a choice is saved, a relaunch goes straight to the update dialog.
        ShadowDialog.reset();
        launch(text);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void updateReplyRules() throws Exception {
        // A first line that is not a number: nothing from the reply is used, the locale decides.
        MainActivity activity = launch("oops\n1:FR\n\nT\nM\n" + STORE + "\n");
        // The reply is ignored as a whole, so countryInfo falls back to the default locale's
        // country, "US" here, with the "0:" prefix.
        assertEquals("0:US", activity.countryInfo);
        assertNull(ShadowDialog.getLatestDialog());
        // Result 3 needs a market address, and a market address needs result 3.
        launch("3\n0:DE\n\nT\nM\nhttp://example.org/\n");
        assertNull(ShadowDialog.getLatestDialog());
        launch("2\n0:DE\n\nT\nM\n" + STORE + "\n");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentDialogFromButtonAndMenu() throws Exception {
        MainActivity activity = launch("0\n0:US\n");
        // Opened from the menu, the dialog has no callback, so cancelling it leaves consent null
        // and saves no answered flag.
        shadowOf(activity).clickMenuItem(R.id.qqxhzzqdrvyhw84);
        ShadowDialog.getLatestDialog().cancel();
        assertNull(StartAppSDK.consent);
        assertFalse(consentSaved());

        // The same dialog, opened by this button, saves acceptance together with the flag.
        activity.findViewById(R.id.Fxtkxjud6p0qle4yv).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.sb7hghkwap0205);
        assertTrue(StartAppSDK.consent);
        assertTrue(consentSaved());

        shadowOf(activity).clickMenuItem(R.id.qqxhzzqdrvyhw84);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Decline saves false and dismisses the dialog.
        click(dialog, R.id.gvatxvosag);
        assertFalse(StartAppSDK.consent);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeLinkFromButtonAndMenu() throws Exception {
        MainActivity activity = launch("0\n0:US\n");
        activity.findViewById(R.id.S0vmzykl).performClick();
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(activity).clickMenuItem(R.id.J3barfr0j);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(STORE), started.getData());
    }

    @Test
    public void noStoreAppDoesNotCrash() throws Exception {
        // With activity checking on, startActivity throws when no installed app resolves the
        // intent. The activity must survive and record no started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = launch("3\n0:DE\n\nT\nM\n" + STORE + "\n");
        clickOk(ShadowAlertDialog.getLatestAlertDialog());
        activity.findViewById(R.id.S0vmzykl).performClick();
        shadowOf(activity).clickMenuItem(R.id.J3barfr0j);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitButtonFinishes() throws Exception {
        MainActivity activity = launch("0\n0:US\n");
        activity.findViewById(R.id.f509g2gqulyf).performClick();
        assertTrue(activity.isFinishing());
    }
}
