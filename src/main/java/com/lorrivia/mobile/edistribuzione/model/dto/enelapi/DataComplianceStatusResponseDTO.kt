package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field is nullable and defaults to null, so the class can be built with any subset of
 * values. Dates stay as raw strings and are never parsed here. A null energy value is kept
 * distinct from 0.0. Each total is stored as given: nothing checks that it equals the sum of its
 * F1, F2 and F3 values.
 */
data class DataComplianceStatusResponseDTO(
    @ApiNameField("pod")
    val pod: String? = null,
    @ApiNameField("yearMonth")
    val yearMonth: String? = null,
    @ApiNameField("backOfficeNotificationNote")
    val backOfficeNotificationNote: String? = null,
    @ApiNameField("codSectionGse")
    val codSectionGse: String? = null,
    @ApiNameField("codSapr")
    val codSapr: String? = null,
    @ApiNameField("validToDate")
    val validToDate: String? = null,
    @ApiNameField("dispatchedDate")
    val dispatchedDate: String? = null,
    @ApiNameField("intakeEnergyF1")
    val intakeEnergyF1: Double? = null,
    @ApiNameField("intakeEnergyF2")
    val intakeEnergyF2: Double? = null,
    @ApiNameField("intakeEnergyF3")
    val intakeEnergyF3: Double? = null,
    @ApiNameField("intakeEnergyTot")
    val intakeEnergyTot: Double? = null,
    @ApiNameField("producedEnergyF1")
    val producedEnergyF1: Double? = null,
    @ApiNameField("producedEnergyF2")
    val producedEnergyF2: Double? = null,
    @ApiNameField("producedEnergyF3")
    val producedEnergyF3: Double? = null,
    @ApiNameField("producedEnergyTot")
    val producedEnergyTot: Double? = null,
    @ApiNameField("inputEnergyF1")
    val inputEnergyF1: Double? = null,
    @ApiNameField("inputEnergyF2")
    val inputEnergyF2: Double? = null,
    @ApiNameField("inputEnergyF3")
    val inputEnergyF3: Double? = null,
    @ApiNameField("inputEnergyTot")
    val inputEnergyTot: Double? = null,
    @ApiNameField("incentiveType")
    val incentiveType: String? = null,
    @ApiNameField("measureState")
    val measureState: String? = null,
    @ApiNameField("state")
    val state: String? = null,
    @ApiNameField("notificationState")
    val notificationState: String? = null,
    @ApiNameField("company")
    val company: String? = null,
    @ApiNameField("note")
    val note: String? = null,
    @ApiNameField("fileName")
    val fileName: String? = null,
)
