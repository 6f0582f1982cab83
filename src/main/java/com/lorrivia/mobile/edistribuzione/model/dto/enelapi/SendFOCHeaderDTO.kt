package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null; the key "sessionID" keeps a capital ID, unlike "userId" and
 * "contactId".
 */
data class SendFOCHeaderDTO(
    @field:ApiNameField("userId")
    val userID: String? = null,
    @field:ApiNameField("contactId")
    val contactID: String? = null,
    @field:ApiNameField("accountId")
    val accountID: String? = null,
    @field:ApiNameField("accessToken")
    val accessToken: String? = null,
    @field:ApiNameField("sessionID")
    val sessionID: String? = null
)
