package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both identifiers default to null, so either, or both, may be absent.
 */
data class CustomerDto(
    @ApiNameField("customerTaxCode")
    val customerTaxCode: String? = null,
    @ApiNameField("customerVat")
    val customerVat: String? = null
)
