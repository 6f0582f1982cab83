package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

data class GetSuppliesListPodsDTO(
    @field:ApiNameField("AvailablePower") val availablePower: Double? = null,
    @field:ApiNameField("ContractualPower") val contractualPower: Double? = null,
    @field:ApiNameField("DeductiblePower") val deductiblePower: Double? = null,
    @field:ApiNameField("DeductiblePowerInput") val deductiblePowerInput: Double? = null,
    @field:ApiNameField("HasPlant") val hasPlant: Boolean? = null,
    @field:ApiNameField("IncentivizedPlant") val incentivizedPlant: String? = null,
    @field:ApiNameField("MeteringPointType") val meteringPointType: String? = null,
    @field:ApiNameField("NominalProductionPower") val nominalProductionPower: Double? = null,
    @field:ApiNameField("POD_Scambio") val getSuppliesPODScambioDTO: GetSuppliesPODScambioDTO? = null,
    @field:ApiNameField("PlantCommercialRegimeId") val plantCommercialRegimeId: String? = null,
    @field:ApiNameField("IdPod") val pod: String? = null,
    @field:ApiNameField("PodCommercialData") val getSuppliesPodCommercialData: GetSuppliesPodCommercialDataDTO? = null,
    @field:ApiNameField("PodTechnicalData") val getSuppliesPodTechnicalDataDTO: GetSuppliesPodTechnicalDataDTO? = null,
    @field:ApiNameField("PointOfMeasureApartmentBlock") val pointOfMeasureApartmentBlock: String? = null,
    @field:ApiNameField("PointOfMeasureApartmentNumber") val pointOfMeasureApartmentNumber: String? = null,
    @field:ApiNameField("PointOfMeasureDistrict") val pointOfMeasureDistrict: String? = null,
    @field:ApiNameField("PointOfMeasureFloor") val pointOfMeasureFloor: String? = null,
    @field:ApiNameField("PointOfMeasureIstatCode") val pointOfMeasureIstatCode: String? = null,
    @field:ApiNameField("PointOfMeasureMunicipality") val pointOfMeasureMunicipality: String? = null,
    @field:ApiNameField("PointOfMeasureNation") val pointOfMeasureNation: String? = null,
    @field:ApiNameField("PointOfMeasurePostalCode") val pointOfMeasurePostalCode: String? = null,
    @field:ApiNameField("PointOfMeasureProvince") val pointOfMeasureProvince: String? = null,
    @field:ApiNameField("PointOfMeasureStreet") val pointOfMeasureStreet: String? = null,
    @field:ApiNameField("PointOfMeasureStreetNumber") val pointOfMeasureStreetNumber: String? = null,
    @field:ApiNameField("PointOfMeasureStreetPrefix") val pointOfMeasureStreetPrefix: String? = null,
    @field:ApiNameField("SupplyStatusId") val supplyStatusId: String? = null,
    @field:ApiNameField("TaxCode") val taxCode: String? = null,
    @field:ApiNameField("VatNumber") val vatNumber: String? = null,
    @field:ApiNameField("VoltageLevel") val voltageLevel: String? = null,
    @field:ApiNameField("VoltageLevelId") val voltageLevelId: String? = null
)
