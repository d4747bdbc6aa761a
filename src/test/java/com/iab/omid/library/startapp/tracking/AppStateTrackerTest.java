/*
 * Checks under Robolectric that AppStateTracker turns screen broadcasts into the active state of a
 * registered ad session's publisher and into listener calls. The test puts a session in the shared
 * registry, gives the tracker the application and a recording listener, and registers it. It then
 * sends broadcasts, checking the publisher after each, and expects nothing to change once the
 * tracker is unregistered.
 */
package com.iab.omid.library.startapp.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.iab.omid.library.startapp.adsession.AdSessionImpl;
import com.iab.omid.library.startapp.publisher.AdSessionStatePublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStateTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        // Robolectric delivers the broadcast on the main looper, so idling it runs the receiver
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenBroadcastsReachSessionsAndListener() {
        AdSessionImpl session = new AdSessionImpl();
        AdSessionRegistry.getInstance().getAdSessions().add(session);
        AdSessionStatePublisher publisher = session.getSessionStatePublisher();
        final List<Boolean> told = new ArrayList<>();
        AppStateTracker tracker = AppStateTracker.getInstance();
        tracker.setContext(app);
        tracker.setListener(new AppStateTracker.Listener() {
            @Override
            public void onStateChanged(boolean active) {
                told.add(active);
            }
        });
        tracker.register();
        assertTrue(publisher.isActive());

        send(Intent.ACTION_SCREEN_OFF);
        assertFalse(publisher.isActive());
        send(Intent.ACTION_USER_PRESENT);
        assertTrue(publisher.isActive());
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(publisher.isActive());
        // With the keyguard in restricted input mode, SCREEN_ON is expected to mean inactive.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        send(Intent.ACTION_SCREEN_ON);
        assertFalse(publisher.isActive());
        // The listener hears only changes: SCREEN_OFF gives false, USER_PRESENT true, the first
        // SCREEN_ON nothing, and the locked SCREEN_ON false.
        assertEquals(Arrays.asList(false, true, false), told);

        tracker.unregister();
        send(Intent.ACTION_USER_PRESENT);
        assertFalse(publisher.isActive());
        assertEquals(3, told.size());
        // The registry is a process-wide singleton, so the session is removed to keep it out of
        // other tests.
        AdSessionRegistry.getInstance().getAdSessions().remove(session);
    }
}
