/*
 * Carries one service menu entry and flattens it into a Parcel so it can move between Android
 * components. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Each optional field that is not a string is framed by an int presence flag. Nested params and
 * feedback write their own bytes inline at that point.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable
import app.model.AccessLevel
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class ServiceMenuItem(
    var title: String? = null,
    var description: String? = null,
    var icon: String? = null,
    var categories: List<String> = listOf(),
    var action: String? = null,
    var accessLevel: AccessLevel? = null,
    var order: Int? = null,
    var params: ServiceMenuParams? = null,
    var feedback: ServiceMenuFeedback? = null,
): Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeStringList(categories)
        parcel.writeString(action)
        // The enum is stored by its name, and createFromParcel rebuilds it with
        // AccessLevel.valueOf, which throws for any name that is not one of the constants.
        if (accessLevel == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeString(accessLevel!!.name) }
        // createFromParcel reads the flag and then one more int, so the helper's output for a
        // present order has to follow that layout.
        if (order == null) parcel.writeInt(0) else DemolitionGripHelpers.writeIntegerParcel(parcel, 1, order!!)
        if (params == null) parcel.writeInt(0) else { parcel.writeInt(1); params!!.writeToParcel(parcel, flags) }
        if (feedback == null) parcel.writeInt(0) else { parcel.writeInt(1); feedback!!.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceMenuItem> {
        override fun createFromParcel(parcel: Parcel): ServiceMenuItem {
            return ServiceMenuItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else AccessLevel.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else { parcel.readInt() },
                if (parcel.readInt() == 0) null else ServiceMenuParams.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ServiceMenuFeedback.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
