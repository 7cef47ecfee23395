// Stand-in for the Mobile Ads SDK's initialization switches: both off, so initialization runs on
// the calling thread.
package app.adsinternal;

public final class InitSwitches {
    public static final ConfigFlag backgroundInit = new ConfigFlag(false);
    public static final ConfigFlag secondaryInit = new ConfigFlag(false);
}
