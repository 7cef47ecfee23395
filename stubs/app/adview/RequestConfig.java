// Stand-in for the Mobile Ads SDK's request configuration: -1 leaves a tag unset.
package app.adview;

public final class RequestConfig {
    public int primaryTag = -1;
    public int secondaryTag = -1;
}
