package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Two properties differ from their SerializedName strings: contactTelephone uses "contactTelephon" and
 * sessionID uses "sessionid". All fields default to null.
 */
data class StartOutageProcessRequestDTO(
    @field:SerializedName("pod")
    val pod: String? = null,
    @field:SerializedName("contactSurname")
    val contactSurname: String? = null,
    @field:SerializedName("contactName")
    val contactName: String? = null,
    @field:SerializedName("cfHolder")
    val cfHolder: String? = null,
    @field:SerializedName("contactTelephon")
    val contactTelephone: String? = null,
    @field:SerializedName("sessionid")
    val sessionID:  String? = null,
    @field:SerializedName("intentTime")
    val intentTime: String? = null,
    @field:SerializedName("startDate")
    val startDate: String? = null,
    @field:SerializedName("endDate")
    val endDate: String? = null
)
