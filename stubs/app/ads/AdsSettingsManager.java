// Stand-in for the Mobile Ads SDK's settings manager: initialization only sets its flags.
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.adsinternal.AdapterFactory;
import app.adview.RequestConfig;

public final class AdsSettingsManager {
    private static final AdsSettingsManager INSTANCE = new AdsSettingsManager();
    public final Object lock = new Object();
    public final Object serviceLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public Service service;
    public final RequestConfig requestConfiguration = new RequestConfig();

    public static AdsSettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the context and builds a local Service instead of reaching the remote settings
     * service, so it never throws RemoteException.
     */
    public void connect(Context context) throws RemoteException {
        if (service == null) {
            service = new Service();
        }
    }

    public void startInitialization(Context context) {
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
    }

    /**
     * Stand-in for the settings service: it takes the listener, adapters and configuration.
     */
    public static final class Service {
        public InitializationCallback initListener;
        public AdapterFactory adapterFactory;
        public RequestConfigParcel requestConfiguration;

        /**
         * These setters only store their argument, and nothing in this stub calls the listener
         * back.
         */
        public void addInitListener(InitializationCallback listener) throws RemoteException {
            initListener = listener;
        }

        public void setAdapterFactory(AdapterFactory factory) throws RemoteException {
            adapterFactory = factory;
        }

        public void setRequestConfiguration(RequestConfigParcel configuration) throws RemoteException {
            requestConfiguration = configuration;
        }
    }
}
