// Stand-in for the Mobile Ads SDK's configuration holder.
package app.ads;

import app.adsinternal.AdsFlags;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final AdsFlags flags = new AdsFlags();
}
