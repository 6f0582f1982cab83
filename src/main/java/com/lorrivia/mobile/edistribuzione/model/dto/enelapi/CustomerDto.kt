/*
 * Gson-mapped customer tax code and VAT number; either stays null when its JSON key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CustomerDto(
    @SerializedName("customerTaxCode")
    val customerTaxCode: String? = null,
    @SerializedName("customerVat")
    val customerVat: String? = null
)
