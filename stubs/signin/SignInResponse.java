// Stand-in for Google sign-in's response: a plain holder of what ParcelCreator reads.
package signin;

import account.AccountResponse;

import com.google.android.gms.common.ConnectionResult;

public final class SignInResponse {
    public final int versionCode;
    public final ConnectionResult connectionResult;
    public final AccountResponse response;

    public SignInResponse(int versionCode, ConnectionResult connectionResult, AccountResponse response) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.response = response;
    }
}
