package com.lorrivia.mobile.edistribuzione.model

import android.os.Parcelable
import app.response.ComplianceStatusResponse
import kotlinx.parcelize.Parcelize

/**
 * One GSE/Terna compliance reading of a POD, handed to the graph, table and incentive fragments.
 */
@Parcelize
data class ComplianceStatusParcelable(
    val podId: String? = null,
    val dispatchedDate: String? = null,
    val intakeEnergyF1: Double? = null,
    val intakeEnergyF2: Double? = null,
    val intakeEnergyF3: Double? = null,
    val intakeEnergyTot: Double? = null,
    val producedEnergyF1: Double? = null,
    val producedEnergyF2: Double? = null,
    val producedEnergyF3: Double? = null,
    val producedEnergyTot: Double? = null,
    val inputEnergyF1: Double? = null,
    val inputEnergyF2: Double? = null,
    val inputEnergyF3: Double? = null,
    val inputEnergyTot: Double? = null,
    val incentiveType: String? = null,
    val measureState: String? = null
) : Parcelable, Comparable<ComplianceStatusParcelable> {
    /**
     * Orders by dispatchedDate (yyyy-MM-dd, so the text order is the date order); a missing date
     * comes first.
     */
    override fun compareTo(other: ComplianceStatusParcelable): Int =
        compareValues(dispatchedDate, other.dispatchedDate)
}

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
