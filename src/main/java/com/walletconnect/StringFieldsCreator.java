/*
 * Parcelable.Creator that rebuilds a StringFields object from seven tagged string fields with ids
 * 1 to 7; fields absent from the parcel stay null, and newArray makes StringFields arrays.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringFieldsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = ParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    String str6 = null;
    String str7 = null;
    // Reads tagged fields until the end position returned by the header check.
    while (parcel.dataPosition() < p) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header choose the field, so 0x00100007 lands on case 7.
      switch ((char) header) {
        case 1:
          str = ParcelReader.createString(parcel, header);
          break;
        case 2:
          str2 = ParcelReader.createString(parcel, header);
          break;
        case 3:
          str3 = ParcelReader.createString(parcel, header);
          break;
        case 4:
          str4 = ParcelReader.createString(parcel, header);
          break;
        case 5:
          str5 = ParcelReader.createString(parcel, header);
          break;
        case 6:
          str6 = ParcelReader.createString(parcel, header);
          break;
        case 7:
          str7 = ParcelReader.createString(parcel, header);
          break;
        default:
          // Unknown ids are skipped rather than rejected, and a repeated id overwrites the earlier
          // value.
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, p);
    return new StringFields(str, str2, str3, str4, str5, str6, str7);
  }

  @Override
  public final Object[] newArray(int i) {
    return new StringFields[i];
  }
}
