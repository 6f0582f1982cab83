package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor. When built without
 * richieste, that list is empty rather than null.
 */
data class VerifyInterruptionResponseFornituraDTO(
    @field:ApiNameField("id")
    val id: Long? = null,
    @field:ApiNameField("pod")
    val pod: String? = null,
    @field:ApiNameField("denominazione")
    val denominazione: String? = null,
    @field:ApiNameField("tipologia")
    val tipologia: String? = null,
    @field:ApiNameField("indirizzo")
    val indirizzo: String? = null,
    @field:ApiNameField("stato")
    val stato: String? = null,
    @field:ApiNameField("idunitaterresp")
    val idunitaterresp: Long? = null,
    @field:ApiNameField("eneltel")
    val eneltel: String? = null,
    @field:ApiNameField("richieste")
    val richieste: List<VerifyInterruptionResponseFornituraRichiestaDTO> = emptyList(),
) {
    /**
     * Matches the generated data-class format, and each element of richieste prints through its
     * own toString.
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
