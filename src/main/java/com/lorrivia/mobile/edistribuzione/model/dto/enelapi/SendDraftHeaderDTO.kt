package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings end in "Id" except "sessionID", so keep each one exactly as written.
 */
data class SendDraftHeaderDTO(
    @field:SerializedName("userId") val userID: String? = null,
    @field:SerializedName("contactId") val contactID: String? = null,
    @field:SerializedName("accountId") val accountID: String? = null,
    @field:SerializedName("accessToken") val accessToken: String? = null,
    @field:SerializedName("sessionID") val sessionID: String? = null,
)
