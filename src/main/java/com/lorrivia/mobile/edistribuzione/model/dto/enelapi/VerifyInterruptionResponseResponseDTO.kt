/*
 * Top-level response body: Gson fills forniture, whose elements hold their own richieste lists,
 * and idUtente.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class VerifyInterruptionResponseResponseDTO(
    @field:SerializedName("forniture")
    val forniture: List<VerifyInterruptionResponseFornituraDTO> = emptyList(),
    @field:SerializedName("idUtente")
    val idUtente: String? = null,
) {
    /**
     * Printing forniture cascades into every nested DTO's toString.
     */
    override fun toString(): String = "VerifyInterruptionResponseResponseDTO(" +
            "forniture=$forniture, " +
            "idUtente=$idUtente" +
            ")"
}
