/*
 * Carries an info dialog's settings and crosses process boundaries as a Parcelable. The mask
 * constructor lets Java callers skip arguments: mask 6 (bits 2 and 4) resets both the title id and
 * the title text whatever was passed, and it never sets a bundle. writeToParcel and CREATOR must
 * keep the same field order.
 */
package com.walletconnect

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import fenbenia.digital.R

/**
 * What InfoDialogFragment shows: -1 marks an unset resource id and "" an unset text; the button
 * colors are theme attributes, the negative one always TextPrimary.
 */
data class DialogParams(
    val dialogId: Int,
    val dialogTitleId: Int = -1,
    val dialogTitleString: String = "",
    val dialogMessage: Int = -1,
    val dialogMessageString: String = "",
    val negativeButton: Int = -1,
    val positiveButton: Int = -1,
    val positiveButtonColorId: Int = R.attr.TextAccent,
    val link: String? = null,
    val bundle: Bundle? = null,
) : Parcelable {
    /**
     * Computed on each read, so it is neither a constructor field nor written to the parcel.
     */
    val negativeButtonColorId: Int get() = R.attr.TextPrimary

    /** The Java callers' form: each set bit of mask (bit 1 for dialogTitleId, …) takes the default. */
    constructor(
        dialogId: Int, dialogTitleId: Int, dialogTitleString: String?, dialogMessage: Int, dialogMessageString: String?,
        negativeButton: Int, positiveButton: Int, positiveButtonColorId: Int, link: String?, mask: Int,
    ) : this(
        dialogId,
        if (mask and 2 != 0) -1 else dialogTitleId,
        if (mask and 4 != 0) "" else dialogTitleString.orEmpty(),
        if (mask and 8 != 0) -1 else dialogMessage,
        if (mask and 16 != 0) "" else dialogMessageString.orEmpty(),
        if (mask and 32 != 0) -1 else negativeButton,
        if (mask and 64 != 0) -1 else positiveButton,
        if (mask and 128 != 0) R.attr.TextAccent else positiveButtonColorId,
        if (mask and 256 != 0) null else link,
    )

    override fun describeContents() = 0

    /**
     * This write order is the order createFromParcel reads back; the bundle goes last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dialogId); dest.writeInt(dialogTitleId); dest.writeString(dialogTitleString)
        dest.writeInt(dialogMessage); dest.writeString(dialogMessageString); dest.writeInt(negativeButton)
        dest.writeInt(positiveButton); dest.writeInt(positiveButtonColorId); dest.writeString(link); dest.writeBundle(bundle)
    }

    companion object CREATOR : Parcelable.Creator<DialogParams> {
        /**
         * The title and message texts are read with !! because they were written from non-null
         * fields; link may come back null.
         */
        override fun createFromParcel(p: Parcel) = DialogParams(
            p.readInt(), p.readInt(), p.readString()!!, p.readInt(), p.readString()!!, p.readInt(),
            p.readInt(), p.readInt(), p.readString(), p.readBundle(DialogParams::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<DialogParams>(size)
    }
}
