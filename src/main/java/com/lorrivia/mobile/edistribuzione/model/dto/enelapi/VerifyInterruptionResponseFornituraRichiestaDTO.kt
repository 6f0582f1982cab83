/*
 * Maps one element of a richieste array onto typed fields through Gson. The data value stays the
 * raw JSON string, with no date parsing here.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class VerifyInterruptionResponseFornituraRichiestaDTO(
    @field:SerializedName("informazioni")
    val informazioni: String? = null,
    @field:SerializedName("data")
    val data: String? = null,
    @field:SerializedName("codiceDisservizio")
    val codiceDisservizio: String? = null,
    @field:SerializedName("eneltel")
    val eneltel: String? = null,
    @field:SerializedName("idunitaterresp")
    val idunitaterresp: Long? = null,
    @field:SerializedName("disservizio")
    val disservizio: Boolean? = null,
) {
    /**
     * Prints all six fields in declaration order, and a null field prints as null, so the output
     * can be logged without checks.
     */
    override fun toString(): String = "VerifyInterruptionResponseFornituraRichiestaDTO(" +
            "informazioni=$informazioni, " +
            "data=$data, " +
            "codiceDisservizio=$codiceDisservizio, " +
            "eneltel=$eneltel, " +
            "idunitaterresp=$idunitaterresp, " +
            "disservizio=$disservizio" +
            ")"
}
