/*
 * A data class holding one invoice or payment row, mostly as nullable strings plus an optional
 * expiry Date and a required download flag, made Parcelable so it can be passed between Android
 * components. writeToParcel writes all 31 fields in declaration order, and
 * CREATOR.createFromParcel reads them back positionally through the primary constructor. The two
 * lists must stay in lockstep: adding, removing or reordering a field in one but not the other
 * shifts every later value into the wrong property.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * showDownload is the only property without a default, so every construction must supply it,
 * either by name or by giving all 25 preceding arguments positionally.
 */
data class InvoiceItemView(
    var requestDate: String? = null,
    var requestDescr: String? = null,
    var transactionID: String? = null,
    var pod: String? = null,
    var richFourID: String? = null,
    var invoice: String? = null,
    var taxable: String? = null,
    var vatAmount: String? = null,
    var totAmount: String? = null,
    var expireStringDate: String? = null,
    var expireDate: Date? = null,
    var documentDate: String? = null,
    var idUser: String? = null,
    var payDate: String? = null,
    var payTime: String? = null,
    var paidAmount: String? = null,
    var heading: String? = null,
    var payMode: String? = null,
    var payMethod: String? = null,
    var orderID: String? = null,
    var estimateID: String? = null,
    var estimateType: String? = null,
    var taxableAmount: String? = null,
    var vat: String? = null,
    var totalAmount: String? = null,
    var showDownload: Boolean,
    var additionState: String? = null,
    var paymentState: String? = null,
    var invoiceMergedStatus: String? = null,
    var type: String? = null,
    var referenceDocumentNumber : String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestDate)
        parcel.writeString(requestDescr)
        parcel.writeString(transactionID)
        parcel.writeString(pod)
        parcel.writeString(richFourID)
        parcel.writeString(invoice)
        parcel.writeString(taxable)
        parcel.writeString(vatAmount)
        parcel.writeString(totAmount)
        parcel.writeString(expireStringDate)
        // expireDate is the one field that is not a string or Boolean; it goes through Java
        // serialization and is read back with readSerializable and cast to Date?.
        parcel.writeSerializable(expireDate)
        parcel.writeString(documentDate)
        parcel.writeString(idUser)
        parcel.writeString(payDate)
        parcel.writeString(payTime)
        parcel.writeString(paidAmount)
        parcel.writeString(heading)
        parcel.writeString(payMode)
        parcel.writeString(payMethod)
        parcel.writeString(orderID)
        parcel.writeString(estimateID)
        parcel.writeString(estimateType)
        parcel.writeString(taxableAmount)
        parcel.writeString(vat)
        parcel.writeString(totalAmount)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (showDownload) 1 else 0)
        parcel.writeString(additionState)
        parcel.writeString(paymentState)
        parcel.writeString(invoiceMergedStatus)
        parcel.writeString(type)
        parcel.writeString(referenceDocumentNumber)
    }

    /**
     * Zero means the parcel carries no flagged special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes, and naming the
     * companion object this way provides it.
     */
    companion object CREATOR : Parcelable.Creator<InvoiceItemView> {
        override fun createFromParcel(parcel: Parcel): InvoiceItemView {
            // The arguments map to the constructor by position: the 11th read is the Date and the
            // 26th is the Boolean, matching the write order.
            return InvoiceItemView(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Supports parcelling arrays of this type by returning a null-filled array of the
         * requested size.
         */
        override fun newArray(size: Int): Array<InvoiceItemView?> {
            return arrayOfNulls(size)
        }
    }
}
