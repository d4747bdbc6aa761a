/*
 * Drives MainActivity through Robolectric with the package's real launch intent, then waits on the
 * main looper until the update reply has set countryInfo. It walks the decor view for visible text
 * and prints it. It then draws the decor view, followed by each showing dialog, onto one bitmap,
 * so the dialogs appear over the screen in the PNG.
 */
package com.fenvator.tank_mod_mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android's launcher would, lets the update check finish, then prints what the
 * screen shows and saves it as target/launch.png. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Asks the package manager for the launcher intent, so MainActivity starts with the same
        // action and category that a home-screen tap gives.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenvator.tank_mod_mcpe");
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Polls at most 500 times, pumping the main looper and sleeping 10 ms each round (roughly
        // 5 s), because the reply arrives off the main thread. If countryInfo stays null, the
        // capture still goes ahead.
        for (int i = 0; i < 500 && activity.countryInfo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Advances the looper clock 300 ms so that work posted with a delay after the reply runs
        // before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("== main screen");
        printTexts(screen);
        screen.draw(canvas);
        // Dialogs live in their own windows, so each one is printed and drawn separately, on top
        // of what the canvas already holds.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
                dialog.getWindow().getDecorView().draw(canvas);
            }
        }
        // A relative path, resolved against the working directory. The target folder must exist,
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that prints non-empty texts in child order. A view that is not VISIBLE cuts
     * off its whole subtree, so its children print nothing either.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
