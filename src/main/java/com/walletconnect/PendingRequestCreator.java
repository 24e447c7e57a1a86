/*
 * Parcelable.Creator that rebuilds a PaymentRecord from a parcel laid out as tagged fields: ids 1
 * to 5 are strings, and ids 6 and 7 are PaymentDetails read with that class's CREATOR. Fields
 * absent from the parcel stay null, and newArray makes PaymentRecord arrays.
 */
package com.walletconnect;

import android.os.Parcel;
import android.os.Parcelable;

public final class PendingRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Returns the position where this object's data ends; the loop reads headers until the parcel
    // reaches it.
    int p = ParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    PaymentDetails paymentDetails = null;
    PaymentDetails paymentDetails2 = null;
    while (parcel.dataPosition() < p) {
      int header = parcel.readInt();
      // The cast keeps the low 16 bits as the field id, so a header of 0x00080003 selects case 3;
      // the whole header is still passed to the reader.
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
          paymentDetails = ParcelReader.createParcelable(parcel, header, PaymentDetails.CREATOR);
          break;
        case 7:
          paymentDetails2 = ParcelReader.createParcelable(parcel, header, PaymentDetails.CREATOR);
          break;
        // Unknown ids are skipped, and a repeated id keeps the last value read.
        default:
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that reading stopped exactly at the end position.
    ParcelReader.ensureAtEnd(parcel, p);
    return new PaymentRecord(str, str2, str3, str4, str5, paymentDetails, paymentDetails2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new PaymentRecord[i];
  }
}
