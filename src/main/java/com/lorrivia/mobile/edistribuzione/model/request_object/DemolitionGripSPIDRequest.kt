/*
 * Holds the fields of a demolition-related request as nullable, mutable properties and flattens
 * them to and from an Android Parcel so the object can be passed between components. writeToParcel
 * writes seven strings, then the two nullable Boolean flags, then the two date strings. The
 * private Parcel constructor reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both sides together. CREATOR, which the platform looks up by
 * name, sends createFromParcel to that constructor.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

data class DemolitionGripSPIDRequest(

    var draftID: String? = null,

    var pod: String? = null,

    var address: String? = null,

    var dueToDemolition: String? = null,

    var phone: String? = null,

    var note: String? = null,

    var status: String? = null,

    var acceptanceFlag: Boolean? = null,

    var connectionContributionLossFlag: Boolean? = null,

    var sendDate: String? = null,

    var lastModifiedDate: String? = null

) : Parcelable {

    /**
     * Keeps the usual data-class "Name(field=value, ...)" shape by hand; null fields print as
     * "null", because StringBuilder appends that text for a null reference.
     */
    override fun toString() = buildString {
        append("DemolitionGripSPIDRequest(")
        append("draftID=").append(draftID).append(", ")
        append("pod=").append(pod).append(", ")
        append("address=").append(address).append(", ")
        append("dueToDemolition=").append(dueToDemolition).append(", ")
        append("phone=").append(phone).append(", ")
        append("note=").append(note).append(", ")
        append("status=").append(status).append(", ")
        append("acceptanceFlag=").append(acceptanceFlag).append(", ")
        append("connectionContributionLossFlag=").append(connectionContributionLossFlag).append(", ")
        append("sendDate=").append(sendDate).append(", ")
        append("lastModifiedDate=").append(lastModifiedDate)
        append(")")
    }

    // Each nullable flag is preceded by an int: 0 for null, 1 when a value follows.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the constructor's read order field for field, or every later
     * value is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(draftID)
        parcel.writeString(pod)
        parcel.writeString(address)
        parcel.writeString(dueToDemolition)
        parcel.writeString(phone)
        parcel.writeString(note)
        parcel.writeString(status)
        // Copied to a local because a var property cannot be smart-cast to Boolean; false writes 1
        // then 0, while null writes only 0, so the reader takes one or two ints.
        val acceptanceFlag = this.acceptanceFlag
        if (acceptanceFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (acceptanceFlag) 1 else 0)
        }
        val connectionContributionLossFlag = this.connectionContributionLossFlag
        if (connectionContributionLossFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (connectionContributionLossFlag) 1 else 0)
        }
        // The dates follow both flags, which is where the constructor expects them.
        parcel.writeString(sendDate)
        parcel.writeString(lastModifiedDate)
    }

    class Creator : Parcelable.Creator<DemolitionGripSPIDRequest> {
        override fun createFromParcel(parcel: Parcel): DemolitionGripSPIDRequest = DemolitionGripSPIDRequest(parcel)
        /**
         * Returns an array of i nulls for the platform to fill.
         */
        override fun newArray(i: Int): Array<DemolitionGripSPIDRequest?> = arrayOfNulls(i)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DemolitionGripSPIDRequest> = Creator()
    }
}
