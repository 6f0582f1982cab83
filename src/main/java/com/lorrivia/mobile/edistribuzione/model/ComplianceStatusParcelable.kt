package com.lorrivia.mobile.edistribuzione.model

import app.response.ComplianceStatusResponse

/**
 * Converts the compliance status response into a list of parcelable items
 */
fun ComplianceStatusResponse.toParcelable(): ArrayList<ComplianceStatusParcelable> {
    val items = this.items

    val listparcelable = ArrayList<ComplianceStatusParcelable>()
    for (item in items) {
        // The response-level podId is repeated in every entry, so all items share one pod.
        val parcelable = ComplianceStatusParcelable(
            this.podId,
            item.dispatchedDate,
            item.intakeEnergyF1,
            item.intakeEnergyF2,
            item.intakeEnergyF3,
            item.intakeEnergyTot,
            item.producedEnergyF1,
            item.producedEnergyF2,
            item.producedEnergyF3,
            item.producedEnergyTot,
            item.inputEnergyF1,
            item.inputEnergyF2,
            item.inputEnergyF3,
            item.inputEnergyTot,
            item.incentiveType,
            item.measureState
        )
        listparcelable.add(parcelable)
    }
    // Returns a copy of the built list; an empty items list gives an empty result.
    return ArrayList(listparcelable)
}
