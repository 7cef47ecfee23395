// Stand-in for the Maps SDK's fragment delegate notifier: takes the handle and runs queued actions.
package callback;

import app.maps.MapHandle;
import app.maps.MapLifecycleDelegate;

import lifecycle.PendingAction;

public final class MapReadyNotifier {
    public final MapLifecycleDelegate delegate;

    public MapReadyNotifier(MapLifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    public void onHandleReady(MapHandle handle) {
        delegate.mapHandle = handle;
        while (!delegate.pendingActions.isEmpty()) {
            ((PendingAction) delegate.pendingActions.removeFirst()).run();
        }
        delegate.savedState = null;
    }
}
