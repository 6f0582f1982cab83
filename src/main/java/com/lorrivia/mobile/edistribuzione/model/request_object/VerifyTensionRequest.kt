/*
 * Carries the form data for a tension-verification request as nullable, mutable properties,
 * parcelled the same way as the counter request but without the motivation and other fields.
 * writeToParcel and createFromParcel must list the fields in the same order, since values are
 * matched by position only.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

data class VerifyTensionRequest(
    var draftID: String? = null,
    var pod: String? = null,
    var address: String? = null,
    var cbChecked: Boolean? = null,
    var reference: String? = null,
    var telephoneReference: String? = null,
    var switchCustomerPresence: Boolean? = null,
    var notes: String? = null,
    var status: String? = null,
    var sendDate: String? = null,
    var lastModifiedDate: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(draftID)
        parcel.writeString(pod)
        parcel.writeString(address)
        // Nullable booleans: a presence flag (0 = null), then the value as an int
        val cbChecked = this.cbChecked
        // A null value writes one int (0) and a set value writes two, so false becomes 1 then 0
        // and true becomes 1 then 1.
        if (cbChecked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cbChecked) 1 else 0)
        }
        parcel.writeString(reference)
        parcel.writeString(telephoneReference)
        val switchCustomerPresence = this.switchCustomerPresence
        if (switchCustomerPresence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (switchCustomerPresence) 1 else 0)
        }
        parcel.writeString(notes)
        parcel.writeString(status)
        parcel.writeString(sendDate)
        parcel.writeString(lastModifiedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyTensionRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyTensionRequest {
            // Reads follow writeToParcel's order exactly; each boolean reads its second int only
            // when the flag is non-zero.
            return VerifyTensionRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives an all-null array of the given size for Android to fill.
         */
        override fun newArray(size: Int): Array<VerifyTensionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
