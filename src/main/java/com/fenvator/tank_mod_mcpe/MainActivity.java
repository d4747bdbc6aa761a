/*
 * Runs the app's home screen: it starts the ad SDK, asks a remote server for settings on a
 * background thread, and wires the buttons to the section screens. The worker thread packs the
 * HTTP response, or local defaults when the request fails, into a Bundle and posts it to
 * messageHandler on the main thread. The handler copies the values into fields and passes control
 * to runWithConsent, which either shows the consent dialog or runs the ad setup directly. That
 * setup may post updateDialog, which reads the fields the handler just filled. Consent answers are
 * stored in private shared preferences, so the dialog appears automatically only until one answer
 * is recorded.
 */
package com.fenvator.tank_mod_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    /**
     * Set from the handler's Bundle; its first character is '1' when the user counts as EU, as in
     * "1:DE".
     */
    String countryInfo;
    /**
     * Matched exactly and case-sensitively against the locale's country code; a hit makes the
     * consent dialog required.
     */
    String[] euCountryCodes = {
            "NO", "DK", "EE", "LT", "MC", "AT", "ME", "CY", "IE", "CZ", "YT", "IT", "LV", "FI", "HR",
            "RE", "MF", "FR", "DE", "GR", "BM", "BG", "PL", "NC", "TF", "AI", "BE", "PM", "GL", "GI",
            "HU", "PN", "SX", "AX", "SE", "GB", "VA", "JE", "GG", "AW", "CW", "SM", "IS", "LI", "EU",
            "SK", "SH", "AD", "MQ", "BL", "SI", "ES", "FK", "MS", "GF", "GP", "TC", "WF", "PF", "IO",
            "VG", "KY", "LU", "MT", "GS", "PT", "RO", "NL"
    };
    /**
     * Preference key whose true value means the user has already answered the consent dialog.
     */
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";
    public static final String CONSENT_PREFS = "hepacxjfia5y";

    /**
     * Passes the answer to the ad SDK with the current time, then marks the question as answered.
     * The flag is what lets runWithConsent skip the dialog on later launches.
     */
    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent (this, "pas", System.currentTimeMillis(), consent);
        // commit() writes synchronously, so the flag is on disk before the dialog closes.
        getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE).edit().putBoolean(CONSENT_ANSWERED_KEY, true).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }

    /**
     * Lets the ad SDK react to the back press first; the default handling then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Every path through the dialog runs the callback before recording the answer, so the ad setup
     * proceeds whether the user agrees or not. Passing null, as the privacy button and menu do,
     * only records the answer.
     */
    private void showConsentDialog(final Runnable callback) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.dwq13jce710b8h, null);
        Button btnNo = (Button) view.findViewById(R.id.gvatxvosag);
        Button btnYes = (Button) view.findViewById(R.id.sb7hghkwap0205);
        dialog.setContentView(view);
        btnNo.setOnClickListener(new View.OnClickListener () {

                    @ Override
                    public void onClick (View v) {
                        if (callback != null) {
                            callback.run();
                        }
                        saveConsent (false);
                        dialog.dismiss ();
                    }
                });
        // Triggered by the back key while the dialog is open. The answer is recorded as false only
        // when a callback was given, so with a null callback cancelling records nothing.
        dialog.setOnCancelListener (new DialogInterface. OnCancelListener () {
                    @Override
                    public void onCancel (DialogInterface dialog) {
                        if (callback != null) {
                            callback.run();
                            saveConsent (false);

                        }
                    }
                });
        btnYes.setOnClickListener(new View.OnClickListener () {

                    @ Override
                    public void onClick (View v) {
                        if (callback != null) {
                            callback.run();
                        }
                        saveConsent (true);

                        dialog.dismiss ();
                    }
                });
        dialog.show ();
    }

    /**
     * If an answer was stored earlier the callback runs at once. Otherwise the dialog is shown
     * only when needConsent is true, and non-EU users go straight to the callback without any
     * answer being stored.
     */
    private void runWithConsent(boolean needConsent, final Runnable callback) {
        SharedPreferences prefs = getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE);
        if (prefs.getBoolean(CONSENT_ANSWERED_KEY, false)) {
            callback.run();
            return;
        }
        if(needConsent) showConsentDialog(callback);	else callback.run();
    }

    /**
     * Fields from here to dialogMessage are written by messageHandler and read later by
     * updateDialog, so they must be set before it runs.
     */
    String targetUrl;
    String serverParam2;
    String dialogTitle;
    String dialogMessage;
    /**
     * Shows a non-cancelable dialog with the server-supplied title and message, so the user can
     * only leave it through OK.
     */
    final Runnable updateDialog = new Runnable() {
        @Override
        public void run() {
            try {
                // The Material alert theme is only available from API 21, so older devices fall
                // back to the default builder theme.
                AlertDialog.Builder alertDialog = Build. VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder (MainActivity. this , android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder (MainActivity. this );

                alertDialog
                        .setTitle (dialogTitle)
                        .setIcon (android.R.drawable. ic_dialog_info)
                        .setMessage (dialogMessage)

                        .setPositiveButton (android.R.string. ok , new DialogInterface. OnClickListener () {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                Uri targetAddress = Uri. parse (targetUrl);
                                Intent targetIntent = new Intent(Intent.ACTION_VIEW, targetAddress);
                                // Swallows failures such as no app being able to handle the URI,
                                // leaving the user on the main screen.
                                try {
                                    startActivity(targetIntent);
                                } catch (Exception e) {

                                }

                            }
                        })


                        .setCancelable (false)
                        .show ();
            } catch (Exception e) {}
        }
    };

    /**
     * Shown from onCreate when there is no active network; its only button closes the activity.
     */
    final Runnable exitDialog = new Runnable() {
        @Override
        public void run() {
            try {
                AlertDialog.Builder alertDialog = Build. VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder (MainActivity. this , android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder (MainActivity. this );


                alertDialog
                        .setIcon (android.R.drawable. ic_dialog_info)
                        .setMessage (getString(R.string.acjzm95o))

                        .setPositiveButton (android.R.string. ok , new DialogInterface. OnClickListener () {
                            @Override
                            public void onClick (DialogInterface dialog, int which) {
                                finish();

                            }
                        })
                        .setTitle(getString(R.string.Yjgjzqaidsqco))

                        .setCancelable (false)
                        .show ();
            } catch (Exception e) {}
        }
    };
    /**
     * volatile so the worker thread sees the assignment made later in onCreate on the main thread.
     */
    volatile Handler messageHandler;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad SDK is initialised before anything else, and its automatic splash is disabled so
        // the splash is only shown from the consent callback.
        StartAppSDK.init(this, getString(R.string.Hlsdjczijpox), true);
        StartAppAd.disableSplash();
        // Runs on a separate thread because it performs blocking network I/O, which Android
        // forbids on the main thread.
        final Runnable updateChecking = new Runnable() {
            @Override
            public void run() {
                String dialogTitleLocal = "";
                String dialogMessageLocal = "";
                String serverParam = "";
                // getLocales() exists only from API 24; older versions read the deprecated single
                // locale field.
                String localeCountry = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getResources().getConfiguration().getLocales().get(0).getCountry() : getResources().getConfiguration().locale.getCountry();
                boolean isEu = Arrays.asList(euCountryCodes).contains(localeCountry);
                String countryInfoLocal = "0";
                if(isEu) countryInfoLocal = "1";
                // Builds the fallback country info, for example locale "DE" gives "1:DE" and "US"
                // gives "0:US".
                countryInfoLocal += ":" + localeCountry;
                int intResult = 0;
                String tempUrl = "";
                HttpURLConnection con = null;
                try {
                    // The request URL is a string resource with a query parameter taken from
                    // another resource.
                    URL path = new URL (getString(R.string.Jzu9dmjd7e) + "?i=" + getString(R.string.Kaufzglezq));
                    con = (HttpURLConnection) path. openConnection ();
                    con.connect ();
                    int code = con. getResponseCode ();
                    // Any non-200 status leaves every value at its local default, with intResult
                    // 0.
                    if (code == HttpURLConnection. HTTP_OK ) {
                        try {
                            // Pre-filling with empty strings means lines the server did not send
                            // read as "" rather than null.
                            String lines[] = {"","","","","","","","","","","","","","",""};
                            int arrayCounter = 0;
                            BufferedReader reader = new BufferedReader (new InputStreamReader (con. getInputStream ()));
                            String str;

                            // At most the first ten lines of the response are kept
                            while ((str = reader. readLine ()) != null & arrayCounter < 10)
                            {
                                lines[arrayCounter] = str;
                                arrayCounter++;
                            }
                            // If the first line is not an integer, parseInt throws and the outer
                            // catch leaves all defaults untouched, because every assignment comes
                            // after this parse.
                            intResult = Integer.parseInt(lines[0]);
                            if(intResult != 0) {
                                countryInfoLocal = lines[1];
                                tempUrl = lines[5];
                                serverParam = lines[2];
                                dialogMessageLocal = lines[4];
                                dialogTitleLocal = lines[3];
                            } else {
                                countryInfoLocal = lines[1];
                            }
                        } finally {
                            con. disconnect ();
                        }
                    } else {
                        con. disconnect();
                    }

                } catch (Exception e) {
                    if (con != null) con. disconnect ();
                }
                // Waits until onCreate has assigned messageHandler, since the thread is started
                // before the handler is created.
                while (messageHandler == null) {

                }
                Message msg = messageHandler.obtainMessage();
                Bundle b = new Bundle();
                // These keys must match the ones read in handleMessage; a mismatch yields null or
                // 0 there.
                b.putString("S9xjti1jlfo", dialogTitleLocal);
                b.putString("nybyej1zihx4", dialogMessageLocal);
                b.putString("Sood2v4hr2mfp1a", serverParam);
                b.putInt("skrnxpzbsmnx9kp", intResult);
                b.putString("hmb1pcilxrrr", tempUrl);
                b.putString("Jedjba4xyvbph", countryInfoLocal);
                msg.setData(b);
                messageHandler.sendMessage(msg);



            }
        };


        // A null active network is treated as offline. In that case no thread starts, no message
        // arrives, and the consent and ad setup never run.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context. CONNECTIVITY_SERVICE );

        NetworkInfo activeNetwork = cm. getActiveNetworkInfo ();
        boolean isConnected = activeNetwork != null;
        if(isConnected == false) {
            exitDialog.run();
        } else {
            Thread updateThread = new Thread(updateChecking);
            updateThread.start();
        }

        // Created on the main thread, so handleMessage runs on the main looper and may touch views
        // and dialogs.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                int intResult = b.getInt("skrnxpzbsmnx9kp");
                targetUrl = b.getString("hmb1pcilxrrr");
                serverParam2 = b.getString("Sood2v4hr2mfp1a");

                countryInfo = b.getString("Jedjba4xyvbph");
                boolean isEu = false;
                if(countryInfo.charAt(0) == '1') {
                    isEu = true;
                }

                dialogTitle = b.getString("S9xjti1jlfo");
                dialogMessage = b.getString("nybyej1zihx4");
                // The ad setup below runs only after the consent step has been answered or
                // skipped.
                runWithConsent(isEu, new Runnable() {
                    @Override
                    public void run() {
                        StartAppAd. showSplash (MainActivity. this , savedInstanceState,
                                new SplashConfig ()
                                        . setTheme ( SplashConfig.Theme.SKY ) );
                        // Sets a 67-second gap between interstitials, then turns automatic
                        // interstitials off.
                        StartAppAd. setAutoInterstitialPreferences (
                                new AutoInterstitialPreferences ()
                                        . setSecondsBetweenAds (67) );
                        StartAppAd.disableAutoInterstitial();

                        // Only result code 3 with a URL beginning with the literal prefix "mark"
                        // shows updateDialog, posted 284 ms later on the main looper.
                        if(intResult == 3 & targetUrl.startsWith("mark")) {
                            final Handler handler = new Handler ();
                            handler.postDelayed (updateDialog, 284);

                        }

                    }
                });
            }
        };

        setContentView(R.layout.activity_main);
        // Locks the screen to portrait regardless of device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final Button buttonSection1 = (Button) findViewById(R.id.neeknvgn5of5wslxz);
        final Button buttonSection2 = (Button) findViewById(R.id.B4jlgytvurhxvw);
        final Button buttonSection3 = (Button) findViewById(R.id.mrjm9ryhrzisl5c);
        final Button buttonSection4 = (Button) findViewById(R.id.jgupph1tj0lz);
        final Button buttonInfo = (Button) findViewById(R.id.k4s9ps1bqc9);
        final Button buttonShare = (Button) findViewById(R.id.S0vmzykl);
        final Button btnPrivacy = (Button) findViewById(R.id.Fxtkxjud6p0qle4yv);
        final Button btnExitFromMain = (Button) findViewById(R.id.f509g2gqulyf);
        // Each section button opens its own activity on top of this one.
        buttonSection1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, FirstSectionActivity.class);
                startActivity(intent);

            }
        });
        buttonSection2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MenuActivity.class);
                startActivity(intent);

            }
        });
        buttonSection3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ThirdSectionActivity.class);
                startActivity(intent);
            }
        });
        buttonSection4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, FourthSectionActivity.class);
                startActivity(intent);
            }
        });
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, FifthSectionActivity.class);
                startActivity(intent);
            }
        });
        // Opens the URL stored in a string resource; if no app handles it, the exception is
        // ignored.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri sendAddress = Uri.parse(getString(R.string.oob81zycfdr));
                try {
                    Intent intent = new Intent (Intent. ACTION_VIEW , sendAddress);
                    MainActivity. this .startActivity(intent);
                } catch (Exception e) {}
            }
        });
        // Reopens the consent dialog with no callback, so it only re-records the user's answer.
        btnPrivacy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        try {
                            showConsentDialog(null);
                        } catch (Exception e) {

                        }
                    }
                });
        // Routes through onBackPressed so the ad SDK hook runs before the activity finishes.
        btnExitFromMain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Same action as the share button.
            case R.id.J3barfr0j:
                Uri sendAddress = Uri.parse(getString(R.string.oob81zycfdr));
                try {
                    Intent intent = new Intent (Intent. ACTION_VIEW , sendAddress);
                    startActivity(intent);
                } catch (Exception e) {
                }

                return true;
            // Same action as the privacy button.
            case R.id.qqxhzzqdrvyhw84:
                try {
                    showConsentDialog(null);
                } catch (Exception e) {

                }
                return true;
            // Every item, known or not, is reported as handled.
            default:
                return true;
        }
    }
}
