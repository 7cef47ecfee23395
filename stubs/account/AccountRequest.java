// Stand-in for Google sign-in's account request: sign-in is not rebuilt, so it carries only its
// version.
package account;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountRequest implements Parcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new Parcelable.Creator<AccountRequest>() {
        @Override
        public AccountRequest createFromParcel(Parcel parcel) {
            return new AccountRequest(parcel.readInt());
        }

        @Override
        public AccountRequest[] newArray(int size) {
            return new AccountRequest[size];
        }
    };
    public final int versionCode;

    public AccountRequest(int versionCode) {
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
