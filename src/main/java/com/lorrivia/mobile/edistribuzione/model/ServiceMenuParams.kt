/*
 * Wraps an optional integer category and parcels it as a presence flag followed by the value.
 * ServiceMenuItem embeds these bytes inline in its own parcel.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class ServiceMenuParams(
    var category: Int? = null,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (category == null) parcel.writeInt(0) else DemolitionGripHelpers.writeIntegerParcel(parcel, 1, category!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceMenuParams> {
        override fun createFromParcel(parcel: Parcel): ServiceMenuParams {
            return ServiceMenuParams(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ServiceMenuParams?> {
            return arrayOfNulls(size)
        }
    }
}
