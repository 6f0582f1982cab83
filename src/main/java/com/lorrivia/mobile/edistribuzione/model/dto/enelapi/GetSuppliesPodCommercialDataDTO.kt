/*
 * Holds one commercial-data record of a supply, filled by Gson from JSON whose keys are
 * capitalised names mapped through SerializedName. Every value stays a nullable String, including
 * the dates and flags, so parsing them is left to whoever reads them. A key missing from the JSON
 * leaves its property null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSuppliesPodCommercialDataDTO constructor(
    @field:SerializedName(value = "ElectronicMeter")
    val electronicMeter : String? = null,
    @field:SerializedName(value = "FlagSuspendedConfDecl")
    val flagSuspendedConfDecl : String? = null,
    @field:SerializedName(value = "FlagSuspendedVerification")
    val flagSuspendedVerification : String? = null,
    @field:SerializedName(value = "MeterSerialNum")
    val meterSerialNum : String? = null,
    @field:SerializedName(value = "MeterType")
    val meterType : String? = null,
    @field:SerializedName(value = "Voltage")
    val voltage : String? = null,
    @field:SerializedName(value = "EnelTel")
    val eneltel : String? = null,
    @field:SerializedName(value = "FlagInterrupted")
    val flagInterrupted : String? = null,
    @field:SerializedName(value = "ProductionEnablementDate")
    val productionEnablementDate : String? = null,
    @field:SerializedName(value = "HourlyMgmtDate")
    val hourlyMgmtDate : String? = null,
    @field:SerializedName(value = "PowerMeterSerialNum")
    val powerMeterSerialNum : String? = null,
    @field:SerializedName(value = "FlagFraudPredisp")
    val flagFraudPredisp : String? = null) {
    /**
     * Replaces the data class's generated toString with the same layout. Absent values print as
     * "null", and labels use the Kotlin property names rather than the SerializedName values, e.g.
     * "eneltel" for "EnelTel".
     */
    override fun toString(): String = StringBuilder().apply {
      append("GetSuppliesPodCommercialDataDTO")
      append("(electronicMeter=$electronicMeter, ")
      append("flagSuspendedConfDecl=$flagSuspendedConfDecl, ")
      append("flagSuspendedVerification=$flagSuspendedVerification, ")
      append("meterSerialNum=$meterSerialNum, ")
      append("meterType=$meterType, ")
      append("voltage=$voltage, ")
      append("eneltel=$eneltel, ")
      append("flagInterrupted=$flagInterrupted, ")
      append("productionEnablementDate=$productionEnablementDate, ")
      append("hourlyMgmtDate=$hourlyMgmtDate, ")
      append("powerMeterSerialNum=$powerMeterSerialNum, ")
      // The last entry closes the parenthesis instead of adding a separator. This toString is
      // written by hand, so a new property will not appear in it until an append is added before
      // this line.
      append("flagFraudPredisp=$flagFraudPredisp)")
    }.toString()

}
