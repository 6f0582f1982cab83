/*
 * Parcelable set of e-payment search criteria together with the invoice list they produced. Seven
 * optional strings are written first, then the list as a count followed by each InvoiceItemView's
 * own parcel form. The Parcel constructor reads the strings in that order and hands the rest to
 * readInvoiceList.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class EPaymentFilter(
    var startDate: String? = null,
    var endDate: String? = null,
    var state: String? = null,
    var typology: String? = null,
    var pod: String? = null,
    var traceCode: String? = null,
    var invoiceNumber: String? = null,
    var filteredList: ArrayList<InvoiceItemView>
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        readInvoiceList(source)
    )


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(state)
        dest.writeString(typology)
        dest.writeString(pod)
        dest.writeString(traceCode)
        dest.writeString(invoiceNumber)
        val filteredList = this.filteredList
        // The list gets a count prefix: a list of two items writes 2, then two item blocks back to
        // back, with no per-item null marker.
        dest.writeInt(filteredList.size)
        for (view in filteredList) {
            view.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EPaymentFilter> = object : Parcelable.Creator<EPaymentFilter> {
            override fun createFromParcel(source: Parcel): EPaymentFilter = EPaymentFilter(source)
            override fun newArray(size: Int): Array<EPaymentFilter?> = arrayOfNulls(size)
        }

        // Reads the size-prefixed list written by writeToParcel
        private fun readInvoiceList(source: Parcel): ArrayList<InvoiceItemView> {
            val size = source.readInt()
            val list = ArrayList<InvoiceItemView>(size)
            var i = 0
            while (i != size) {
                // Each item is rebuilt through InvoiceItemView.CREATOR, consuming exactly what
                // that item's writeToParcel wrote, so an empty list gives size 0 and no item
                // reads.
                list.add(InvoiceItemView.CREATOR.createFromParcel(source))
                i++
            }
            return list
        }
    }
}
