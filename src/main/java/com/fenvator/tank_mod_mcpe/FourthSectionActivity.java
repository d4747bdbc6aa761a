/*
 * Builds a screen whose item buttons all start LoadingActivity with the same four string extras,
 * differing only in the item number, while a back button, the options menu and a consent dialog
 * handle navigation and ad consent. A tap goes from a listener straight to startActivity, and no
 * state is kept between taps. Consent choices go to StartAppSDK and leave a flag in private
 * preferences.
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

/**
 * Main screen of section "4": four items, each reachable through an image button and a text
 * button, open LoadingActivity with the item's number.
 */
public class FourthSectionActivity extends AppCompatActivity {
    /**
     * Preference key set to true once a choice is saved. The stored value says the question was
     * answered, not which answer was given.
     */
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";
    /**
     * Name of the private preferences file that holds that flag. It is public, so other code can
     * open the same file.
     */
    public static final String CONSENT_PREFS = "hepacxjfia5y";


    /**
     * Hands the choice and the current time in milliseconds to StartAppSDK, then writes the
     * answered flag. commit() writes synchronously, so the flag can be read back as soon as this
     * returns, which the tests rely on.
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

        // Runs before super.onBackPressed(), which finishes this activity, so the ad SDK gets the
        // back event while the screen is still active.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }

    /**
     * Shows the consent dialog. The callback may be null; when present, it runs before the choice
     * is saved on every path that saves one. Accept saves true, decline saves false, and both
     * dismiss the dialog themselves.
     */
    private void showConsentDialog(final Runnable callback) {
        // Full-screen light theme with no title bar, so the inflated layout fills the window.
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

        // Cancelling (back key or a touch outside) saves a refusal only when a callback was given.
        // When the dialog is opened from the menu with null, a cancel leaves both consent and the
        // answered flag untouched, so the question still counts as unanswered.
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
        setContentView(R.layout.activity_fourth_section);

        // Fixes this screen to portrait whatever the device's rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Each of the four items has an image button and a text button. Both views of an item send
        // identical extras, so the pairs differ only in the item number.
        ImageButton itemImageButton1 = (ImageButton) findViewById(R.id.Nfnp6josgc);
        Button itemButton1 = (Button) findViewById(R.id.ej0bryr11sqjvxc);
        ImageButton itemImageButton2 = (ImageButton) findViewById(R.id.khzp7albvhw2m);
        Button itemButton2 = (Button) findViewById(R.id.Oukgr6sv);
        ImageButton itemImageButton3 = (ImageButton) findViewById(R.id.Pfiinjcnfwe);
        Button itemButton3 = (Button) findViewById(R.id.Mpzws0pk8kbs6gi);
        ImageButton itemImageButton4 = (ImageButton) findViewById(R.id.tsmm3hsxxdii7ghx9);
        Button itemButton4 = (Button) findViewById(R.id.inwrcjlf);
        // On-screen back button. It calls onBackPressed, so a tap takes the same path as the
        // system back key, ad hook included.
        Button button = (Button) findViewById(R.id.ogclplj);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Item 1 through its image. Every handler builds a fresh intent with the same section, the
        // constant "x" and the same name string, and only ez7h34dubkds9i changes, from "1" to "4"
        // down the list.
        itemImageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                // Section number for this activity; "4" here. Each section activity passes its own
                // value.
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "1");
                // All four items share this one name, so LoadingActivity receives no item-specific
                // text besides the number in ez7h34dubkds9i.
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
        // Text button of item 1. Its extras match the image button above, so either view opens the
        // same item.
        itemButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "1");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
        // Item 2: the same extras as item 1, except that ez7h34dubkds9i is "2".
        itemImageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "2");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
        itemButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "2");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
        // Item 3, with ez7h34dubkds9i set to "3" for both of its views.
        itemImageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "3");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
        itemButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "3");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
        // Item 4, with ez7h34dubkds9i set to "4" for both of its views.
        itemImageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "4");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
        itemButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FourthSectionActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "4");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "4");
                intent.putExtra("ucx1xhj9ql3", getString(R.string.fourth_section_item));
                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, so any selected item counts as handled and the superclass is
        // never consulted.
        int id = item.getItemId();
        if (id == R.id.J3barfr0j) {
            // The link target comes from a string resource and is opened with ACTION_VIEW by
            // whatever app claims it.
            Uri uri = Uri.parse(getString(R.string.oob81zycfdr));
            try {
                // If no app can handle the link, startActivity throws and the exception is
                // dropped, so this screen stays as it was.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
            return true;

        }
        if (id == R.id.qqxhzzqdrvyhw84) {
            try {
                // With a null callback nothing else runs after a choice, and a cancel saves
                // nothing.
                showConsentDialog(null);
            } catch (Exception e) {
            }
            return true;

        }
        return true;
    }
}
