// Stand-in for the consent SDK's consent information: ads may be requested once an update has
// answered; no form is ever required.
package app.consent;

import app.requests.ConsentRequester;

public final class ConsentState {
    public final Object lock = new Object();
    public boolean updateRequested;
    public boolean updated;
    public final ConsentRequester requester = new ConsentRequester(this);

    public boolean canRequestAds() {
        synchronized (lock) {
            return updated;
        }
    }
}
