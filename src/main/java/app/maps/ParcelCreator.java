/*
 * Rebuilds one of nine parcelable types from a Parcel, choosing by the kind fixed at construction;
 * newArray mirrors the same choice for arrays. Kinds 0 to 4 read the tagged layout through
 * ParcelReader: a header check gives the end position, and each field starts with a header int
 * whose low 16 bits name it. Fields are accepted in any order, unknown ids are skipped, and the
 * end is checked before the object is built. Kinds 5 to 7 and the TimeModel fallback read untagged
 * values in a fixed order.
 */
package app.maps;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;
import account.AccountResponse;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;
import com.google.android.material.timepicker.TimeModel;

import internal.ParcelReader;

import java.util.ArrayList;

import signin.IntentResult;
import signin.SignInRequest;
import signin.SignInResponse;
import signin.StringListResult;

// One creator shared by several parcelable types; kind selects which one is built.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction. createFromParcel and newArray must map each value to the same type,
     * and any value outside 0 to 7 falls to the TimeModel branch.
     */
    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // validateHeader returns the absolute position where this object's data ends, and
                // the loop reads fields until dataPosition reaches it.
                int end = ParcelReader.validateHeader(parcel);
                CameraPosition cameraPosition2 = null;
                Float f3 = null;
                Float f4 = null;
                LatLngBounds latLngBounds = null;
                Integer num = null;
                String str = null;
                // A field missing from the parcel keeps these starting values, and they are passed
                // to GoogleMapOptions as they are: -1 for each byte field, 0 for the int and null
                // for every object.
                byte b = -1;
                byte b2 = -1;
                int i = 0;
                byte b3 = -1;
                byte b4 = -1;
                byte b5 = -1;
                byte b6 = -1;
                byte b7 = -1;
                byte b8 = -1;
                byte b9 = -1;
                byte b10 = -1;
                byte b11 = -1;
                byte b12 = -1;
                // The loop has no exit condition and leaves only through the return in its else
                // branch, once the end is reached.
                while (true) {
                    if (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        // The char cast keeps the low 16 bits of the header as the field id, while
                        // the full header is still passed to each reader call. For example, a
                        // header of 0x00080004 is field 4, read as the int. Ids 1 and 13 have no
                        // case here and are skipped like any unknown id.
                        switch ((char) readInt) {
                            case 2:
                                b = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 3:
                                b2 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 4:
                                i = ParcelReader.readInt(parcel, readInt);
                                break;
                            case 5:
                                cameraPosition2 = (CameraPosition) ParcelReader.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                                break;
                            case 6:
                                b3 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 7:
                                b4 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 8:
                                b5 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 9:
                                b6 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 10:
                                b7 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 11:
                                b8 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 12:
                                b9 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 14:
                                b10 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 15:
                                b11 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 16:
                                // A declared size of 0 yields null. Otherwise ensureSize is called
                                // with that size before the float is read, and field 17 follows
                                // the same steps.
                                int size = ParcelReader.readSize(parcel, readInt);
                                if (size == 0) {
                                    f3 = null;
                                    break;
                                } else {
                                    ParcelReader.ensureSize(parcel, size);
                                    f3 = Float.valueOf(parcel.readFloat());
                                    break;
                                }
                            case 17:
                                int size2 = ParcelReader.readSize(parcel, readInt);
                                if (size2 == 0) {
                                    f4 = null;
                                    break;
                                } else {
                                    ParcelReader.ensureSize(parcel, size2);
                                    f4 = Float.valueOf(parcel.readFloat());
                                    break;
                                }
                            case 18:
                                latLngBounds = (LatLngBounds) ParcelReader.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                                break;
                            case 19:
                                b12 = ParcelReader.readByte(parcel, readInt);
                                break;
                            case 20:
                                // Applies the same zero-size-gives-null rule as the two floats,
                                // but reads an Integer.
                                int size3 = ParcelReader.readSize(parcel, readInt);
                                if (size3 == 0) {
                                    num = null;
                                    break;
                                } else {
                                    ParcelReader.ensureSize(parcel, size3);
                                    num = Integer.valueOf(parcel.readInt());
                                    break;
                                }
                            case 21:
                                str = ParcelReader.createString(parcel, readInt);
                                break;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                break;
                        }
                    } else {
                        // ensureAtEnd is called with end before the object is built. The
                        // constructor arguments follow field id order, so the byte from field 19
                        // comes after the bounds from field 18.
                        ParcelReader.ensureAtEnd(parcel, end);
                        return new GoogleMapOptions(b, b2, i, cameraPosition2, b3, b4, b5, b6, b7, b8, b9, b10, b11, f3, f4, latLngBounds, b12, num, str);
                    }
                }
            case 1:
                // Field 1 fills the first constructor argument, field 2 the second and field 3 the
                // Intent. The nested tests check 1 first, then skip anything that is neither 2 nor
                // 3.
                int end2 = ParcelReader.validateHeader(parcel);
                int i2 = 0;
                Intent intent = null;
                int i3 = 0;
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    char c = (char) readInt2;
                    if (c == 1) {
                        i3 = ParcelReader.readInt(parcel, readInt2);
                    } else if (c != 2) {
                        if (c != 3) {
                            ParcelReader.skipField(parcel, readInt2);
                        } else {
                            intent = (Intent) ParcelReader.createParcelable(parcel, readInt2, Intent.CREATOR);
                        }
                    } else {
                        i2 = ParcelReader.readInt(parcel, readInt2);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end2);
                return new IntentResult(i3, i2, intent);
            case 2:
                // Field 1 is a string list and field 2 a string; either one stays null when
                // absent.
                int end3 = ParcelReader.validateHeader(parcel);
                ArrayList arrayList = null;
                String str2 = null;
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    char c2 = (char) readInt3;
                    if (c2 == 1) {
                        arrayList = ParcelReader.createStringList(parcel, readInt3);
                    } else if (c2 != 2) {
                        ParcelReader.skipField(parcel, readInt3);
                    } else {
                        str2 = ParcelReader.createString(parcel, readInt3);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end3);
                return new StringListResult(arrayList, str2);
            case 3:
                // Field 1 is an int and field 2 a nested AccountRequest built through its CREATOR;
                // when absent they stay 0 and null.
                int end4 = ParcelReader.validateHeader(parcel);
                int i4 = 0;
                AccountRequest request = null;
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    char c3 = (char) readInt4;
                    if (c3 == 1) {
                        i4 = ParcelReader.readInt(parcel, readInt4);
                    } else if (c3 != 2) {
                        ParcelReader.skipField(parcel, readInt4);
                    } else {
                        request = (AccountRequest) ParcelReader.createParcelable(parcel, readInt4, AccountRequest.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end4);
                return new SignInRequest(i4, request);
            case 4:
                // Fields 1, 2 and 3 give the int, a ConnectionResult and an AccountResponse in
                // that order, and any missing one keeps 0 or null.
                int end5 = ParcelReader.validateHeader(parcel);
                int i5 = 0;
                ConnectionResult status = null;
                AccountResponse response = null;
                while (parcel.dataPosition() < end5) {
                    int readInt5 = parcel.readInt();
                    char c4 = (char) readInt5;
                    if (c4 == 1) {
                        i5 = ParcelReader.readInt(parcel, readInt5);
                    } else if (c4 == 2) {
                        status = (ConnectionResult) ParcelReader.createParcelable(parcel, readInt5, ConnectionResult.CREATOR);
                    } else if (c4 != 3) {
                        ParcelReader.skipField(parcel, readInt5);
                    } else {
                        response = (AccountResponse) ParcelReader.createParcelable(parcel, readInt5, AccountResponse.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end5);
                return new SignInResponse(i5, status, response);
            case 5:
                // These four reads carry no tags, so they must match the writer's order exactly.
                // Each one passes its class's class loader to readParcelable.
                Month first = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month second = (Month) parcel.readParcelable(Month.class.getClassLoader());
                Month third = (Month) parcel.readParcelable(Month.class.getClassLoader());
                CalendarConstraints.DateValidator fourth = (CalendarConstraints.DateValidator) parcel.readParcelable(CalendarConstraints.DateValidator.class.getClassLoader());
                // The validator read fourth is passed third, since reads follow the parcel and not the
                // constructor.
                return new CalendarConstraints(first, second, fourth, third);
            case 6:
                // A single untagged long is the whole content for this kind.
                return new DateValidatorPointForward(parcel.readLong());
            case 7:
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument to Month.create.
                return Month.create(parcel.readInt(), parcel.readInt());
            default:
                // Any other kind hands the whole parcel to TimeModel.
                return new TimeModel(parcel);
        }
    }

    /**
     * Must return an array of the type that createFromParcel builds for the same kind, since
     * callers store those objects in it; i is the length, and 0 gives an empty array.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new GoogleMapOptions[i];
            case 1:
                return new IntentResult[i];
            case 2:
                return new StringListResult[i];
            case 3:
                return new SignInRequest[i];
            case 4:
                return new SignInResponse[i];
            case 5:
                return new CalendarConstraints[i];
            case 6:
                return new DateValidatorPointForward[i];
            case 7:
                return new Month[i];
            default:
                return new TimeModel[i];
        }
    }
}
