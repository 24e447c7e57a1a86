/*
 * Serializes one decoded barcode into an Android Parcel as a single framed block of numbered
 * fields. The constructor only stores its fifteen arguments. writeToParcel opens an outer block
 * with CursorUtils.beginField, then writes the version, the display and raw text, the raw bytes,
 * the corner points, the format and nine typed payload parcelables under ids 1 to 15. It closes
 * the block with finishField. The CREATOR field supplies the Parcelable factory that Android uses
 * to read instances back.
 */
package com.walletconnect;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeParcel extends AbstractSafeParcelable {
    /**
     * The Parcelable contract needs a public static CREATOR, and Android calls it to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<BarcodeParcel> CREATOR = new BarcodeParcelCreator();
    public final ContactInfoParcel contactInfo;
    public final EmailParcel email;
    public final PhoneParcel phone;
    public final SmsParcel sms;
    public final WifiParcel wifi;
    public final UrlParcel url;
    public final GeoPointParcel geoPoint;
    public final CalendarEventParcel calendarEvent;
    public final DriverLicenseParcel driverLicense;
    public final int format;
    public final String displayValue;
    public final String rawValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int version;

    /**
     * Arguments arrive in field-id order, from version as id 1 to driverLicense as id 15, not in
     * the order the fields are declared. Every reference, rawBytes and cornerPoints included, is
     * stored as passed.
     */
    public BarcodeParcel(int version, String displayValue, String rawValue, byte[] rawBytes, Point[] cornerPoints, int format, ContactInfoParcel contactInfo, EmailParcel email, PhoneParcel phone, SmsParcel sms, WifiParcel wifi, UrlParcel url, GeoPointParcel geoPoint, CalendarEventParcel calendarEvent, DriverLicenseParcel driverLicense) {
        this.version = version;
        this.displayValue = displayValue;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.format = format;
        this.contactInfo = contactInfo;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.driverLicense = driverLicense;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position marks the start of the outer block and must be handed to the
        // matching finishField after every field has been written.
        int header = CursorUtils.beginField(parcel, 20293);
        CursorUtils.writeInt(parcel, 1, this.version);
        CursorUtils.writeString(parcel, 2, this.displayValue);
        CursorUtils.writeString(parcel, 3, this.rawValue);
        byte[] bytes = this.rawBytes;
        // field 4 is written only when raw bytes are present
        if (bytes != null) {
            // The same begin/finish pairing frames the byte array as its own field with id 4.
            int start = CursorUtils.beginField(parcel, 4);
            parcel.writeByteArray(bytes);
            CursorUtils.finishField(parcel, start);
        }
        // The corner points and the payload objects below pass the caller's flags i through
        // unchanged.
        CursorUtils.writeTypedArray(parcel, 5, this.cornerPoints, i);
        CursorUtils.writeInt(parcel, 6, this.format);
        // Ids 7 to 15 hold the typed payloads in a fixed order, so changing an id or this order
        // changes the layout of every barcode written.
        CursorUtils.writeParcelable(parcel, 7, this.contactInfo, i);
        CursorUtils.writeParcelable(parcel, 8, this.email, i);
        CursorUtils.writeParcelable(parcel, 9, this.phone, i);
        CursorUtils.writeParcelable(parcel, 10, this.sms, i);
        CursorUtils.writeParcelable(parcel, 11, this.wifi, i);
        CursorUtils.writeParcelable(parcel, 12, this.url, i);
        CursorUtils.writeParcelable(parcel, 13, this.geoPoint, i);
        CursorUtils.writeParcelable(parcel, 14, this.calendarEvent, i);
        CursorUtils.writeParcelable(parcel, 15, this.driverLicense, i);
        // Closing the outer block last makes it enclose fields 1 through 15.
        CursorUtils.finishField(parcel, header);
    }
}
