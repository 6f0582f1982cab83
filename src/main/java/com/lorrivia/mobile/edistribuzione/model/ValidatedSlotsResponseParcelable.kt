/*
 * Carries a slot record (a text magnitude, a slot id and four optional integers) across Android
 * Parcel boundaries. writeToParcel writes the two strings first and then each integer in field
 * order. CREATOR.createFromParcel reads them back in that same order, so both sides must change
 * together.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

data class ValidatedSlotsResponseParcelable(
    val magnitude: String? = null,
    val slotId: String? = null,
    val value: Int? = null,
    val eattn1: Int? = null,
    val eattn2: Int? = null,
    val eattn3: Int? = null,
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(magnitude)
        parcel.writeString(slotId)
        // Each nullable Int is written as a flag, 0 for null or 1 followed by the value; for
        // example, value = 5 writes 1 then 5, while value = null writes only 0.
        when (value) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }
        when (eattn1) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(eattn1)
            }
        }
        when (eattn2) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(eattn2)
            }
        }
        when (eattn3) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(eattn3)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ValidatedSlotsResponseParcelable> {
        override fun createFromParcel(parcel: Parcel): ValidatedSlotsResponseParcelable {
            val magnitude = parcel.readString()
            val slotId = parcel.readString()
            // Any flag other than 0 means an Int follows; reads must match the write order
            // exactly, or every later field shifts.
            val value = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> parcel.readInt()
            }
            val eattn1 = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> parcel.readInt()
            }
            val eattn2 = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> parcel.readInt()
            }
            val eattn3 = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> parcel.readInt()
            }
            return ValidatedSlotsResponseParcelable(
                magnitude,
                slotId,
                value,
                eattn1,
                eattn2,
                eattn3
            )
        }

        /**
         * Fills the typed array with nulls for the Parcelable framework to populate.
         */
        override fun newArray(size: Int): Array<ValidatedSlotsResponseParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
