/*
 * Holds one traced-implants request form and its attachments, and lets Android move it between
 * components as a Parcel. writeToParcel lays the properties out in a fixed order, and
 * CREATOR.createFromParcel rebuilds an empty instance by reading them back in that same order. The
 * nullable Boolean travels as a presence int followed by an optional value int. Attachments travel
 * as a count followed by each attachment's own parcel form. equals, hashCode and toString are
 * written out by hand over every property, replacing the data-class versions.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a mutable var that defaults to null or an empty list, so the no-argument
 * constructor used by createFromParcel is always available.
 */
data class RequestTracedImplantsRequest(
    var draftID: String? = null,
    var applicantTitle: String? = null,
    var otherTitle: String? = null,
    var customer: String? = null,
    var workMotivation: String? = null,

    var provinceSigle: String? = null,
    var provinceDescription: String? = null,
    var commonDescription: String? = null,
    var commonIstat: String? = null,
    var CAP: String? = null,
    var address: String? = null,
    var workDate: String? = null,
    var reference: String? = null,
    var telephone: String? = null,
    var email: String? = null,
    var notes: String? = null,

    var cbAcknowledgement: Boolean? = null,
    var status : String? = null,
    var sendDate : String? = null,
    var lastModifiedDate : String? = null,

    var requestTracedImplantAttachments: List<RequestTracedImplantsRequestAttachment> = emptyList()
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * mechanism looks for a creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestTracedImplantsRequest> {
            override fun createFromParcel(parcel: Parcel): RequestTracedImplantsRequest {
                // Each read consumes the next value in the parcel, so this order must match
                // writeToParcel line for line; swapping two reads would shift every later value
                // into the wrong property.
                return RequestTracedImplantsRequest().apply {
                    draftID = parcel.readString()
                    applicantTitle = parcel.readString()
                    otherTitle = parcel.readString()
                    customer = parcel.readString()
                    workMotivation = parcel.readString()
                    provinceSigle = parcel.readString()
                    provinceDescription = parcel.readString()
                    commonDescription = parcel.readString()
                    commonIstat = parcel.readString()
                    CAP = parcel.readString()
                    address = parcel.readString()
                    workDate = parcel.readString()
                    reference = parcel.readString()
                    telephone = parcel.readString()
                    email = parcel.readString()
                    notes = parcel.readString()
                    // The first int is the presence marker. If it is 0 the result is null and no
                    // second int is read. Otherwise the second int gives the value: a written
                    // false arrives as 1 then 0 and reads back as false, while null arrives as a
                    // single 0.
                    cbAcknowledgement = parcel.readInt().takeIf {it != 0}?.let {
                        parcel.readInt() != 0
                    }
                    status = parcel.readString()
                    sendDate = parcel.readString()
                    lastModifiedDate = parcel.readString()
                    // The count is read first; List then calls the attachment creator that many
                    // times in sequence, each call consuming one attachment from the parcel. A
                    // count of 0 yields an empty mutable list.
                    requestTracedImplantAttachments = mutableListOf<RequestTracedImplantsRequestAttachment>().apply {
                        addAll( List(parcel.readInt()) {
                            RequestTracedImplantsRequestAttachment.CREATOR.createFromParcel(parcel)
                        })
                    }
                }
            }

            // Returns an array of nulls for the framework to fill; no instances are created here.
            override fun newArray(size: Int): Array<RequestTracedImplantsRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds the same name=value layout a data class would produce; the attachments are rendered
     * through the list's own toString.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("RequestTracedImplantsRequest(")
            .append("draftID=").append(draftID)
            .append(", applicantTitle=").append(applicantTitle)
            .append(", otherTitle=").append(otherTitle)
            .append(", customer=").append(customer)
            .append(", workMotivation=").append(workMotivation)
            .append(", provinceSigle=").append(provinceSigle)
            .append(", provinceDescription=").append(provinceDescription)
            .append(", commonDescription=").append(commonDescription)
            .append(", commonIstat=").append(commonIstat)
            .append(", CAP=").append(CAP)
            .append(", address=").append(address)
            .append(", workDate=").append(workDate)
            .append(", reference=").append(reference)
            .append(", telephone=").append(telephone)
            .append(", email=").append(email)
            .append(", notes=").append(notes)
            .append(", cbAcknowledgement=").append(cbAcknowledgement)
            .append(", status=").append(status)
            .append(", sendDate=").append(sendDate)
            .append(", lastModifiedDate=").append(lastModifiedDate)
            .append(", requestTracedImplantAttachments=")
            .append(requestTracedImplantAttachments)
            .append(")")
            .toString()
    }

    /**
     * Compares every property with ==, so two nulls count as equal. Attachments are compared as
     * lists, which depends on the attachment class's equals and on the element order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is RequestTracedImplantsRequest)
            return false

        if (draftID != other.draftID) return false
        if (applicantTitle != other.applicantTitle) return false
        if (otherTitle != other.otherTitle) return false
        if (customer != other.customer) return false
        if (workMotivation != other.workMotivation) return false
        if (provinceSigle != other.provinceSigle) return false
        if (provinceDescription != other.provinceDescription) return false
        if (commonDescription != other.commonDescription) return false
        if (commonIstat != other.commonIstat) return false
        if (CAP != other.CAP) return false
        if (address != other.address) return false
        if (workDate != other.workDate) return false
        if (reference != other.reference) return false
        if (telephone != other.telephone) return false
        if (email != other.email) return false
        if (notes != other.notes) return false
        if (cbAcknowledgement != other.cbAcknowledgement) return false
        if (status != other.status) return false
        if (sendDate != other.sendDate) return false
        if (lastModifiedDate != other.lastModifiedDate) return false
        if (requestTracedImplantAttachments != other.requestTracedImplantAttachments) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds in every property that equals compares, so equal objects always hash alike. Each
        // step multiplies by 31 and adds the next hash, with null adding 0, and Int overflow
        // simply wraps. If only draftID is set, with hash h, the result is h times 31 to the 20th
        // power, wrapped.
        var result = 0
        result = result * 31 + (draftID?.hashCode() ?: 0)
        result = result * 31 + (applicantTitle?.hashCode() ?: 0)
        result = result * 31 + (otherTitle?.hashCode() ?: 0)
        result = result * 31 + (customer?.hashCode() ?: 0)
        result = result * 31 + (workMotivation?.hashCode() ?: 0)
        result = result * 31 + (provinceSigle?.hashCode() ?: 0)
        result = result * 31 + (provinceDescription?.hashCode() ?: 0)
        result = result * 31 + (commonDescription?.hashCode() ?: 0)
        result = result * 31 + (commonIstat?.hashCode() ?: 0)
        result = result * 31 + (CAP?.hashCode() ?: 0)
        result = result * 31 + (address?.hashCode() ?: 0)
        result = result * 31 + (workDate?.hashCode() ?: 0)
        result = result * 31 + (reference?.hashCode() ?: 0)
        result = result * 31 + (telephone?.hashCode() ?: 0)
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (notes?.hashCode() ?: 0)
        result = result * 31 + (cbAcknowledgement?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (sendDate?.hashCode() ?: 0)
        result = result * 31 + (lastModifiedDate?.hashCode() ?: 0)
        result = result * 31 + requestTracedImplantAttachments.hashCode()
        return result
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here defines the parcel layout that createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(draftID)
        parcel.writeString(applicantTitle)
        parcel.writeString(otherTitle)
        parcel.writeString(customer)
        parcel.writeString(workMotivation)
        parcel.writeString(provinceSigle)
        parcel.writeString(provinceDescription)
        parcel.writeString(commonDescription)
        parcel.writeString(commonIstat)
        parcel.writeString(CAP)
        parcel.writeString(address)
        parcel.writeString(workDate)
        parcel.writeString(reference)
        parcel.writeString(telephone)
        parcel.writeString(email)
        parcel.writeString(notes)
        // presence marker, then the value as 0/1
        parcel.takeIf { cbAcknowledgement != null }?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (cbAcknowledgement!!) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(sendDate)
        parcel.writeString(lastModifiedDate)
        // The size goes first so the reader knows how many attachments follow; the same flags are
        // passed down to each attachment.
        parcel.writeInt(requestTracedImplantAttachments.size)
        requestTracedImplantAttachments.forEach { attachment ->
            attachment.writeToParcel(parcel, flags)
        }
    }
}
