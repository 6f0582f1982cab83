package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * The postal code list defaults to empty, never null.
 */
data class GetCAPsSuppliesResponseDataDTO(
    @c_2("PostalCodeList") val postalCodeList: List<String> = emptyList()
)
