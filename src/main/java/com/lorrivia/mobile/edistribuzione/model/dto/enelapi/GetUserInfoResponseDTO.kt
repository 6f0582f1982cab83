package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable; callers must handle a missing user id or email.
 */
data class  GetUserInfoResponseDTO (
    @c_2("user_id")
    val userID : String? = null,

    @c_2("email")
    val email : String? = null,
)
