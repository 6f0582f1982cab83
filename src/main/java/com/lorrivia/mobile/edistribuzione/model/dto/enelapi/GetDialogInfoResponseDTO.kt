package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Here data defaults to null rather than an empty list.
 */
data class GetDialogInfoResponseDTO(
    @c_2("meta") val meta: GenericMetaResponseDTO? = null,
    @c_2("data") val data: List<GetDialogInfoResponseDataDTO>? = null
)
