package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field is nullable with a null default, so callers must null-check sessionId and jwtToken
 * before use. A plain class, so equality is by identity.
 */
class TokenResultDTO(
    @ApiNameField("metadataServerUrl")
    val metadataServerUrl: String? = null,
    @ApiNameField("passwordExpired")
    val passwordExpired: Boolean? = null,
    @ApiNameField("sandbox")
    val sandbox: Boolean? = null,
    @ApiNameField("serverUrl")
    val serverUrl: String? = null,
    @ApiNameField("sessionId")
    val sessionId: String? = null,
    @ApiNameField("userId")
    val userId: String? = null,
    @ApiNameField("userInfo")
    val userInfo: TokenUserInfoDTO? = null,
    @ApiNameField("jwtToken")
    val jwtToken: String? = null
)
