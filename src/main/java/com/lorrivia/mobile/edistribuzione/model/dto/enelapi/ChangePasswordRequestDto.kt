package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are required; the old password's key is lowercase "oldpassword".
 */
data class ChangePasswordRequestDto(
    @c_2("email")
    val email: String,
    @c_2("oldpassword")
    val oldPassword: String,
    @c_2("password")
    val password: String
)
