// Stand-in for the Mobile Ads SDK's flags: each flag answers its default.
package app.adsinternal;

import android.content.Context;

public final class AdsFlags {
    public static final ConfigFlag backgroundInitFlag = new ConfigFlag(false);

    public static void load(Context context) {
    }

    public Object read(ConfigFlag flag) {
        return flag.get();
    }
}
