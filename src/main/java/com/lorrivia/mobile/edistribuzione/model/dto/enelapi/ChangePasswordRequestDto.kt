/*
 * Holds an email with its old and new password as a request body that Gson turns into JSON.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Gson writes oldPassword under the key "oldpassword" and the new password under "password".
 */
data class ChangePasswordRequestDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("oldpassword")
    val oldPassword: String,
    @SerializedName("password")
    val password: String
)
