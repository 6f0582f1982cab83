package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * DTO per la richiesta della stampa.
 *
 * @property reqType request type
 * @property body GetPDFUrlRequestBodyDTO?
 */
data class GetPDFUrlRequestDTO(
    @field:SerializedName("reqType") val reqType: String? = null,
    @field:SerializedName("body") val body: GetPDFUrlRequestBodyDTO? = null,
)
