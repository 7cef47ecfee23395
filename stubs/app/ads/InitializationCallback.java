// Stand-in for the Mobile Ads SDK's initialization listener.
package app.ads;

public final class InitializationCallback {
    public final AdsSettingsManager manager;

    public InitializationCallback(AdsSettingsManager manager) {
        this.manager = manager;
    }
}
