/*
 * Carries a quote simulation request through a Parcel. writeToParcel flattens the seven fields in
 * declaration order, and the nested Creator reads them back in that same order into the
 * constructor. suppliesUseCondominium is the only nullable Boolean and uses the int-flag encoding.
 */
package com.lorrivia.mobile.edistribuzione.model.request_object

import android.os.Parcel
import android.os.Parcelable
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Request Object to send Quote Simulation Request
 *
 * @param energyUse The type of the energy to use
 *
 */
data class QuoteSimulatorRequest(
    var pod: String? = null,
    var powerTakingRequest: String? = null,
    var powerInputRequest: String? = null,
    var sourceType: String? = null,
    var energyUse: String? = null,
    var suppliesUseCondominium: Boolean? = null,
    var regimeTypeRequest: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pod)
        out.writeString(powerTakingRequest)
        out.writeString(powerInputRequest)
        out.writeString(sourceType)
        out.writeString(energyUse)
        // A local copy lets the null check smart-cast the value before the helper call.
        val suppliesUseCondominium = this.suppliesUseCondominium
        if (suppliesUseCondominium == null) {
            // Null is written as a single 0 int, which createFromParcel maps back to null without
            // reading a value.
            out.writeInt(0)
        } else {
            DemolitionGripHelpers.writeBooleanParcel(out, 1, suppliesUseCondominium)
        }
        // Must stay last on both sides, because reading it after the Boolean keeps the positions
        // aligned.
        out.writeString(regimeTypeRequest)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuoteSimulatorRequest> {
        override fun createFromParcel(parcel: Parcel): QuoteSimulatorRequest {
            // Nullable boolean is stored as a presence flag followed by the value
            return QuoteSimulatorRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuoteSimulatorRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR so the framework can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QuoteSimulatorRequest> = Creator()
    }
}
