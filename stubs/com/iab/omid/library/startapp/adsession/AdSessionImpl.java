// Stand-in for the Open Measurement SDK's ad session: it has its state publisher.
package com.iab.omid.library.startapp.adsession;

import com.iab.omid.library.startapp.publisher.AdSessionStatePublisher;

public class AdSessionImpl {
    private final AdSessionStatePublisher sessionStatePublisher = new AdSessionStatePublisher();

    public AdSessionStatePublisher getSessionStatePublisher() {
        return sessionStatePublisher;
    }
}
