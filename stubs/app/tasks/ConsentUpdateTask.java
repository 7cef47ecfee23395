// Stand-in for the consent SDK's update request: no server is asked; the update always succeeds
// and the ready listener is called on the activity's main thread.
package app.tasks;

import android.app.Activity;

import app.coordinates.LoadErrorLogger;
import app.listeners.ConsentReadyListener;
import app.params.ConsentParams;
import app.requests.ConsentRequester;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentRequester requester;
    public final Activity activity;
    public final ConsentParams params;
    public final ConsentReadyListener readyListener;
    public final LoadErrorLogger errorListener;

    public ConsentUpdateTask(ConsentRequester requester, Activity activity, ConsentParams params,
            ConsentReadyListener readyListener, LoadErrorLogger errorListener) {
        this.requester = requester;
        this.activity = activity;
        this.params = params;
        this.readyListener = readyListener;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        synchronized (requester.state.lock) {
            requester.state.updated = true;
        }
        activity.runOnUiThread(readyListener::onConsentInfoUpdateSuccess);
    }
}
