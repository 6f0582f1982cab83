package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.c_2

/**
 * The postal code list defaults to empty, never null.
 */
data class GetCAPsSuppliesResponseDataDTO(
    @c_2("PostalCodeList") val postalCodeList: List<String> = emptyList()
)
