// Stand-in for the support library's AlertDialog (not served by the registries reached here).
// Its Builder hands on to the framework's android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    /**
     * Unlike the support library, create() here gives a framework android.app.AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
