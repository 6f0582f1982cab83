/*
 * Maps the POD, TaxCode and VatNumber keys; the VatNumber value lands in vatNumberScambio, not in
 * a property named after the key.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSuppliesPODScambioDTO(
    @SerializedName("POD") val pod: String? = null,
    @SerializedName("TaxCode") val taxCode: String? = null,
    @SerializedName("VatNumber") val vatNumberScambio: String? = null,
)
