/*
 * Carries the form data for a counter-verification request as nullable, mutable properties, and
 * lets Android pass it between components through a Parcel. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back by position in that same order.
 * Any field that is added, removed or moved must therefore be changed in both methods at once, or
 * every later value is read into the wrong property.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

data class VerifyCounterRequest(
    var draftID: String? = null,
    var requestMotivation: String? = null,
    var other: String? = null,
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
        parcel.writeString(requestMotivation)
        parcel.writeString(other)
        parcel.writeString(pod)
        parcel.writeString(address)
        // Nullable booleans: a presence flag (0 = null), then the value as an int
        val cbChecked = this.cbChecked
        // For example, null is written as a single 0, false as 1 then 0, and true as 1 then 1, so
        // a null value takes one int in the parcel and a set value takes two.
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

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR produces the static CREATOR field that Android looks up
     * to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<VerifyCounterRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyCounterRequest {
            // Arguments follow writeToParcel's order, and for each boolean the flag int is read
            // first; the value int is read only when the flag is non-zero, which keeps the strings
            // that follow aligned.
            return VerifyCounterRequest(
                parcel.readString(),
                parcel.readString(),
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
         * Returns an array of the requested length with every slot null, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<VerifyCounterRequest?> {
            return arrayOfNulls(size)
        }
    }
}
