/*
 * Holds one entry of the verify-interruption response as Gson reads it from JSON. Each field is
 * filled from the key named in its annotation. The richieste key fills a nested list of request
 * DTOs, so one object carries its own requests.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, so a missing key stays null, or an empty list for richieste.
 */
data class VerifyInterruptionResponseFornituraDTO(
    @field:SerializedName("id")
    val id: Long? = null,
    @field:SerializedName("pod")
    val pod: String? = null,
    @field:SerializedName("denominazione")
    val denominazione: String? = null,
    @field:SerializedName("tipologia")
    val tipologia: String? = null,
    @field:SerializedName("indirizzo")
    val indirizzo: String? = null,
    @field:SerializedName("stato")
    val stato: String? = null,
    @field:SerializedName("idunitaterresp")
    val idunitaterresp: Long? = null,
    @field:SerializedName("eneltel")
    val eneltel: String? = null,
    @field:SerializedName("richieste")
    val richieste: List<VerifyInterruptionResponseFornituraRichiestaDTO> = emptyList(),
) {
    /**
     * Builds the same shape of text a data class would generate, with richieste printed through
     * each element's own toString.
     */
    override fun toString(): String = "VerifyInterruptionResponseFornituraDTO(" +
            "id=$id, " +
            "pod=$pod, " +
            "denominazione=$denominazione, " +
            "tipologia=$tipologia, " +
            "indirizzo=$indirizzo, " +
            "stato=$stato, " +
            "idunitaterresp=$idunitaterresp, " +
            "eneltel=$eneltel, " +
            "richieste=$richieste" +
            ")"
}
