/*
 * Holds a subdivision request's address, province, municipality, status, dates and attachments,
 * and makes it Parcelable by hand. writeToParcel writes eleven strings in declaration order, then
 * an attachment count and each attachment. Creator.createFromParcel reads them back in exactly
 * that order, so both methods must change together.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable

data class SubdivisionRequest(

	var draftID: String? = null,
    var address: String? = null,
    var notes: String? = null,
    var status: String? = null,
    var sendDate: String? = null, //Data di invio
    var provinceDescription: String? = null,
    var provinceSigle: String? = null,
    var commonDescription: String? = null,
    var commonIstat: String? = null,
    var CAP: String? = null,
    var lastModifiedDate: String? = null,
    var attachments: List<SubdivisionRequestAttachment> = listOf()

) : Parcelable {

    /**
     * The write order must match the constructor argument order in createFromParcel, or fields
     * come back shifted into the wrong properties.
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

        // The count prefix tells the reader how many attachment records follow. An empty list
        // writes 0 and reads back as an empty list.
        parcel.writeInt(attachments.size)
        for (i in attachments) {
            i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubdivisionRequest> {
        override fun createFromParcel(parcel: Parcel): SubdivisionRequest {
            return SubdivisionRequest(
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
                arrayListOf<SubdivisionRequestAttachment>().apply {
                    // For example, if n is 2, two attachment records are read in sequence right
                    // after the count, each consuming its own fields from the parcel.
                    val n = parcel.readInt()
                    for (i in 0 until n) {
                        add(SubdivisionRequestAttachment.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<SubdivisionRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubdivisionRequest> = Creator()
    }

    /**
     * This replaces the data-class toString. The attachments are rendered through the list's own
     * toString.
     */
    override fun toString(): String {
        return "SubdivisionRequest(draftID=$draftID, address=$address, notes=$notes, status=$status, sendDate=$sendDate," +
                " provinceDescription=$provinceDescription, provinceSigle=$provinceSigle, commonDescription=$commonDescription, commonIstat=$commonIstat, " +
                "CAP=$CAP, lastModifiedDate=$lastModifiedDate, attachments=" + attachments +
                ')'
    }

}
