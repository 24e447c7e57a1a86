package com.walletconnect

import android.os.Parcel
import android.os.Parcelable

/** The security changes a device confirmation can hand back. */
enum class SecurityAction { ChangePassword }

/** What a confirmed security change asks for next, handed back under PIN_RESULT_SUCCESS. */
class SecurityActivityResult(val securityAction: SecurityAction) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(securityAction.name)

    companion object CREATOR : Parcelable.Creator<SecurityActivityResult> {
        override fun createFromParcel(source: Parcel) = SecurityActivityResult(SecurityAction.valueOf(source.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<SecurityActivityResult>(size)
    }
}
