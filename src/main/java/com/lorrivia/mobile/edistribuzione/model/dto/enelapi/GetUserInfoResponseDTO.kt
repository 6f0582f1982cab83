/*
 * Maps a user-info JSON object with snake_case keys onto nullable id and email fields.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class  GetUserInfoResponseDTO (
    @SerializedName("user_id")
    val userID : String? = null,

    @SerializedName("email")
    val email : String? = null,
)
