/*
 * Carries a tracking step for display and lets Android pass it between components through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order. Each
 * nullable Int, Boolean or nested object is preceded by a 0/1 presence flag, and the macro-phase
 * list is written as a count followed by its elements.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

data class TrackingTrackItemView(
    var step: Int? = null,
    var title: String? = null,
    var message: String? = null,
    var date: String? = null,
    var done: Boolean? = null,
    var action: String? = null,
    var produttore: TrackingBodyItemView? = null,
    var macroFaseList: List<TrackingTrackMacroFaseItemView> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 marks null, while step = 7 writes 1 then 7, so the reader consumes two ints.
        if (step == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(step!!)
        }
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(date)
        if (done == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // With done = false this writes 1 then 0, which the reader turns back into false
            // because 0 != 0 is false.
            dest.writeInt(if (done!!) 1 else 0)
        }
        dest.writeString(action)
        if (produttore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            produttore!!.writeToParcel(dest, flags)
        }
        // The count goes first so the reader knows how many elements follow, and an empty list
        // writes only 0.
        dest.writeInt(macroFaseList.size)
        for (i in macroFaseList) {
            i.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingTrackItemView> = object : Parcelable.Creator<TrackingTrackItemView> {
            override fun createFromParcel(parcel: Parcel): TrackingTrackItemView {
                // Arguments are evaluated left to right, so each read consumes the parcel in the
                // order writeToParcel wrote it.
                return TrackingTrackItemView(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<TrackingBodyItemView>().createFromParcel(parcel),
                    ArrayList<TrackingTrackMacroFaseItemView>().apply {
                        repeat(parcel.readInt()) { add(TrackingTrackMacroFaseItemView.CREATOR.createFromParcel(parcel)) }
                    }
                )
            }

            override fun newArray(i: Int): Array<TrackingTrackItemView?> {
                return arrayOfNulls(i)
            }
        }
    }
}
