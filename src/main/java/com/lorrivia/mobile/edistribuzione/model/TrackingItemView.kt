/*
 * Moves one tracking request through an Android Parcel so it can pass between components.
 * writeToParcel writes the eleven strings, then the two nullable booleans, then the track count
 * and each track. CREATOR.createFromParcel reads them back in exactly that order and builds a new
 * object with a fresh list. The two sides share no state, so their matching field order is the
 * whole contract.
 */
package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

data class TrackingItemView(
    var headMessage: String? = null,
    var reqType: String? = null,
    var reqName: String? = null,
    var requestID: String? = null,
    var closeDate: String? = null,
    var currentStep: String? = null,
    var pod: String? = null,
    var requestDate: String? = null,
    var requestMode: String? = null,
    var state: String? = null,
    var voltageLevelId: String? = null,
    var allowDetail: Boolean? = null,
    var isProduttori: Boolean? = null,
    var track: List<TrackingTrackItemView> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order defines the parcel layout. Any field added, removed or moved here must
        // change at the same position in createFromParcel.
        parcel.writeString(headMessage)
        parcel.writeString(reqType)
        parcel.writeString(reqName)
        parcel.writeString(requestID)
        parcel.writeString(closeDate)
        parcel.writeString(currentStep)
        parcel.writeString(pod)
        parcel.writeString(requestDate)
        parcel.writeString(requestMode)
        parcel.writeString(state)
        parcel.writeString(voltageLevelId)
        // Nullable booleans: 0 marks null, otherwise a presence flag followed by the value
        val allowDetail = this.allowDetail
        if (allowDetail == null) {
            parcel.writeInt(0)
        } else {
            // createFromParcel reads a nonzero int and then a second int, where nonzero means
            // true. The helper's output for flag 1 must match that pair.
            DemolitionGripHelpers.writeBooleanParcel(parcel, 1, allowDetail)
        }
        val isProduttori = this.isProduttori
        if (isProduttori == null) {
            parcel.writeInt(0)
        } else {
            DemolitionGripHelpers.writeBooleanParcel(parcel, 1, isProduttori)
        }
        // The length prefix tells the reader how many nested items follow. For example, two tracks
        // write 2 and then both items back to back, with no separator.
        parcel.writeInt(track.size)
        track.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the written contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackingItemView> {
        override fun createFromParcel(parcel: Parcel): TrackingItemView {
            val headMessage = parcel.readString()
            val reqType = parcel.readString()
            val reqName = parcel.readString()
            val requestID = parcel.readString()
            val closeDate = parcel.readString()
            val currentStep = parcel.readString()
            val pod = parcel.readString()
            val requestDate = parcel.readString()
            val requestMode = parcel.readString()
            val state = parcel.readString()
            val voltageLevelId = parcel.readString()
            // The presence int is read first. A second int is read as the value only when the
            // first is nonzero, so a null takes up one int.
            val allowDetail = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This uses the same scheme as allowDetail with the condition flipped, and both
            // branches read the same ints.
            val isProduttori = if (parcel.readInt() != 0) parcel.readInt() != 0 else null

            val count = parcel.readInt()
            val tracks = mutableListOf<TrackingTrackItemView>()
            // Each nested item reads its own fields from the shared parcel position, so the items
            // must be read in sequence. A count of 0 gives an empty list.
            repeat(count) {
                tracks.add(TrackingTrackItemView.CREATOR.createFromParcel(parcel))
            }
            return TrackingItemView(
                headMessage = headMessage,
                reqType = reqType,
                reqName = reqName,
                requestID = requestID,
                closeDate = closeDate,
                currentStep = currentStep,
                pod = pod,
                requestDate = requestDate,
                requestMode = requestMode,
                state = state,
                voltageLevelId = voltageLevelId,
                allowDetail = allowDetail,
                isProduttori = isProduttori,
                track = tracks
            )
        }


        /**
         * The framework uses this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<TrackingItemView?> {
            return arrayOfNulls(size)
        }
    }

}
