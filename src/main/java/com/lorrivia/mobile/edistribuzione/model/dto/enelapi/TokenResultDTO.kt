/*
 * Holds the token payload Gson reads from JSON: session fields, a nested user info object and a
 * JWT string. As a plain class rather than a data class, two instances compare equal only by
 * reference.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

class TokenResultDTO(
    @SerializedName("metadataServerUrl")
    val metadataServerUrl: String? = null,
    @SerializedName("passwordExpired")
    val passwordExpired: Boolean? = null,
    @SerializedName("sandbox")
    val sandbox: Boolean? = null,
    @SerializedName("serverUrl")
    val serverUrl: String? = null,
    @SerializedName("sessionId")
    val sessionId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userInfo")
    val userInfo: TokenUserInfoDTO? = null,
    @SerializedName("jwtToken")
    val jwtToken: String? = null
)
