/*
 * Shows four items on a portrait screen. Each item has an image button and a plain button, and
 * both start LoadingActivity with one identical set of four string extras. Within this activity
 * the first extra is fixed at "3" and the fourth extra is fixed to one string resource; only the
 * third extra changes, from 1 to 4. The back key and a dedicated button both route through
 * onBackPressed, which lets StartAppAd react before the activity finishes. The options menu opens
 * a link or shows a consent dialog, and saveConsent reports the answer to StartAppSDK and flags it
 * in shared preferences.
 */
package com.fenvator.tank_mod_mcpe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ThirdSectionActivity extends AppCompatActivity {
    /**
     * Key of the answered flag; the other section activities use the same key, so they share one
     * value.
     */
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";
    /**
     * Private preferences file holding the answered flag. It has the same name in each section
     * activity.
     */
    public static final String CONSENT_PREFS = "hepacxjfia5y";


    /**
     * Sends the choice and the current time in milliseconds to the ad SDK, then writes true under
     * the answered key for either choice. commit is synchronous, so the write finishes before the
     * dialog is dismissed.
     */
    private void saveConsent(boolean consentGiven) {
        StartAppSDK.setUserConsent(this, "pas",
                System.currentTimeMillis(),
                consentGiven
        );
        getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE)
                .edit()
                .putBoolean(CONSENT_ANSWERED_KEY, true)
                .commit();
    }

    @Override
    public void onBackPressed() {

        // Runs the ad SDK back hook before super finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the shared menu resource; returning true displays it.
        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }

    /**
     * Builds a full-screen, untitled dialog from the consent layout. Both buttons are wired before
     * show is called, and both follow the same order: run the callback if it is not null, save the
     * choice, dismiss.
     */
    private void showConsentDialog(final Runnable callback) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dwq13jce710b8h, null);
        Button consentDeclineButton = (Button) view.findViewById(R.id.gvatxvosag);
        Button consentAcceptButton = (Button) view.findViewById(R.id.sb7hghkwap0205);

        dialog.setContentView(view);

        // Decline saves false before dismissing. Because dismiss skips the cancel listener, the
        // decline is recorded only once.
        consentDeclineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveConsent(false);

                dialog.dismiss();
            }
        });

        // A cancel, such as the back key, is treated as a decline only when a callback is present.
        // The menu passes null, so cancelling from there records nothing.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.run();
                    saveConsent(false);
                }
            }
        });

        // Accept saves true, then closes the dialog.
        consentAcceptButton.setOnClickListener(new View.OnClickListener() {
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
        setContentView(R.layout.kgjozkcon);

        // Forces portrait orientation for this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The views come in four row pairs, an image button and a text button, and both views of a
        // pair start the same intent.
        ImageButton itemImageButton1 = (ImageButton) findViewById(R.id.Nfnp6josgc);
        Button itemButton1 = (Button) findViewById(R.id.ej0bryr11sqjvxc);
        ImageButton itemImageButton2 = (ImageButton) findViewById(R.id.khzp7albvhw2m);
        Button itemButton2 = (Button) findViewById(R.id.Oukgr6sv);
        ImageButton itemImageButton3 = (ImageButton) findViewById(R.id.Pfiinjcnfwe);
        Button itemButton3 = (Button) findViewById(R.id.Mpzws0pk8kbs6gi);
        ImageButton itemImageButton4 = (ImageButton) findViewById(R.id.tsmm3hsxxdii7ghx9);
        Button itemButton4 = (Button) findViewById(R.id.inwrcjlf);
        // The back button calls onBackPressed, so the ad hook runs here too.
        Button button = (Button) findViewById(R.id.ogclplj);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Intent for row 1. The first extra "3" and the second extra "x" are the same for every
        // row. The third extra "1" picks the item, and the fourth extra is this section's string
        // resource.
        itemImageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "1");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
        // Same extras as the image button of row 1, so the two views are interchangeable.
        itemButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "1");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
        // Row 2: only the third extra changes, to "2".
        itemImageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "2");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
        itemButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "2");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
        // Row 3 uses "3" as the third extra; the rest match row 1.
        itemImageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "3");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
        itemButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "3");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
        // Row 4 uses "4" as the third extra, and the text button below repeats the same intent.
        itemImageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "4");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
        itemButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ThirdSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "3");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "4");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.I51ozro4c8));
                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Parses the link from a string resource and opens it with ACTION_VIEW. If no app can open
        // it, the exception is ignored.
        if (id == R.id.J3barfr0j) {
            Uri uri = Uri.parse(getString(R.string.oob81zycfdr));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
            return true;

        }
        // Shows the consent dialog without a callback; any exception is ignored and the item still
        // counts as handled.
        if (id == R.id.qqxhzzqdrvyhw84) {
            try {
                showConsentDialog(null);
            } catch (Exception e) {
            }
            return true;

        }
        // All other ids are consumed as well, so the superclass never receives them.
        return true;
    }
}
