/*
 * Holds one collective connection request as twelve nullable strings plus a list of attachments,
 * and makes it Parcelable. writeToParcel writes the strings, then an attachment count, then each
 * attachment, in one fixed order. The CREATOR companion reads them back in exactly that order to
 * rebuild the object. Adding or reordering a field means changing both sides together, or later
 * values land in the wrong fields.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CollectiveConnectionRequest(

    var draftID: String? = null,

    var address: String? = null,

    var notes: String? = null,

    var status: String? = null,

    var sendDate: String? = null,

    var provinceDescription: String? = null,

    var provinceSigle: String? = null,

    var commonDescription: String? = null,

    var commonIstat: String? = null,

    var CAP: String? = null,

    var lastModifiedDate: String? = null,

    var subdivisionNumber: String? = null,

    var attachments: List<CollectiveConnectionRequestAttachment> = emptyList(),
) : Parcelable {
    /**
     * Prints every property; the attachment list is rendered through each element's own toString.
     */
    override fun toString(): String {
        return "CollectiveConnectionRequest(" +
            "draftID=$draftID, " +
            "address=$address, " +
            "notes=$notes, " +
            "status=$status, " +
            "sendDate=$sendDate, " +
            "provinceDescription=$provinceDescription, " +
            "provinceSigle=$provinceSigle, " +
            "commonDescription=$commonDescription, " +
            "commonIstat=$commonIstat, " +
            "CAP=$CAP, " +
            "lastModifiedDate=$lastModifiedDate, " +
            "subdivisionNumber=$subdivisionNumber, " +
            "attachments=$attachments" +
            ")"
    }

    /**
     * Nullable strings are written as they are, since Parcel.writeString accepts null and
     * readString gives it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(draftID)
        parcel.writeString(address)
        parcel.writeString(notes)
        parcel.writeString(status)
        parcel.writeString(sendDate)
        parcel.writeString(provinceDescription)
        parcel.writeString(provinceSigle)
        parcel.writeString(commonDescription)
        parcel.writeString(commonIstat)
        parcel.writeString(CAP)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(subdivisionNumber)
        // The count goes before the elements so the reader knows how many to rebuild. An empty
        // list writes just 0.
        parcel.writeInt(attachments.size)
        for (attachment in attachments) {
            // Elements are written in list order, and createFromParcel rebuilds them in that same
            // order.
            attachment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectiveConnectionRequest> {
        override fun createFromParcel(parcel: Parcel): CollectiveConnectionRequest {
            val draftID = parcel.readString()
            val address = parcel.readString()
            val notes = parcel.readString()
            val status = parcel.readString()
            val sendDate = parcel.readString()
            val provinceDescription = parcel.readString()
            val provinceSigle = parcel.readString()
            val commonDescription = parcel.readString()
            val commonIstat = parcel.readString()
            val CAP = parcel.readString()
            val lastModifiedDate = parcel.readString()
            val subdivisionNumber = parcel.readString()
            // With two attachments the int read here is 2. Repeat then calls the attachment
            // creator twice, and each call consumes one attachment's fields from the current
            // parcel position.
            val attachmentSize = parcel.readInt()
            // Sizing the list to the read count up front avoids regrowth while appending.
            val attachments = ArrayList<CollectiveConnectionRequestAttachment>(attachmentSize)
            repeat(attachmentSize) {
                attachments.add(CollectiveConnectionRequestAttachment.CREATOR.createFromParcel(parcel))
            }
            // Arguments are passed by position, so their order must match the constructor's
            // property order.
            return CollectiveConnectionRequest(
                draftID,
                address,
                notes,
                status,
                sendDate,
                provinceDescription,
                provinceSigle,
                commonDescription,
                commonIstat,
                CAP,
                lastModifiedDate,
                subdivisionNumber,
                attachments,
            )
        }

        /**
         * Supplies a null-filled array of the requested size for reading Parcelable arrays.
         */
        override fun newArray(size: Int): Array<CollectiveConnectionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
