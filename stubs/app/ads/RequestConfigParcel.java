// Stand-in for the Mobile Ads SDK's request configuration parcel.
package app.ads;

import app.adview.RequestConfig;

public final class RequestConfigParcel {
    public final RequestConfig configuration;

    public RequestConfigParcel(RequestConfig configuration) {
        this.configuration = configuration;
    }
}
