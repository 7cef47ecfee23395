/*
 * Keeps a MapReadyNotifier in a DelegateCallbackStub subclass; it declares no methods of its own.
 */
package app.maps;

import callback.MapReadyNotifier;

import delegate.DelegateCallbackStub;

public final class ViewCallbackAdapter extends DelegateCallbackStub {
    public final MapReadyNotifier notifier;

    public ViewCallbackAdapter(MapReadyNotifier notifier) {
        this.notifier = notifier;
    }
}
