/*
 * Rebuilds an AccountChangeEventsRequest from a SafeParcel-encoded Parcel. It reads the tagged
 * fields into locals, then applies them through the request's chained setters.
 */
package auth.gms;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
    public AccountChangeEventsRequestCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's bytes stop within the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        int secondIntValue = 0;
        String stringValue = null;
        Account account = null;
        // Reads until the position reaches end, in any field order. Ids above 4 or below 1 go to
        // skipUnknownField, and absent fields keep 0 or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        // Field 4 holds a nested Account, read through Account.CREATOR.
                        account = (Account)SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                        continue;
                    }
                    stringValue = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                secondIntValue = SafeParcelReader.readInt(parcel, header);
                continue;
            }
            intValue = SafeParcelReader.readInt(parcel, header);
        }
        // Confirms the position landed exactly on end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 2 becomes the event index, field 3 the account name and field 4 the account;
        // fields that never appeared are passed as 0 or null.
        return new AccountChangeEventsRequest().setEventIndex(secondIntValue).setAccountName(stringValue).setAccount(account);
    }
}
