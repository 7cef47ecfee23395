// Stand-in for Google sign-in's intent result: a plain holder of what ParcelCreator reads.
package signin;

import android.content.Intent;

public final class IntentResult {
    public final int versionCode;
    public final int connectionResultCode;
    public final Intent resolutionIntent;

    public IntentResult(int versionCode, int connectionResultCode, Intent resolutionIntent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.resolutionIntent = resolutionIntent;
    }
}
