/*
 * Maps a JSON reply onto Kotlin fields via Gson, keyed by the Italian names in each annotation;
 * returnCode alone is non-nullable, the text fields optional.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class EPinResponseDTO(
    @field:SerializedName("nominativo")
    val name: String? = null,
    @field:SerializedName("impresa")
    val company: String? = null,
    @field:SerializedName("dichiarante")
    val declarant: String? = null,
    @field:SerializedName("descrizioneErrore")
    val errorDescription: String? = null,
    @field:SerializedName("returnCode")
    val returnCode: Int
) {
}
