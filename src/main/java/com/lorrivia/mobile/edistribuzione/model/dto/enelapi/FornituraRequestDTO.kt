package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null; idunitaterresp alone is numeric, a Long.
 */
data class FornituraRequestDTO(
    @field:c_2("indirizzo")
    val indirizzo: String? = null,

    @field:c_2("pod")
    val pod: String? = null,

    @field:c_2("stato")
    val stato: String? = null,

    @field:c_2("eneltel")
    val eneltel: String? = null,

    @field:c_2("idunitaterresp")
    val idunitaterresp: Long? = null,
)
