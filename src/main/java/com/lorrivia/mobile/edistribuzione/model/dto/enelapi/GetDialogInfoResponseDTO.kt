/*
 * Wraps a dialog-info response as a meta object and a nullable list of dialog entries.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetDialogInfoResponseDTO(
    @SerializedName("meta") val meta: GenericMetaResponseDTO? = null,
    @SerializedName("data") val data: List<GetDialogInfoResponseDataDTO>? = null
)
