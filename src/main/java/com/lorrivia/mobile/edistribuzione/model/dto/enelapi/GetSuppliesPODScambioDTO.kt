package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The property name vatNumberScambio differs from its key "VatNumber". Renaming the property
 * leaves the key unchanged.
 */
data class GetSuppliesPODScambioDTO(
    @ApiNameField("POD") val pod: String? = null,
    @ApiNameField("TaxCode") val taxCode: String? = null,
    @ApiNameField("VatNumber") val vatNumberScambio: String? = null,
)
