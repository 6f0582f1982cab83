package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * The postal code list defaults to empty rather than null when omitted from the constructor.
 */
data class GetUserviceCAPsResponseDataDTO(
    @c_2("PostalCodeList")
    val postalCodeList: List<String> = emptyList(),
)
