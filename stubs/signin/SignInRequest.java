// Stand-in for Google sign-in's request: a plain holder of what ParcelCreator reads.
package signin;

import account.AccountRequest;

public final class SignInRequest {
    public final int versionCode;
    public final AccountRequest request;

    public SignInRequest(int versionCode, AccountRequest request) {
        this.versionCode = versionCode;
        this.request = request;
    }
}
