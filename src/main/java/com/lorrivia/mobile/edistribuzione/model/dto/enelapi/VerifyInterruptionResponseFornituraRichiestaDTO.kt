package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

data class VerifyInterruptionResponseFornituraRichiestaDTO(
    @field:ApiNameField("informazioni")
    val informazioni: String? = null,
    @field:ApiNameField("data")
    val data: String? = null,
    @field:ApiNameField("codiceDisservizio")
    val codiceDisservizio: String? = null,
    @field:ApiNameField("eneltel")
    val eneltel: String? = null,
    @field:ApiNameField("idunitaterresp")
    val idunitaterresp: Long? = null,
    @field:ApiNameField("disservizio")
    val disservizio: Boolean? = null,
) {
    override fun toString(): String = "VerifyInterruptionResponseFornituraRichiestaDTO(" +
            "informazioni=$informazioni, " +
            "data=$data, " +
            "codiceDisservizio=$codiceDisservizio, " +
            "eneltel=$eneltel, " +
            "idunitaterresp=$idunitaterresp, " +
            "disservizio=$disservizio" +
            ")"
}
