// Stand-in for the support library's AppCompatActivity (not served by the registries reached here).
// It hands everything on to the framework's android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support library, this extends plain Activity, not FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
