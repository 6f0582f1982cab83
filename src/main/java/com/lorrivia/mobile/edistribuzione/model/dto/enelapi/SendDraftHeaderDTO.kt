package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * The c_2 strings end in "Id" except "sessionID", so keep each one exactly as written.
 */
data class SendDraftHeaderDTO(
    @field:c_2("userId") val userID: String? = null,
    @field:c_2("contactId") val contactID: String? = null,
    @field:c_2("accountId") val accountID: String? = null,
    @field:c_2("accessToken") val accessToken: String? = null,
    @field:c_2("sessionID") val sessionID: String? = null,
)
