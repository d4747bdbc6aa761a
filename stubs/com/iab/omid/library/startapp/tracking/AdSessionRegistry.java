// Stand-in for the Open Measurement SDK's registry of ad sessions: a singleton holding the live
// collection of sessions.
package com.iab.omid.library.startapp.tracking;

import com.iab.omid.library.startapp.adsession.AdSessionImpl;

import java.util.ArrayList;
import java.util.Collection;

public final class AdSessionRegistry {
    private static final AdSessionRegistry instance = new AdSessionRegistry();
    private final Collection<AdSessionImpl> adSessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public Collection<AdSessionImpl> getAdSessions() {
        return adSessions;
    }
}
