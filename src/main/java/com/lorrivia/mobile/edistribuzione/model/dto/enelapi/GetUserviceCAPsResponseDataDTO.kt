/*
 * Carries the PostalCodeList array; when that key is missing the default leaves an empty list.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceCAPsResponseDataDTO(
    @SerializedName("PostalCodeList")
    val postalCodeList: List<String> = emptyList(),
)
