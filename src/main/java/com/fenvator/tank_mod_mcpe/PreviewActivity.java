/*
 * Shows the same item's asset image as LoadingActivity3, with a header built from two string
 * resources around itemName, using the category, variant, index and itemName extras that
 * LoadingActivity3 passes. The on-screen button and the back key both go through onBackPressed,
 * which hands the event to StartAppAd before the activity is closed. The options menu matches
 * LoadingActivity3's: a consent dialog whose answer goes to StartAppSDK and shared preferences, or
 * a link read from a string resource.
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
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;

public class PreviewActivity extends AppCompatActivity {

    /**
     * Same preference file and key as LoadingActivity3, so an answer given on either screen sets
     * the same flag.
     */
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";
    public static final String CONSENT_PREFS = "hepacxjfia5y";
    String category;
    String index;
    String itemName;
    String variant;
    private TextView headerText;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }

    /**
     * Returns null when the asset can't be opened or decoded, which leaves the image view empty.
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

    @Override
    public void onBackPressed() {
        // StartAppAd gets the back press before super.onBackPressed closes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    /**
     * Passes the choice and the current time to StartAppSDK; commit() writes the flag
     * synchronously, and the flag is true for either answer.
     */
    private void recordConsent(final boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        final SharedPreferences sharedPreferences = getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(CONSENT_ANSWERED_KEY, true).commit();
    }

    /**
     * Decline and accept each run the runnable if given, record the choice and dismiss; cancelling
     * records refusal only when the runnable is non-null, and both menu callers pass null.
     */
    private void showConsentDialog(final Runnable runnable) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        final View v = this.getLayoutInflater().inflate(R.layout.dwq13jce710b8h, null);
        final Button declineButton = (Button) v.findViewById(R.id.gvatxvosag);
        final Button acceptButton = (Button) v.findViewById(R.id.sb7hghkwap0205);
        dialog.setContentView(v);
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (runnable != null) {
                    runnable.run();
                }
                recordConsent(false);
                dialog.dismiss();
            }
        });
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



        // The layout has to be set before the views below are looked up.
        setContentView(R.layout.yxse56ehjz);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A missing extra gives null, which appears as the text "null" in the asset name and the
        // header.
        category = getIntent().getStringExtra("ll6i5gospwhkit5nh");
        index = getIntent().getStringExtra("ez7h34dubkds9i");
        ImageView img = (ImageView)findViewById(R.id.Kmo0lrlwi);
        variant = getIntent().getStringExtra("Slorfyatmqwq5rdfb");
        headerText = (TextView)findViewById(R.id.Cmrv8qacx);

        itemName = getIntent().getStringExtra("ucx1xhj9ql3");
        headerText.setText(getString(R.string.Pflaentk5j1) + " " + itemName + " " + getString(R.string.jenjkvqgkjepr));

        // Calls onBackPressed directly so the button and the back key take the same path,
        // including the StartAppAd call.
        Button previewButton = (Button)findViewById(R.id.ogclplj);
        previewButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.onBackPressed();
            }
        });

        // Builds the asset name the same way as LoadingActivity3, so the same extras show the same
        // image on both screens.
        img.setImageBitmap(loadAssetBitmap(this, "images/cumeam50yri" + category + variant + index + ".jpg"));
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setAdjustViewBounds(true);





    }

    /**
     * True is returned for every item; exceptions from the dialog or the link intent are ignored.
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
