package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/** DTO risposta */
data class GetProvincesSuppliesResponseDTO(
    @field:SerializedName("meta") val meta: GetProvincesSuppliesResponseMetaDTO? = null,
    @field:SerializedName("data") val data: GetProvincesSuppliesResponseDataDTO? = null,
)
