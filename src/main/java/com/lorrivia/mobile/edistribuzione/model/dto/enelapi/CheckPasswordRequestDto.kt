/*
 * Gson request body carrying a single required, non-null password field.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckPasswordRequestDto(
    @SerializedName("password") val password: String,
)
