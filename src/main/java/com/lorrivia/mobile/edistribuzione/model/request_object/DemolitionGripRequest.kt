/*
 * Carries the fields of a demolition request and converts them to and from an Android Parcel so
 * the object can be passed between components. writeToParcel and Creator.createFromParcel must
 * handle the fields in exactly the same order, because Parcel values are read back by position
 * rather than by name. Nested attachments are written by their own writeToParcel and read back
 * through DemolitionGripRequestAttachment.CREATOR, so that class's layout must stay in step with
 * this one.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so an instance can be built with no arguments and filled in
 * later; attachments starts as an empty list rather than null.
 */
data class DemolitionGripRequest(
    var draftID : String?=null,
    var pod : String?=null,
    var address  : String?=null,
    var dueToDemolition: String?=null,
    var phone: String?=null,
    var note: String?=null,
    var status : String?=null,
    var acceptanceFlag: Boolean?= null,
    var connectionContributionLossFlag: Boolean?= null,
    var sendDate : String?=null,
    var lastModifiedDate : String?=null,
    var docDownloaded: Boolean?= null,
    var attachments: List<DemolitionGripRequestAttachment> = listOf()
) : Parcelable {

    /**
     * Zero means no special contents such as file descriptors are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(draftID)
            writeString(pod)
            writeString(address)
            writeString(dueToDemolition)
            writeString(phone)
            writeString(note)
            writeString(status)
            // Nullable booleans: a presence marker, then the value as 0/1
            if (acceptanceFlag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, false is written as the ints 1, 0, while null is written as a
                // single 0.
                writeInt(if (acceptanceFlag!!) 1 else 0)
            }
            if (connectionContributionLossFlag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (connectionContributionLossFlag!!) 1 else 0)
            }
            writeString(sendDate)
            writeString(lastModifiedDate)
            if (docDownloaded == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (docDownloaded!!) 1 else 0)
            }
            // The count goes first so the reader knows how many attachment records follow; an
            // empty list writes just 0.
            writeInt(attachments.size)
            for (attachment in attachments) {
                attachment.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<DemolitionGripRequest> {
        /**
         * A field added to writeToParcel must be read at the same position here, or every later
         * value shifts.
         */
        override fun createFromParcel(source: Parcel): DemolitionGripRequest {
            val draftID = source.readString()
            val pod = source.readString()
            val address = source.readString()
            val dueToDemolition = source.readString()
            val phone = source.readString()
            val note = source.readString()
            val status = source.readString()
            // The second int is read only when the marker is nonzero, so null consumes one int and
            // a value consumes two.
            val acceptanceFlag: Boolean? =  if (source.readInt() != 0) source.readInt() != 0 else null
            val connectionContributionLossFlag: Boolean? =  if (source.readInt() != 0) source.readInt() != 0 else null
            val sendDate = source.readString()
            val lastModifiedDate = source.readString()
            val docDownloaded = if (source.readInt() != 0) source.readInt() != 0 else null
            val attachmentsSize = source.readInt()
            val attachments = mutableListOf<DemolitionGripRequestAttachment>()
            for (i in 0 until attachmentsSize) {
                // Each call reads exactly what that attachment's writeToParcel wrote, leaving the
                // parcel positioned at the next record.
                val attachment = DemolitionGripRequestAttachment.CREATOR.createFromParcel(source)
                attachments.add(attachment)
            }
            return DemolitionGripRequest(
                draftID, pod, address, dueToDemolition, phone, note, status, acceptanceFlag, connectionContributionLossFlag,
                sendDate, lastModifiedDate, docDownloaded, attachments
            )
        }

        override fun newArray(size: Int): Array<DemolitionGripRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemolitionGripRequest> = Creator()
    }

    override fun toString(): String {
        return "DemolitionGripRequest(draftID=$draftID, pod=$pod, address=$address, dueToDemolition=$dueToDemolition, phone=$phone, note=$note, status=$status, acceptanceFlag=$acceptanceFlag, connectionContributionLossFlag=$connectionContributionLossFlag, sendDate=$sendDate, lastModifiedDate=$lastModifiedDate, docDownloaded=$docDownloaded, attachments=$attachments)"
    }
}
