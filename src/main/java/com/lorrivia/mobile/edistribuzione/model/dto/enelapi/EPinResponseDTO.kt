package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only returnCode lacks a default; every other field may stay null.
 */
data class EPinResponseDTO(
    @field:c_2("nominativo")
    val name: String? = null,
    @field:c_2("impresa")
    val company: String? = null,
    @field:c_2("dichiarante")
    val declarant: String? = null,
    @field:c_2("descrizioneErrore")
    val errorDescription: String? = null,
    @field:c_2("returnCode")
    val returnCode: Int
) {
}
