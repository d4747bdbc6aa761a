/*
 * Shows a portrait screen whose only button goes back, plus an options menu that either opens a
 * link from a string resource or shows an ad consent dialog. The back path always passes through
 * StartAppAd.onBackPressed before the normal activity handling. The consent dialog hands the
 * user's choice to StartAppSDK through saveConsent. saveConsent also records, in private shared
 * preferences, that the question has been answered.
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

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class FifthSectionActivity extends AppCompatActivity {
    /**
     * Preference key whose true value marks the consent question as answered. The same key and
     * file name appear in each section activity, so all of them read and write one shared flag.
     */
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";
    public static final String CONSENT_PREFS = "hepacxjfia5y";


    /**
     * Passes the choice to the ad SDK, stamped with the current time, and then sets the answered
     * flag. The flag is true for both accept and decline, because it records that an answer
     * exists, not what it was. commit writes synchronously, so the flag is stored before the
     * caller dismisses the dialog.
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

        // The ad SDK is notified first; super then finishes this activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }

    /**
     * Builds a full-screen light dialog from the consent layout. Decline and accept each run the
     * optional callback, save the choice and dismiss. dismiss does not fire the cancel listener,
     * so one click saves only once.
     */
    private void showConsentDialog(final Runnable callback) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dwq13jce710b8h, null);
        Button consentDeclineButton = (Button) view.findViewById(R.id.gvatxvosag);
        Button consentAcceptButton = (Button) view.findViewById(R.id.sb7hghkwap0205);

        dialog.setContentView(view);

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

        // Runs when the dialog is cancelled, for example by the back key. The choice is saved only
        // when a callback exists; the menu passes null, so cancelling from there leaves the
        // question unanswered.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.run();
                    saveConsent(false);
                }
            }
        });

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
        setContentView(R.layout.fucjfn2z2rsaolz);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        Button button = (Button) findViewById(R.id.ogclplj);

        // Reuses onBackPressed, so this button gets the same ad hook as the hardware back key.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the URL in any app that handles ACTION_VIEW. Exceptions such as having no handler
        // are swallowed, so the tap then does nothing.
        if (id == R.id.J3barfr0j) {
            Uri uri = Uri.parse(getString(R.string.oob81zycfdr));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
            return true;

        }
        if (id == R.id.qqxhzzqdrvyhw84) {
            try {
                showConsentDialog(null);
            } catch (Exception e) {
            }
            return true;

        }
        // Every other id is also reported as handled, so the superclass implementation is never
        // consulted.
        return true;
    }
}
