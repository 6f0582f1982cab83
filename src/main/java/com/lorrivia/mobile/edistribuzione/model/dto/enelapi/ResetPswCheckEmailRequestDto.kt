/*
 * Wraps one optional email, defaulting to null, serialized under the key "email".
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ResetPswCheckEmailRequestDto(

    @SerializedName("email")
    val email: String? = null,
)
