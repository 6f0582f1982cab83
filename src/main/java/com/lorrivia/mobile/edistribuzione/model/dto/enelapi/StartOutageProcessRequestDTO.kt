package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Two properties differ from their c_2 strings: contactTelephone uses "contactTelephon" and
 * sessionID uses "sessionid". All fields default to null.
 */
data class StartOutageProcessRequestDTO(
    @field:c_2("pod")
    val pod: String? = null,
    @field:c_2("contactSurname")
    val contactSurname: String? = null,
    @field:c_2("contactName")
    val contactName: String? = null,
    @field:c_2("cfHolder")
    val cfHolder: String? = null,
    @field:c_2("contactTelephon")
    val contactTelephone: String? = null,
    @field:c_2("sessionid")
    val sessionID:  String? = null,
    @field:c_2("intentTime")
    val intentTime: String? = null,
    @field:c_2("startDate")
    val startDate: String? = null,
    @field:c_2("endDate")
    val endDate: String? = null
)
