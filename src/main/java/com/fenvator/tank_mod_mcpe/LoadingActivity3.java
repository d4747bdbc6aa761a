/*
 * Shows one item's picture from the app assets and, when the start button is pressed, runs a
 * worker thread that counts from 0 to 100 twice with random pauses, posting each step to the main
 * thread through handler. When the second count ends the next button appears; pressing it resets
 * the screen and opens PreviewActivity with the same four intent extras this activity received.
 * The options menu either opens a consent dialog, whose answer goes to StartAppSDK and to shared
 * preferences, or opens a link read from a string resource. The progress field is shared between
 * the worker thread and the posted UI updates.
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
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity3 extends AppCompatActivity {

    private Button startButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView headerText;
    private Button nextButton;
    /**
     * Created while the activity object is built on the main thread, so runnables the worker
     * thread posts here run on the main thread, where views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Step counter for both counting phases; the worker thread increments it, and code on the main
     * thread reads it and resets it to 0.
     */
    private int progress = 0;
    /**
     * Key of the boolean flag set once the consent dialog is answered; CONSENT_PREFS below is the
     * preference file name. PreviewActivity declares the same two values, so both screens write
     * one shared flag.
     */
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";
    public static final String CONSENT_PREFS = "hepacxjfia5y";
    /**
     * category, variant and index come from intent extras and together form the image asset name;
     * itemName goes into the header and progress text. All four are passed on to PreviewActivity
     * unchanged.
     */
    String category;
    String index;
    String itemName;
    String variant;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }
    
    /**
     * Opens the named file from the assets folder and decodes it. It returns null when the file
     * can't be opened, in which case the IOException is printed, and also when BitmapFactory can't
     * decode the data.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String assetName) {
        Bitmap bitmap = null;
        InputStream istr;
        AssetManager assetManager = ctx.getResources().getAssets();
        try {
            istr = assetManager.open(assetName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
   }
   
   
   
   /**
    * Passes the choice to StartAppSDK and stores a flag in CONSENT_PREFS marking that the
    * dialog was answered; the flag is true whichever choice was made.
    */
   private void recordConsent(final boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        final SharedPreferences sharedPreferences = getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(CONSENT_ANSWERED_KEY, true).commit();
    }
   
   /**
    * Callers must accept that runnable may be null, as both menu callers pass; the dialog is full
    * screen and has no title bar.
    */
   private void showConsentDialog(final Runnable runnable) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        final View v = this.getLayoutInflater().inflate(R.layout.dwq13jce710b8h, null);
        final Button declineButton = (Button) v.findViewById(R.id.gvatxvosag);
        final Button acceptButton = (Button) v.findViewById(R.id.sb7hghkwap0205);
        dialog.setContentView(v);
        // declineButton records refusal; acceptButton records acceptance. The runnable always runs
        // before the choice is recorded.
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (runnable != null) {
                    runnable.run();
                }
                recordConsent(false);
                dialog.dismiss();
            }
        });
        // On cancel, for example with the back key, refusal is recorded only when a runnable was
        // given, so with a null runnable cancelling stores nothing.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(final DialogInterface dialogInterface) {
                if (runnable != null) {
                    runnable.run();
                    recordConsent(false);
                }
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (runnable != null) {
                    runnable.run();
                }
                recordConsent(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // The layout has to be set before the findViewById calls below, which would return null
        // without it.
        setContentView(R.layout.o9sjetxpfdeeupv9y);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // A missing extra gives null here; the same keys are used again when forwarding to
        // PreviewActivity.
        category = getIntent().getStringExtra("ll6i5gospwhkit5nh");
        index = getIntent().getStringExtra("ez7h34dubkds9i");
        startButton = (Button) findViewById(R.id.llt3tsmsmtsk27w9);
        progressText = (TextView)findViewById(R.id.oozxs27);
        headerText = (TextView)findViewById(R.id.Cmrv8qacx);
        itemName = getIntent().getStringExtra("ucx1xhj9ql3");
        headerText.setText(getString(R.string.fxziafpsnavruqv9a) + " " + itemName);
                ImageView img = (ImageView)findViewById(R.id.Kmo0lrlwi);
        
        
        nextButton = (Button)findViewById(R.id.ol9rpk7q4ulnrcdny);
        variant = getIntent().getStringExtra("Slorfyatmqwq5rdfb");
        // Stays hidden until the second counting phase ends.
        nextButton.setVisibility(View.INVISIBLE);
        
        
        
        progressBar = (ProgressBar)findViewById(R.id.Zsux2429zr);
        
            // Runs on a separate thread started by startButton, because SystemClock.sleep would
            // freeze the screen on the main thread; views are changed only inside runnables posted
            // to handler. Phase one waits 809 ms, then 100 steps of 7 to 160 ms each (6 plus 1 +
            // nextInt(154), which is 1 to 154), about 0.7 to 16 seconds in all.
            final Runnable stepByStep = new Runnable() {

                @Override
                public void run() {
                    SystemClock.sleep(809);
                    while (progress < 100) {
                        Random r = new Random();
                        SystemClock.sleep(6);
                        SystemClock.sleep((1 + r.nextInt(154)));
                        progress++;
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // The posted runnable reads progress when it runs, not when it was
                                // posted, so the number shown can be ahead of the step that posted
                                // it.
                                progressText.setText((String.valueOf(progress) + getString(R.string.Muj11tyfxl2sych) + " " + itemName));

                            }
                        });
                    }
                    // Marks the end of phase one and hides the bar during the 1725 ms pause before
                    // it is shown again.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText("100% OK");
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
                    
                    SystemClock.sleep(1725);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    });
                    
                    // Second phase uses shorter pauses, 4 to 133 ms per step. This thread resets
                    // progress itself, so the second loop never sees the first phase's 100.
                    progress = 0;
                    while (progress < 100) {
                        Random r = new Random();
                        SystemClock.sleep(3);
                        SystemClock.sleep((1 + r.nextInt(130)));
                        progress++;
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                progressText.setText(String.valueOf(progress) + getString(R.string.A3pjrmkbd9z) + " " + itemName);

                            }
                        });
                    }

                    // The last update also sets progress back to 0 and reveals nextButton, the
                    // only way forward to the next screen.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.INVISIBLE);
                            progress = 0;
                            progressText.setText("100% OK");
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    });} };
                
                
                    
                
                
                // Puts the screen back in its starting state, restoring startButton's drawable and
                // enabling it, so after returning from PreviewActivity another run can start; this
                // activity is not finished, so it stays behind the new screen.
                nextButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nextButton.setVisibility(View.INVISIBLE);
                        progressText.setText("");
                        startButton.setBackgroundResource(R.drawable.xrkvn47bxf);
                        startButton.setEnabled(true);
                        progress = 0;
                        progressBar.setVisibility(View.INVISIBLE);

                        Intent intent = new Intent(LoadingActivity3.this, PreviewActivity.class);
                        intent.putExtra("Slorfyatmqwq5rdfb", variant);
                        intent.putExtra("ucx1xhj9ql3", itemName);
                        intent.putExtra("ll6i5gospwhkit5nh", category);
                        intent.putExtra("ez7h34dubkds9i", index);
                        startActivity(intent);

                    }
                });
                
                
                // The asset name is a fixed prefix plus category, variant and index; a null
                // extra becomes the text "null", and a missing asset leaves the image empty,
                // because loadAssetBitmap returns null.
                img.setImageBitmap(loadAssetBitmap(this, "images/cumeam50yri" + category + variant + index + ".jpg"));
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                img.setAdjustViewBounds(true);

                
        
        


        

        // Disables startButton so a second worker thread can't be started while one runs; only
        // nextButton's click enables it again.
        startButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                nextButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.ieec1srzqswm);
                startButton.setEnabled(false);
                progressText.setVisibility(View.VISIBLE);
                new Thread(stepByStep).start();
            }
        });
        
        
        

    }

    /**
     * Exceptions from showing the dialog or starting the link intent are swallowed, for example
     * when no app can open the link. True is returned for every item, including ones not handled
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            
            case R.id.qqxhzzqdrvyhw84: {
                try {
                    this.showConsentDialog(null);
                }
                catch (Exception e) {
                }
                break;
            }
            case R.id.J3barfr0j: {
                final Uri uri = Uri.parse(this.getString(R.string.oob81zycfdr));
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                catch (Exception e) {
                }
                break;
            }
            
        }
        return true;
    }
}
