/*
 * Rebuilds a TokenData from a SafeParcel-encoded Parcel. It finds the object's end position and
 * reads each tagged field into a local, then checks the reader stopped exactly at end. All seven
 * values then go to the constructor in field-id order.
 */
package auth.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {
    public TokenDataCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        String stringValue = null;
        // Kept as a boxed Long, so an absent field 3 stays null rather than 0, unlike the
        // primitive fields.
        Long longValue = null;
        // Both flags default to false when their fields are missing.
        boolean firstFlag = false;
        boolean secondFlag = false;
        ArrayList<String> stringList = null;
        String secondStringValue = null;
        // Reads until the position reaches end, in whatever order fields appear. A repeated id
        // overwrites the earlier value, and unknown ids go to skipUnknownField.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 7: {
                    secondStringValue = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    // Field 6 is a list of strings, and it stays null if absent.
                    stringList = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 5: {
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    longValue = SafeParcelReader.readLongObject(parcel, header);
                    break;
                }
                case 2: {
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 1: {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            }
        }
        // Fails if the fields read did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // For a parcel holding only fields 1 and 2, the remaining arguments arrive as null, false,
        // false, null and null.
        return new TokenData(intValue, stringValue, longValue, firstFlag, secondFlag, stringList, secondStringValue);
    }
}
