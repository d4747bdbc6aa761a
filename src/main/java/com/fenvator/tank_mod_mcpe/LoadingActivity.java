/*
 * Shows a preview image for one item picked by intent extras. When the load button is pressed, a
 * background thread runs a timed two-phase progress display, and a play button then passes the
 * same four extras on to LoadingActivity2. The worker thread and the main thread share the
 * progress field: the worker changes it and posts text updates through uiHandler, which runs them
 * on the main thread. The load button stays disabled from the start of a run until play is
 * pressed. The options menu opens a link or the ad consent dialog, and a rating dialog appears
 * until its shown flag is stored.
 */
package com.fenvator.tank_mod_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {
    /**
     * Same file name and key values as in MenuActivity, so a consent answer given in either
     * activity lands in one shared preferences entry.
     */
    public static final String CONSENT_PREFS = "hepacxjfia5y";
    public static final String RATING_PREFS = "fuefnilv56zaanl";
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";
    private static final String RATING_SHOWN_KEY = "tzynlja";
    /**
     * category, index, title and variant all come from intent extras and are passed on unchanged
     * to LoadingActivity2.
     */
    String category;
    String index;
    private TextView statusText;
    private TextView titleText;
    String title;
    String variant;
    private Button loadButton;
    private Button playButton;
    private ProgressBar progressBar;
    /**
     * Counts from 0 up to 100 in each phase. The worker thread writes it, and runnables posted to
     * the main thread read it.
     */
    private int progress = 0;
    /**
     * Created during field setup on the thread that builds the activity, so posted runnables run
     * on that thread's looper, the UI thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Passes the choice and the current time to the StartApp SDK, then stores true under the
     * answered key whichever way the user chose. commit writes synchronously.
     */
    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE).edit().putBoolean(CONSENT_ANSWERED_KEY, true).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }

    /**
     * Returns null when the asset cannot be opened. It may also return null when decodeStream
     * cannot read the data as an image; the ImageView then shows nothing.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager assets = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream stream = assets.open(path);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * When no runnable is given, as from the options menu, cancelling the dialog (for example with
     * back) stores nothing. Only the two buttons save a choice in that case.
     */
    private void showConsentDialog(Runnable runnable) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        View dialogView = getLayoutInflater().inflate(R.layout.dwq13jce710b8h, null);
        final Button declineButton = (Button) dialogView.findViewById(R.id.gvatxvosag);
        final Button acceptButton = (Button) dialogView.findViewById(R.id.sb7hghkwap0205);
        dialog.setContentView(dialogView);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runnable != null) {
                    runnable.run();
                }
                saveConsent(false);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (runnable != null) {
                    runnable.run();
                    saveConsent(false);
                }
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runnable != null) {
                    runnable.run();
                }
                saveConsent(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.zmjwkqj00artx);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // These extra keys must match the ones MenuActivity puts and the ones the play button
        // forwards to LoadingActivity2.
        this.category = getIntent().getStringExtra("ll6i5gospwhkit5nh");
        this.index = getIntent().getStringExtra("ez7h34dubkds9i");
        this.loadButton = (Button) findViewById(R.id.p2n6pnmwljrvw);
        this.statusText = (TextView) findViewById(R.id.oozxs27);
        this.titleText = (TextView) findViewById(R.id.Cmrv8qacx);
        this.title = getIntent().getStringExtra("ucx1xhj9ql3");
        // String concatenation turns a missing title extra into the text "null" rather than
        // failing.
        this.titleText.setText(getString(R.string.brqyvlitjyxw) + " " + this.title);
        final ImageView imageView = (ImageView) findViewById(R.id.Kmo0lrlwi);
        this.playButton = (Button) findViewById(R.id.ol9rpk7q4ulnrcdny);
        this.variant = getIntent().getStringExtra("Slorfyatmqwq5rdfb");
        // Hidden until the worker thread finishes phase two.
        this.playButton.setVisibility(View.INVISIBLE);
        this.progressBar = (ProgressBar) findViewById(R.id.Zsux2429zr);
        // The file name joins category, variant and index. For example, "2", "x" and "1" give
        // "images/cumeam50yri2x1.jpg".
        imageView.setImageBitmap(loadAssetBitmap(this , "images/cumeam50yri" + this.category + this.variant + this.index + ".jpg"));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // Runs two simulated progress phases with random delays, then shows the play button.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Waits 711 ms before the first step of phase one.
                SystemClock.sleep(711L);
                while (progress < 100) {
                    Random random = new Random();
                    SystemClock.sleep(7L);
                    // Each phase one step sleeps 7 + (1..358) = 8 to 365 ms, so 100 steps take
                    // about 0.8 s to 36.5 s after the first pause.
                    SystemClock.sleep(random.nextInt(358) + 1);
                    progress++;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The text reads progress when it runs on the main thread, not when it
                            // was posted, so it can show a higher count than the step that posted
                            // it.
                            statusText.setText(String.valueOf(progress) + getString(R.string.J88iksvob9h3nf) + " " + title);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText("100% OK");
                        // The bar is hidden during the 1679 ms gap between the phases and then
                        // shown again.
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
                SystemClock.sleep(1679L);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Phase two takes 100 steps of 5 to 183 ms each (4 + nextInt(179) + 1). This
                // thread resets progress itself, so the second loop never sees phase one's 100.
                progress = 0;
                while (progress < 100) {
                    Random random = new Random();
                    SystemClock.sleep(4L);
                    SystemClock.sleep(random.nextInt(179) + 1);
                    progress++;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusText.setText(String.valueOf(progress) + getString(R.string.Xjpjcsnu61xqb) + " " + title);
                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Reset on the main thread after phase two, so a later run starts counting
                        // from zero.
                        progress = 0;
                        statusText.setText("100% OK");
                        playButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // The flag is written right after show() returns, so the rating dialog is not offered
        // again even if it is closed without rating.
        if (!getSharedPreferences(RATING_PREFS, MODE_PRIVATE).getBoolean(RATING_SHOWN_KEY, false)) {
            new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name)).setRateButtonPressedBackgroundColor(getResources().getColor(R.color.Bwd2qqcku)).setRateButtonTextColor(getResources().getColor(R.color.Wt6rgmmy6t9e)).setRateButtonBackgroundColor(getResources().getColor(R.color.Bwd2qqcku)).setDefaultNumberOfStars(5).setBodyBackgroundColor(getResources().getColor(R.color.Tgu0hnrnlhoo5)).setIconCloseColorFilter(getResources().getColor(R.color.Tgu0hnrnlhoo5)).setBodyTextColor(getResources().getColor(R.color.Wt6rgmmy6t9e)).showAppIcon(R.mipmap.ic_launcher).setHeaderBackgroundColor(getResources().getColor(R.color.psztufhf3ikj5)).build().show(getFragmentManager(), "custom-dialog");
            getSharedPreferences(RATING_PREFS, MODE_PRIVATE).edit().putBoolean(RATING_SHOWN_KEY, true).commit();
        }
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the screen to its starting state and enables the load button again, so a
                // new run can begin when the user comes back.
                playButton.setVisibility(View.INVISIBLE);
                statusText.setText("");
                loadButton.setBackgroundResource(R.drawable.xrkvn47bxf);
                loadButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                // Forwards the four values under the same keys this activity read them from.
                Intent intent = new Intent(LoadingActivity.this, LoadingActivity2.class);
                intent.putExtra("Slorfyatmqwq5rdfb", variant);
                intent.putExtra("ucx1xhj9ql3", title);
                intent.putExtra("ll6i5gospwhkit5nh", category);
                intent.putExtra("ez7h34dubkds9i", index);
                LoadingActivity.this.startActivity(intent);
            }
        });
        this.loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the load button here keeps a second worker thread from starting while
                // one is running. Only the play handler enables it again.
                playButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loadButton.setBackgroundResource(R.drawable.ieec1srzqswm);
                loadButton.setEnabled(false);
                statusText.setVisibility(View.VISIBLE);
                // Each press starts a new thread, but all threads share the one runnable and the
                // progress field.
                new Thread(runnable).start();
            }
        });
        StartAppAd.enableAutoInterstitial();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, including ids that neither branch handles.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.J3barfr0j) {
            try {
                // Opens the URI from a string resource with ACTION_VIEW. Any failure, such as no
                // app to handle it, is swallowed, so the tap simply does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.oob81zycfdr))));
            } catch (Exception unused) {
            }
        } else if (itemId == R.id.qqxhzzqdrvyhw84) {
            try {
                // With a null runnable, only the accept and decline buttons store a consent
                // answer.
                showConsentDialog(null);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
