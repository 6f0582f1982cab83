package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Meta and data are both optional, so a null data means no postal code list at all.
 */
data class GetCAPsSuppliesResponseDTO(
    @c_2("meta") val meta: GetCAPsSuppliesResponseMetaDTO? = null,
    @c_2("data") val data: GetCAPsSuppliesResponseDataDTO? = null
)
