// Stand-in for the Google Maps SDK's SupportMapFragment: an empty view; the map comes from the
// maps host stand-in through the app's MapLifecycleDelegate.
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.maps.MapLifecycleDelegate;

import lifecycle.PendingAction;

public class SupportMapFragment extends Fragment {
    public final MapLifecycleDelegate delegate = new MapLifecycleDelegate(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * The map is asked for once the fragment starts, so callbacks given in the activity's
     * onCreate are queued first and delivered together.
     */
    @Override
    public void onStart() {
        super.onStart();
        delegate.requestMap(null, new PendingAction() {
            @Override
            public int getState() {
                return 4;
            }

            @Override
            public void run() {
                // The host stand-in keeps no lifecycle of its own.
            }
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check; the SDK's getMapAsync throws IllegalStateException off the main
        // thread.
        delegate.pendingCallbacks.add(callback);
        delegate.deliverMap();
    }
}
