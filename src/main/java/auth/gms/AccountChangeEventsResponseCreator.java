/*
 * Rebuilds an AccountChangeEventsResponse from a SafeParcel-encoded Parcel. It reads each tagged
 * field up to the end position, then wraps the event list.
 */
package auth.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
    public AccountChangeEventsResponseCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        ArrayList<AccountChangeEvent> events = null;
        // Fields are read until the position reaches end, in any order. Any id other than 1 or 2
        // goes to skipUnknownField. Absent fields keep 0 and null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                // Each element of the list is built with AccountChangeEvent.CREATOR.
                events = SafeParcelReader.createTypedList(parcel, header, AccountChangeEvent.CREATOR);
                continue;
            }
            intValue = SafeParcelReader.readInt(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appeared, events stays null and is passed to the constructor as null.
        return new AccountChangeEventsResponse(events);
    }
}
