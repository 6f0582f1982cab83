/*
 * Reads the PostalCodeList JSON array into postalCodeList, which is empty when the key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCAPsSuppliesResponseDataDTO(
    @SerializedName("PostalCodeList") val postalCodeList: List<String> = emptyList()
)
