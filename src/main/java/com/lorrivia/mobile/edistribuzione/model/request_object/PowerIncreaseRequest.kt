/*
 * Carries the fields of a power increase request through an Android Parcel. writeToParcel writes
 * them in declaration order, and the nested Creator reads them back positionally into the
 * constructor, so both sides must keep the same sequence. Strings use writeString/readString, and
 * each nullable Boolean uses a leading int flag.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Request Object to send Power Increase
 *
 * @param requestPower The power requested by the customer
 * @param notes Notes related to power increase
 *
 */
data class PowerIncreaseRequest(
        var draftID: String? = null,
        var pod: String? = null,
        var address: String? = null,
        var requestPower: String? = null,
        var switchLiftPeople: Boolean? = null,
        var reference: String? = null,
        var telephoneReference: String? = null,
        var switchCustomerPresence: Boolean? = null,
        var notes: String? = null,
        var status: String? = null,
        var sendDate: String? = null,
        var lastModifiedDate: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(draftID)
        out.writeString(pod)
        out.writeString(address)
        out.writeString(requestPower)
        // Copied to a local so the null check smart-casts it to Boolean for the helper call.
        val switchLiftPeople = this.switchLiftPeople
        if (switchLiftPeople == null) {
            // A lone 0 marks null, and createFromParcel reads that 0 flag and then reads no value
            // for this field.
            out.writeInt(0)
        } else {
            // The reader takes a nonzero flag to mean one more int follows, with nonzero meaning
            // true. The 1 passed here is that flag.
            DemolitionGripHelpers.writeBooleanParcel(out, 1, switchLiftPeople)
        }
        out.writeString(reference)
        out.writeString(telephoneReference)
        val switchCustomerPresence = this.switchCustomerPresence
        if (switchCustomerPresence == null) {
            // Same encoding as switchLiftPeople. It sits between telephoneReference and notes in
            // both write and read order.
            out.writeInt(0)
        } else {
            DemolitionGripHelpers.writeBooleanParcel(out, 1, switchCustomerPresence)
        }
        out.writeString(notes)
        out.writeString(status)
        out.writeString(sendDate)
        out.writeString(lastModifiedDate)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PowerIncreaseRequest> {
        override fun createFromParcel(parcel: Parcel): PowerIncreaseRequest {
            // Nullable booleans are stored as a presence flag followed by the value
            return PowerIncreaseRequest(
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

        override fun newArray(size: Int): Array<PowerIncreaseRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which is how the Android framework finds it by name
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PowerIncreaseRequest> = Creator()
    }
}
