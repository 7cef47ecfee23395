// Stand-in for the consent SDK's update requester: updates run on its own background thread.
package app.requests;

import app.consent.ConsentState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConsentRequester {
    public final ConsentState state;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ConsentRequester(ConsentState state) {
        this.state = state;
    }
}
