/*
 * Holds one compliance-status record that Gson decodes from a JSON response. Each property is
 * bound through @SerializedName to the JSON key with the same spelling. The class has no logic:
 * dates stay as raw strings and energy figures are nullable Doubles. Nothing here checks that the
 * F1, F2 and F3 values add up to the matching Tot value.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. A key missing from the JSON then leaves its property null instead of failing.
 * Renaming a property is safe only if its annotation string stays the same.
 */
data class DataComplianceStatusResponseDTO(
    @SerializedName("pod")
    val pod: String? = null,
    @SerializedName("yearMonth")
    val yearMonth: String? = null,
    @SerializedName("backOfficeNotificationNote")
    val backOfficeNotificationNote: String? = null,
    @SerializedName("codSectionGse")
    val codSectionGse: String? = null,
    @SerializedName("codSapr")
    val codSapr: String? = null,
    @SerializedName("validToDate")
    val validToDate: String? = null,
    @SerializedName("dispatchedDate")
    val dispatchedDate: String? = null,
    @SerializedName("intakeEnergyF1")
    val intakeEnergyF1: Double? = null,
    @SerializedName("intakeEnergyF2")
    val intakeEnergyF2: Double? = null,
    @SerializedName("intakeEnergyF3")
    val intakeEnergyF3: Double? = null,
    @SerializedName("intakeEnergyTot")
    val intakeEnergyTot: Double? = null,
    @SerializedName("producedEnergyF1")
    val producedEnergyF1: Double? = null,
    @SerializedName("producedEnergyF2")
    val producedEnergyF2: Double? = null,
    @SerializedName("producedEnergyF3")
    val producedEnergyF3: Double? = null,
    @SerializedName("producedEnergyTot")
    val producedEnergyTot: Double? = null,
    @SerializedName("inputEnergyF1")
    val inputEnergyF1: Double? = null,
    @SerializedName("inputEnergyF2")
    val inputEnergyF2: Double? = null,
    @SerializedName("inputEnergyF3")
    val inputEnergyF3: Double? = null,
    @SerializedName("inputEnergyTot")
    val inputEnergyTot: Double? = null,
    @SerializedName("incentiveType")
    val incentiveType: String? = null,
    @SerializedName("measureState")
    val measureState: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("notificationState")
    val notificationState: String? = null,
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
)
