/*
 * Holds a general request with its list of attachments and flattens it to and from an Android
 * Parcel. writeToParcel writes seven strings, then the attachment count, then each attachment's
 * own fields inline in the same parcel. The private constructor reads the strings in the same
 * order, then builds the list by calling the attachment CREATOR once per counted entry. Reading
 * stays aligned only if each attachment's read consumes exactly what its write produced.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import kotlin.collections.emptyList

data class OtherRequestsRequest(
    var pod: String? = null,
    var requestID: String? = null,
    var note: String? = null,
    var status: String? = null,
    var draftID: String? = null,
    var sendDate: String? = null,
    var lastModifiedDate: String? = null,
    var otherRequestsAttachments: List<OtherRequestsRequestAttachment> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Attachments print through the List's toString, which uses each attachment's own toString.
     */
    override fun toString() = buildString {
        append("OtherRequestsRequest")
        append("(pod=").append(pod).append(", ")
        append("requestID=").append(requestID).append(", ")
        append("note=").append(note).append(", ")
        append("status=").append(status).append(", ")
        append("draftID=").append(draftID).append(", ")
        append("sendDate=").append(sendDate).append(", ")
        append("lastModifiedDate=").append(lastModifiedDate).append(", ")
        append("otherRequestsAttachments=").append(otherRequestsAttachments).append(")")
    }

    // Attachments are stored as a count followed by each attachment's own parcel data.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { OtherRequestsRequestAttachment.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pod)
        parcel.writeString(requestID)
        parcel.writeString(note)
        parcel.writeString(status)
        parcel.writeString(draftID)
        parcel.writeString(sendDate)
        parcel.writeString(lastModifiedDate)
        // An empty list writes only a count of 0, so the reader builds an empty list rather than
        // null.
        val otherRequestsAttachments = this.otherRequestsAttachments
        parcel.writeInt(otherRequestsAttachments.size)
        for (attachment in otherRequestsAttachments) {
            // The flags are passed through unchanged, so every attachment is written in the same
            // mode as its parent.
            attachment.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<OtherRequestsRequest> {
        override fun createFromParcel(parcel: Parcel): OtherRequestsRequest = OtherRequestsRequest(parcel)
        override fun newArray(i: Int): Array<OtherRequestsRequest?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherRequestsRequest> = Creator()
    }

}
