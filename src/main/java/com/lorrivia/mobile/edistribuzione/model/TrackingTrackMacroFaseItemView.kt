/*
 * Groups a produttore item with a list of sub-items and flattens both into a Parcel: first a 0/1
 * presence flag followed by the item, then the list size and each element. createFromParcel reads
 * them back in that order, and TrackingTrackItemView relies on this layout for each entry of its
 * macroFaseList.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable

data class TrackingTrackMacroFaseItemView(
    var produttore: TrackingBodyItemView? = null,
    var subMacroFaseList: List<TrackingBodyItemView> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (produttore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            produttore!!.writeToParcel(dest, flags)
        }
        // The size precedes the elements, so a list of three writes 3 and then three items.
        dest.writeInt(subMacroFaseList.size)
        for (i in subMacroFaseList) {
            i.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingTrackMacroFaseItemView> = object : Parcelable.Creator<TrackingTrackMacroFaseItemView> {
            override fun createFromParcel(parcel: Parcel): TrackingTrackMacroFaseItemView {
                return TrackingTrackMacroFaseItemView(
                    if (parcel.readInt() == 0) null else parcelableCreator<TrackingBodyItemView>().createFromParcel(parcel),
                    ArrayList<TrackingBodyItemView>().apply {
                        // The reader repeats exactly the stored count, so a count of 0 leaves the
                        // list empty.
                        repeat(parcel.readInt()) { add(parcelableCreator<TrackingBodyItemView>().createFromParcel(parcel)) }
                    }
                )
            }

            override fun newArray(i: Int): Array<TrackingTrackMacroFaseItemView?> {
                return arrayOfNulls(i)
            }
        }
    }
}
