/*
 * Defers work on a map fragment until its remote map delegate exists. requestMap runs an action at
 * once when a handle is present; otherwise it queues the action, merges any saved state and calls
 * deliverMap. deliverMap builds the delegate through Play services once an activity is attached
 * and gives the new handle to the ready notifier. Any OnMapReadyCallbacks waiting in
 * pendingCallbacks are then sent to that delegate, and the list is cleared.
 */
package app.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import binder.BinderProxy;

import callback.MapReadyNotifier;

import codec.ParcelCodec;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegate.DelegateCreator;
import delegate.MapFragmentDelegate;

import internal.DelegateLoader;

import java.util.ArrayList;
import java.util.LinkedList;

import lifecycle.PendingAction;

public final class MapLifecycleDelegate {
    public Activity activity;
    public final Fragment fragment;
    public MapHandle mapHandle;
    public LinkedList pendingActions;
    public final ArrayList pendingCallbacks = new ArrayList();
    public MapReadyNotifier readyNotifier;
    public final MapReadyNotifier notifier = new MapReadyNotifier(this);
    public Bundle savedState;

    public MapLifecycleDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pops actions from the tail while the last one's state is at least i, stopping at the first
     * lower state. With states 1, 2, 5 and i equal to 2, it removes 5 and 2 and keeps 1.
     */
    public final void discardActionsFrom(int i) {
        while (!this.pendingActions.isEmpty() && ((PendingAction) this.pendingActions.getLast()).getState() >= i) {
            this.pendingActions.removeLast();
        }
    }

    public final void requestMap(Bundle bundle, PendingAction action) {
        if (this.mapHandle != null) {
            action.run();
            return;
        }
        LinkedList linkedList = this.pendingActions;
        if (linkedList == null) {
            linkedList = new LinkedList();
            this.pendingActions = linkedList;
        }
        linkedList.add(action);
        // The first bundle is cloned, so later changes by the caller do not reach savedState.
        // Later bundles are merged with putAll, so a repeated key takes the newest value: {a:1}
        // then {a:2, b:3} leaves {a:2, b:3}.
        if (bundle != null) {
            Bundle bundle2 = this.savedState;
            if (bundle2 == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                bundle2.putAll(bundle);
            }
        }
        // deliverMap's guard needs readyNotifier to be set; without it, the call returns without
        // doing anything.
        this.readyNotifier = this.notifier;
        deliverMap();
    }

    public final void deliverMap() {
        // Returns without work when no activity is attached, no notifier is set or a handle
        // already exists.
        if (this.activity != null && this.readyNotifier != null && this.mapHandle == null) {
            // A GooglePlayServicesNotAvailableException is swallowed; nothing is delivered and
            // queued callbacks stay for a later call.
            try {
                synchronized (MapsSetup.class) {
                    MapsSetup.initialize(this.activity);
                }
                DelegateCreator creator = DelegateLoader.getCreator(this.activity);
                MapFragmentDelegate delegate = creator.newMapFragmentDelegate(ObjectWrapper.wrap(this.activity));
                // A null delegate returns early, leaving queued actions and callbacks in place for
                // a later attempt.
                if (delegate == null) {
                    return;
                }
                this.readyNotifier.onHandleReady(new MapHandle(this.fragment, delegate));
                ArrayList arrayList = this.pendingCallbacks;
                int size = arrayList.size();
                int i = 0;
                // The size is read once. Each callback is wrapped in a MapCallbackAdapter, written
                // as a binder into a new data parcel and sent with transaction code 12. A
                // RemoteException is rethrown as RuntimeRemoteException before clear runs, so the
                // whole list is left queued.
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    MapHandle mapHandle2 = this.mapHandle;
                    OnMapReadyCallback callback = (OnMapReadyCallback) obj;
                    try {
                        BinderProxy proxy = mapHandle2.callback;
                        MapCallbackAdapter adapter = new MapCallbackAdapter(callback);
                        Parcel data = proxy.obtainData();
                        ParcelCodec.writeBinder(data, adapter);
                        proxy.transact(data, 12);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                this.pendingCallbacks.clear();
            } catch (RemoteException e2) {
                throw new RuntimeRemoteException(e2);
            } catch (GooglePlayServicesNotAvailableException unused) {
            }
        }
    }
}
