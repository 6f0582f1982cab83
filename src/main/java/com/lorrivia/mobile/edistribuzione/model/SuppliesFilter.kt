/*
 * Holds six optional supply search criteria and makes them Parcelable by hand. The Parcel
 * constructor and writeToParcel must handle the same six strings in the same order, so a new field
 * has to be added to both at the same position.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

class SuppliesFilter(
        var pod: String? = null,
        var province: String? = null,
        var istatCode: String? = null,
        var common: String? = null,
        var CAP: String? = null,
        var tensionTypology: String? = null
) : Parcelable{

    /**
     * Android looks up a static field named CREATOR, and this named companion supplies it.
     */
    companion object CREATOR : Parcelable.Creator<SuppliesFilter> {
        override fun createFromParcel(parcel: Parcel): SuppliesFilter {
            return SuppliesFilter(parcel)
        }

        override fun newArray(size: Int): Array<SuppliesFilter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the strings in the order writeToParcel writes them; a written null reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pod)
        parcel.writeString(province)
        parcel.writeString(istatCode)
        parcel.writeString(common)
        parcel.writeString(CAP)
        parcel.writeString(tensionTypology)
    }
}
