/*
 * Turns a request to lower the contracted power into an Android Parcel and builds it back, so it
 * can travel between components, for example in an Intent or Bundle. writeToParcel and
 * Creator.createFromParcel must read and write the same fields in the same order. Nullable
 * booleans use a flag followed by a value. Attachments are written as a count followed by each
 * attachment's own parcel data. The public CREATOR field is how Android finds the Creator.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are mutable and may be null, except attachments, which defaults to an empty list, so
 * a partly filled draft can still be parcelled.
 */
data class PowerDecreaseRequest(
    var draftID: String? = null,
    var pod: String? = null,
    var address: String? = null,
    var requestPower: String? = null,
    var switchLiftPeople: Boolean? = null,
    var connectionContributionLossFlag: Boolean? = null,
    var reference: String? = null,
    var telephoneReference: String? = null,
    var switchCustomerPresence: Boolean? = null,
    var notes: String? = null,
    var status: String? = null,
    var sendDate: String? = null,
    var lastModifiedDate: String? = null,
    var docDownloaded: Boolean? = null,
    var attachments: List<PowerDecreaseRequestAttachment> = listOf(),
) : Parcelable {

    // Nullable booleans are written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the wire format: createFromParcel reads the values back by
        // position alone, so adding, removing or reordering a field here needs the same change
        // there.
        parcel.writeString(draftID)
        parcel.writeString(pod)
        parcel.writeString(address)
        parcel.writeString(requestPower)
        // A local copy is needed because the property is a var, and Kotlin will not smart-cast it
        // to a non-null Boolean.
        val switchLiftPeople = this.switchLiftPeople
        if (switchLiftPeople == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (switchLiftPeople) 1 else 0)
        }
        val connectionContributionLossFlag = this.connectionContributionLossFlag
        if (connectionContributionLossFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (connectionContributionLossFlag) 1 else 0)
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
        val docDownloaded = this.docDownloaded
        if (docDownloaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (docDownloaded) 1 else 0)
        }
        val attachments = this.attachments
        // The size is written first so the reader knows how many attachment records follow; an
        // empty list writes only 0.
        parcel.writeInt(attachments.size)
        for (attachment in attachments) {
            // Each attachment writes its own fields into the same parcel, right after the previous
            // one.
            attachment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PowerDecreaseRequest> {
        override fun createFromParcel(parcel: Parcel): PowerDecreaseRequest {
            val draftID = parcel.readString()
            val pod = parcel.readString()
            val address = parcel.readString()
            val requestPower = parcel.readString()
            // The second readInt runs only when the flag is non-zero. Flag 0 gives null and uses
            // one int; flag 1 then 0 gives false and uses two ints.
            val switchLiftPeople = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val connectionContributionLossFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val reference = parcel.readString()
            val telephoneReference = parcel.readString()
            val switchCustomerPresence = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val notes = parcel.readString()
            val status = parcel.readString()
            val sendDate = parcel.readString()
            val lastModifiedDate = parcel.readString()
            // The condition is the other way round from the lines above, but it decodes the same
            // way: flag 0 gives null.
            val docDownloaded = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val attachmentCount = parcel.readInt()
            // The list is created with room for the expected count, so it does not resize while
            // reading.
            val attachments = ArrayList<PowerDecreaseRequestAttachment>(attachmentCount)
            var i = 0
            while (i != attachmentCount) {
                // The attachment Creator must use up exactly the bytes that
                // attachment.writeToParcel wrote, or every later read will be shifted.
                attachments.add(PowerDecreaseRequestAttachment.CREATOR.createFromParcel(parcel))
                i++
            }
            return PowerDecreaseRequest(
                draftID,
                pod,
                address,
                requestPower,
                switchLiftPeople,
                connectionContributionLossFlag,
                reference,
                telephoneReference,
                switchCustomerPresence,
                notes,
                status,
                sendDate,
                lastModifiedDate,
                docDownloaded,
                attachments
            )
        }

        /**
         * Parcel uses this to make typed arrays; its slots start as null.
         */
        override fun newArray(size: Int): Array<PowerDecreaseRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerDecreaseRequest> = Creator()
    }
}
