/*
 * Carries the identity and session values for a request header; Gson writes each property under
 * its annotated key and, by default, leaves out null ones.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCHeaderDTO(
    @field:SerializedName("userId")
    val userID: String? = null,
    @field:SerializedName("contactId")
    val contactID: String? = null,
    @field:SerializedName("accountId")
    val accountID: String? = null,
    @field:SerializedName("accessToken")
    val accessToken: String? = null,
    @field:SerializedName("sessionID")
    val sessionID: String? = null
)
