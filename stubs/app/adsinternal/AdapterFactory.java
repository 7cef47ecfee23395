// Stand-in for the Mobile Ads SDK's mediation adapter factory: no adapters.
package app.adsinternal;

public final class AdapterFactory {
}
