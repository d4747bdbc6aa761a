/*
 * Portrait menu with four pairs, each made of an image button and a text button. Both members of a
 * pair start LoadingActivity with the same extras: category "2", variant "x", the pair's index "1"
 * to "4", and one shared title string. A separate button goes through the same back handling as
 * the system back key, which lets the StartApp SDK see the press first. The options menu, the
 * consent dialog and consent saving work as in LoadingActivity and write to the same preferences
 * file and key.
 */
package com.fenvator.tank_mod_mcpe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MenuActivity extends AppCompatActivity {
    /**
     * These values must match LoadingActivity's so both activities read and write one consent
     * record.
     */
    public static final String CONSENT_PREFS = "hepacxjfia5y";
    private static final String CONSENT_ANSWERED_KEY = "Ldto7mh3sitpi";

    /**
     * Sends the choice with the current time to the StartApp SDK, then marks the question as
     * answered whatever the choice was.
     */
    private void saveConsent(boolean consent) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
        getSharedPreferences(CONSENT_PREFS, MODE_PRIVATE).edit().putBoolean(CONSENT_ANSWERED_KEY, true).commit();
    }

    @Override
    public void onBackPressed() {
        // The SDK is called before super, because super's back handling can finish the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.xcohxph, menu);
        return true;
    }

    /**
     * The consent dialog has two buttons: declineButton saves false and acceptButton saves true.
     * The runnable, if any, runs before the choice is saved.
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
        // Cancelling saves false only when a runnable was given. With the null passed from the
        // options menu, cancelling leaves the stored answer as it was.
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
        setContentView(R.layout.o2kbrlcbkb2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Views are paired by number: imageButton with button, imageButton2 with button2, and so
        // on. Each pair launches the same item.
        final ImageButton imageButton = (ImageButton) findViewById(R.id.Nfnp6josgc);
        final Button button = (Button) findViewById(R.id.ej0bryr11sqjvxc);
        final ImageButton imageButton2 = (ImageButton) findViewById(R.id.khzp7albvhw2m);
        final Button button2 = (Button) findViewById(R.id.Oukgr6sv);
        final ImageButton imageButton3 = (ImageButton) findViewById(R.id.Pfiinjcnfwe);
        final Button button3 = (Button) findViewById(R.id.Mpzws0pk8kbs6gi);
        final ImageButton imageButton4 = (ImageButton) findViewById(R.id.tsmm3hsxxdii7ghx9);
        final Button button4 = (Button) findViewById(R.id.inwrcjlf);
        ((Button) findViewById(R.id.ogclplj)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the overridden onBackPressed so the StartApp hook runs, not only the
                // default behavior.
                onBackPressed();
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First pair, index "1". LoadingActivity builds its image path from these, here
                // images/cumeam50yri2x1.jpg.
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "1");
                // All four pairs send the same title string; only the index differs between items.
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same extras as the image button above, so either view of pair one opens the same
                // screen.
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "1");
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second pair, index "2". The category, variant and title match the other pairs.
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "2");
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duplicates imageButton2's extras, so changing one of the pair means changing
                // both.
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "2");
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
        imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Third pair, index "3".
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "3");
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duplicates imageButton3's extras.
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "3");
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
        imageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fourth pair, index "4".
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "4");
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duplicates imageButton4's extras. Adding another item needs another pair of
                // listeners like these.
                Intent intent = new Intent(MenuActivity.this, LoadingActivity.class);
                intent.putExtra("ll6i5gospwhkit5nh", "2");
                intent.putExtra("Slorfyatmqwq5rdfb", "x");
                intent.putExtra("ez7h34dubkds9i", "4");
                intent.putExtra("ucx1xhj9ql3", MenuActivity.this.getString(R.string.Zgk25makdfbhflxjz));
                MenuActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, including ids that neither branch handles.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.J3barfr0j) {
            try {
                // A failure to open the linked URI, for example when no app can handle
                // ACTION_VIEW, is ignored.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.oob81zycfdr))));
            } catch (Exception unused) {
            }
        } else if (itemId == R.id.qqxhzzqdrvyhw84) {
            try {
                // The null runnable means a cancelled dialog stores no answer.
                showConsentDialog(null);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
