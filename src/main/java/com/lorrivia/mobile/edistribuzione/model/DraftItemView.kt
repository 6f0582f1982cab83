/*
 * Parcelable holder for one draft entry, carrying its draft kind, ID and optional location
 * details. writeToParcel emits the enum's name followed by seven strings, and the Parcel
 * constructor reads them back in the same order, so a field added or moved must change both sides
 * together.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

data class DraftItemView(
    var draftItemType: DraftTypeEnum,
    var draftID: String,
    var address: String? = null,
    var pod: String? = null,
    var requestID: String? = null,
    var date: String? = null,
    var province: String? = null,
    var common: String? = null
) : Parcelable {
    /**
     * The first two reads are asserted non-null, and valueOf throws if the stored name matches no
     * DraftTypeEnum constant.
     */
    constructor(source: Parcel) : this(
        DraftTypeEnum.valueOf(source.readString()!!),
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(draftItemType.name)
        writeString(draftID)
        writeString(address)
        writeString(pod)
        writeString(requestID)
        writeString(date)
        writeString(province)
        writeString(common)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftItemView> = object : Parcelable.Creator<DraftItemView> {
            override fun createFromParcel(source: Parcel): DraftItemView = DraftItemView(source)
            override fun newArray(size: Int): Array<DraftItemView?> = arrayOfNulls(size)
        }
    }


}
