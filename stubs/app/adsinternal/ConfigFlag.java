// Stand-in for the Mobile Ads SDK's configuration flag: a fixed value.
package app.adsinternal;

public final class ConfigFlag {
    public final Object value;

    public ConfigFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
