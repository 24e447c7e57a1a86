/*
 * Defines fee priority levels, each with four multipliers for London gas, legacy gas, miner tip
 * and gas limit, plus a string resource for its label. It is Parcelable by name: writeToParcel
 * stores the constant's name and CREATOR reads it back through valueOf. Those two methods must
 * stay in step.
 */
package fenbenia.digital.data.dto.wallet

import android.os.Parcel
import android.os.Parcelable
import fenbenia.digital.R

enum class PriorityEnum(
    val gasScaleLondon: Double,
    val gasScaleLegacy: Double,
    val minerTipScale: Double,
    val gasLimitScale: Double
) : Parcelable {
    LOW(1.5, 1.5, 0.9, 1.1),
    MEDIUM(2.0, 1.75, 1.0, 1.1),
    HIGH(2.0, 2.0, 1.5, 1.1),

    /**
     * With every factor at 1.0, any value they scale stays unchanged, for example 21000 times 1.0
     * stays 21000.
     */
    IN_PAGE(1.0, 1.0, 1.0, 1.0),
    CUSTOM(1.0, 1.0, 1.0, 1.0)
    ;

    val priorityName: Int
        get() {
            // This when has no else branch, so adding a constant will not compile until it gets a
            // label resource here.
            return when (this) {
                LOW -> R.string.lowField
                MEDIUM -> R.string.mediumField
                HIGH -> R.string.highField
                CUSTOM -> R.string.Transfer_Custom_Text
                IN_PAGE -> R.string.SmartContractScreen_SiteSuggested_Field
            }
        }

    companion object CREATOR : Parcelable.Creator<PriorityEnum> {
        override fun createFromParcel(parcel: Parcel): PriorityEnum {
            // The !! throws if the parcel holds a null string, and valueOf throws
            // IllegalArgumentException for a name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PriorityEnum?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written, so the scale values are never parcelled and always come from
        // the enum itself.
        out.writeString(this.name)
    }
}
