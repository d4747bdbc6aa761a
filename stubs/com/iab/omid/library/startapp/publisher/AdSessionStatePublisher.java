// Stand-in for the Open Measurement SDK's session state publisher: keeps the active state it is
// given.
package com.iab.omid.library.startapp.publisher;

public class AdSessionStatePublisher {
    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
