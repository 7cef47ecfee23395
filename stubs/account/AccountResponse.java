// Stand-in for Google sign-in's account response: sign-in is not rebuilt, so it carries only its
// version.
package account;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountResponse implements Parcelable {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new Parcelable.Creator<AccountResponse>() {
        @Override
        public AccountResponse createFromParcel(Parcel parcel) {
            return new AccountResponse(parcel.readInt());
        }

        @Override
        public AccountResponse[] newArray(int size) {
            return new AccountResponse[size];
        }
    };
    public final int versionCode;

    public AccountResponse(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes one bare int, with no SafeParcel header as the library writes, so only this
        // CREATOR reads it.
        parcel.writeInt(versionCode);
    }
}
