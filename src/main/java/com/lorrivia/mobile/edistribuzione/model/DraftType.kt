/*
 * Parcelable wrapper around an optional DraftTypeEnum.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

data class DraftType(var type: DraftTypeEnum? = null) : Parcelable {
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else DraftTypeEnum.valueOf(source.readString()!!)
    )


    override fun describeContents() = 0

    /**
     * A leading int marks presence: 0 means null with nothing after it, while 1 is followed by the
     * constant's name, which the Parcel constructor checks before reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local so that the null check smart-casts the mutable property.
        val type = this.type
        if (type == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftType> = object : Parcelable.Creator<DraftType> {
            override fun createFromParcel(source: Parcel): DraftType = DraftType(source)
            override fun newArray(size: Int): Array<DraftType?> = arrayOfNulls(size)
        }
    }
}
