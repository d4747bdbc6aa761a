/*
 * Shows a preview image and plays a two-phase fake loading sequence, then forwards the user to
 * LoadingActivity3 with the same four intent extras it received. The category, variant and index
 * extras pick the asset image, and itemName labels the header and status text. Clicking the load
 * button starts a background thread running rLoading. That thread sleeps random intervals,
 * increments the shared progress field and posts text updates through uiHandler, and it reveals
 * the next button when both phases finish. The options menu either opens a link taken from a
 * string resource or shows a consent dialog whose answer goes to StartAppSDK and into private
 * shared preferences.
 */
package com.fenvator.tank_mod_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity2 extends AppCompatActivity {

    /**
     * Preference key under which saveConsent records that the consent question was answered; it
     * lives in the CONSENT_PREFS file.
     */
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";

    // Handler to update UI from non-UI Thread (instantiation in UI Thread)
    private Handler uiHandler = new Handler();

    // Instance fields
    private ProgressBar progressBar;
    private TextView statusText;
    /**
     * Written by the loading thread and read by the posted UI runnables and click handlers, so the
     * text shown may be ahead of the step that posted it.
     */
    private int progress = 0;
    private Button nextButton;
    private Button loadButton;
    private TextView headerText;
    /**
     * Filled from intent extras in onCreate and passed on unchanged to the next activity.
     */
    String category;
    String index;

    /**
     * Reports the choice to the ad SDK with a fixed string and the current time, then stores only
     * the fact that an answer was given, not the answer itself.
     */
    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                consent);
        SharedPreferences settings = getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE);
        // commit() writes synchronously and returns a result, which is ignored here.
        settings.edit().putBoolean(CONSENT_ANSWERED_KEY, true).commit();
    }

    String itemName;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; onOptionsItemSelected handles its items.
        getMenuInflater().inflate(R.menu.xcohxph, menu);

        return true;
    }
    public static final String CONSENT_PREFS = "hepacxjfia5y";

    /**
     * Loads a bitmap from the app's assets.
     *
     * @param context  context whose assets are read
     * @param filename path of the asset
     * @return the decoded bitmap, or null if the asset could not be read
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {
        // Opens the asset as a stream; a missing file throws IOException, which is printed, and
        // null is returned.
        AssetManager manager = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = manager.open(filename);
            bitmap = BitmapFactory.decodeStream(is);
            // The stream is closed only after a successful decode; if decodeStream throws a
            // runtime error the stream stays open.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    String variant;

    @Override
    public void onBackPressed() {
        // Gives the ad SDK a chance to react to the back press before the normal back behaviour
        // finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Full-screen dialog with two buttons; the callback, when not null, runs before consent is
     * saved, and the menu passes null.
     */
    private void showConsentDialog(final Runnable callback){
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        LayoutInflater factory = getLayoutInflater();
        View view = factory.inflate(R.layout.dwq13jce710b8h, null);
        final Button declineBtn = (Button)view.findViewById(R.id.gvatxvosag);
        final Button acceptBtn = (Button)view.findViewById(R.id.sb7hghkwap0205);
        dialog.setContentView(view);
        // Declining and accepting differ only in the boolean passed to saveConsent; both also
        // dismiss the dialog.
        declineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveConsent(false);
                dialog.dismiss();
            }
        });
        // Back or outside-touch cancellation saves a declined consent only when a callback exists,
        // so with the menu's null callback nothing is stored.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.run();
                    saveConsent(false);
                }
            }
        });
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveConsent(true);
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yf0kboxgwbweh);
        // Portrait lock keeps the activity from being recreated by rotation while the loading
        // thread holds references to these views.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        category = getIntent().getStringExtra("ll6i5gospwhkit5nh");
        index = getIntent().getStringExtra("ez7h34dubkds9i");
        loadButton = (Button) findViewById(R.id.U7fb4qqujtnz);
        statusText = (TextView) findViewById(R.id.oozxs27);
        headerText = (TextView) findViewById(R.id.Cmrv8qacx);
        itemName = getIntent().getStringExtra("ucx1xhj9ql3");
        // Header reads as the string resource followed by a space and the item name; a missing
        // extra shows as "null".
        headerText.setText(getString(R.string.ylledy4rm0sxdys) + " " + itemName);
        ImageView imageView = (ImageView) findViewById(R.id.Kmo0lrlwi);
        nextButton = (Button) findViewById(R.id.ol9rpk7q4ulnrcdny);
        variant = getIntent().getStringExtra("Slorfyatmqwq5rdfb");
        // Stays hidden until the second loading phase completes.
        nextButton.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.Zsux2429zr);
        // Show the preview image from the assets
        imageView.setImageBitmap(LoadingActivity2.loadAssetBitmap(this,"images/cumeam50yri"
                + category + variant + index + ".jpg"));
        // Scale image proportionately based on image height and width of the original image that loaded into the view
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Together with FIT_CENTER, this sizes the view to the bitmap's aspect ratio; a null
        // bitmap just leaves the view empty.
        imageView.setAdjustViewBounds(true);

        // Create Runnable object
        final Runnable rLoading = new Runnable() {
            // Runs off the UI thread, so every view change below goes through uiHandler.post.
            public void run() {
                // Short pause before the first phase
                android.os.SystemClock.sleep(823);
                // Create a repeating text message on UI part
                while (progress < 100) {
                    Random random = new Random();
                    android.os.SystemClock.sleep(7);
                    // Each first-phase step sleeps 7 ms plus 1 to 325 ms, so 8 to 332 ms; 100
                    // steps take about 0.8 to 33.2 s, near 17 s on average, after the 823 ms
                    // opening pause.
                    int timing = random.nextInt(325)+1;

                    android.os.SystemClock.sleep(timing);
                    progress++;

                    // Display the current progress within a message
                    uiHandler.post(new Runnable() {
                        public void run() {
                            // Update text within the thread
                            statusText.setText(String.valueOf(progress)
                                    +getString(R.string.Ifg8okqb)+
                                    " "+itemName);
                        }
                    });
                }

                // Shows the first-phase completion text and hides the bar, which is shown again
                // after the 1734 ms pause.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText("100% OK");
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });

                // Pause between the two phases
                android.os.SystemClock.sleep(1734);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                });

                // This thread resets progress itself, so the second loop never sees the first
                // phase's 100.
                progress = 0;
                while (progress < 100) {
                    Random random = new Random();

                    android.os.SystemClock.sleep(4);
                    // Second-phase steps are faster: 4 ms plus 1 to 168 ms, so 5 to 172 ms each,
                    // about 0.5 to 17.2 s for 100 steps.
                    int timing = random.nextInt(168)+1;

                    android.os.SystemClock.sleep(timing);
                    progress++;

                    // Display the current progress within a message
                    uiHandler.post(new Runnable() {
                        public void run() {
                            // Update text within the thread
                            statusText.setText(String.valueOf(progress)
                                    + getString(R.string.Jionblsuab4cvw)+
                                    " "+itemName);
                        }
                    });
                }

                // Final UI step: hides the bar, clears progress on the UI thread and reveals the
                // next button.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        progress = 0;
                        statusText.setText("100% OK");
                        nextButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        // Reset the screen and open the next activity
        // Make use of an anonymous inner class
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the idle state (load button enabled with its normal background) so the
                // sequence can run again when the user returns.
                nextButton.setVisibility(View.INVISIBLE);
                statusText.setText("");
                loadButton.setBackgroundResource(R.drawable.xrkvn47bxf);
                loadButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                // Forwards the same four extras under the same keys that onCreate read, so
                // LoadingActivity3 can rebuild the same item.
                Intent i = new Intent(LoadingActivity2.this, LoadingActivity3.class);
                i.putExtra("Slorfyatmqwq5rdfb", variant);
                i.putExtra("ucx1xhj9ql3", itemName);
                i.putExtra("ll6i5gospwhkit5nh", category);
                i.putExtra("ez7h34dubkds9i", index);
                startActivity(i);
            }
        });

        // Set the listener for the button to start the long-running task
        // Make use of an anonymous inner class
        loadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                nextButton.setVisibility(View.INVISIBLE);
                // The status text is also made visible in case it was hidden; the previous text
                // stays until the thread's first update arrives.
                progressBar.setVisibility(ProgressBar.VISIBLE);
                // Disable the button
                loadButton.setBackgroundResource(R.drawable.ieec1srzqswm);
                // Disabling the button keeps a second click from starting another thread that
                // would share progress.
                loadButton.setEnabled(false);

                statusText.setVisibility(View.VISIBLE);

                // Start long-running operation in a background thread
                new Thread(rLoading).start();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Uri googlePlay;
        // Each switch returns true for its own item id, so at most one action runs per selection.
        switch(item.getItemId()){
            case R.id.J3barfr0j:
                // The link comes from a string resource; any failure to start the viewer, such as
                // no app handling the URI, is swallowed.
                googlePlay = Uri.parse(getString(R.string.oob81zycfdr));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, googlePlay));
                }
                catch (Exception e) {
                    // ignored
                }
                return true;
        }

        switch(item.getItemId()){
            case R.id.qqxhzzqdrvyhw84:
                try {
                    // Passing null means no callback runs on decline or accept, and cancelling
                    // stores nothing.
                    showConsentDialog(null);
                }
                catch (Exception e) {
                    // ignored
                }
                return true;
        }
        // Unhandled ids are also reported as consumed, so the superclass never handles them.
        return true;
    }
}
