/*
 * Rebuilds an AccountChangeEvent from a SafeParcel-encoded Parcel. The object header gives the end
 * position, and each tagged field is read into a local chosen by its id. Once the whole block is
 * consumed, the event is built from the collected values.
 */
package auth.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator
implements Parcelable.Creator {
    public AccountChangeEventCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as AccountChangeEvent so arrays made through this creator hold that type.
        return new AccountChangeEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position where this object's data stops.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        // Defaults stand in for fields absent from the parcel: 0 for numbers and null for strings.
        long longValue = 0L;
        String stringValue = null;
        int secondIntValue = 0;
        int thirdIntValue = 0;
        String secondStringValue = null;
        // Reads until the position reaches end. Order in the parcel does not matter, and ids
        // outside 1 to 6 go to skipUnknownField.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 6: {
                    secondStringValue = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    thirdIntValue = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 4: {
                    secondIntValue = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 1: {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            }
        }
        // Checks that reading stopped exactly at end, so a field that runs past the block is
        // caught.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Values for ids 2 through 6 go to the constructor in id order.
        return new AccountChangeEvent(longValue, stringValue, secondIntValue, thirdIntValue, secondStringValue);
    }
}
