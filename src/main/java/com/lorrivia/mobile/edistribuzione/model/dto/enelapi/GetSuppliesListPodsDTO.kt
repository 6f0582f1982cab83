/*
 * Holds one supply point from the JSON reply of a supplies-list call, which Gson fills in from the
 * keys named in each SerializedName annotation. The point-of-measure strings together make up the
 * supply's address. Three keys are whole objects, not plain values, and Gson parses them into
 * their own DTO classes in the same pass. Every property is nullable and defaults to null. So
 * Kotlin also creates a no-argument constructor, and any key missing from the JSON stays null
 * instead of failing to parse.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSuppliesListPodsDTO(
    @field:SerializedName("AvailablePower") val availablePower: Double? = null,
    @field:SerializedName("ContractualPower") val contractualPower: Double? = null,
    @field:SerializedName("DeductiblePower") val deductiblePower: Double? = null,
    @field:SerializedName("DeductiblePowerInput") val deductiblePowerInput: Double? = null,
    @field:SerializedName("HasPlant") val hasPlant: Boolean? = null,
    @field:SerializedName("IncentivizedPlant") val incentivizedPlant: String? = null,
    @field:SerializedName("MeteringPointType") val meteringPointType: String? = null,
    @field:SerializedName("NominalProductionPower") val nominalProductionPower: Double? = null,
    @field:SerializedName("POD_Scambio") val getSuppliesPODScambioDTO: GetSuppliesPODScambioDTO? = null,
    @field:SerializedName("PlantCommercialRegimeId") val plantCommercialRegimeId: String? = null,
    @field:SerializedName("IdPod") val pod: String? = null,
    @field:SerializedName("PodCommercialData") val getSuppliesPodCommercialData: GetSuppliesPodCommercialDataDTO? = null,
    @field:SerializedName("PodTechnicalData") val getSuppliesPodTechnicalDataDTO: GetSuppliesPodTechnicalDataDTO? = null,
    @field:SerializedName("PointOfMeasureApartmentBlock") val pointOfMeasureApartmentBlock: String? = null,
    @field:SerializedName("PointOfMeasureApartmentNumber") val pointOfMeasureApartmentNumber: String? = null,
    @field:SerializedName("PointOfMeasureDistrict") val pointOfMeasureDistrict: String? = null,
    @field:SerializedName("PointOfMeasureFloor") val pointOfMeasureFloor: String? = null,
    @field:SerializedName("PointOfMeasureIstatCode") val pointOfMeasureIstatCode: String? = null,
    @field:SerializedName("PointOfMeasureMunicipality") val pointOfMeasureMunicipality: String? = null,
    @field:SerializedName("PointOfMeasureNation") val pointOfMeasureNation: String? = null,
    @field:SerializedName("PointOfMeasurePostalCode") val pointOfMeasurePostalCode: String? = null,
    @field:SerializedName("PointOfMeasureProvince") val pointOfMeasureProvince: String? = null,
    @field:SerializedName("PointOfMeasureStreet") val pointOfMeasureStreet: String? = null,
    @field:SerializedName("PointOfMeasureStreetNumber") val pointOfMeasureStreetNumber: String? = null,
    @field:SerializedName("PointOfMeasureStreetPrefix") val pointOfMeasureStreetPrefix: String? = null,
    @field:SerializedName("SupplyStatusId") val supplyStatusId: String? = null,
    @field:SerializedName("TaxCode") val taxCode: String? = null,
    @field:SerializedName("VatNumber") val vatNumber: String? = null,
    @field:SerializedName("VoltageLevel") val voltageLevel: String? = null,
    @field:SerializedName("VoltageLevelId") val voltageLevelId: String? = null
)
