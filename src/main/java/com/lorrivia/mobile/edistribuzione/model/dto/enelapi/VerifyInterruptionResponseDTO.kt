/*
 * Gson reads a Boolean value, a message string and a nested response object, leaving each null
 * when its key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class VerifyInterruptionResponseDTO(
    @SerializedName(value = "value")
    val value: Boolean? = null,
    @SerializedName(value = "message")
    val message: String? = null,
    @SerializedName(value = "response")
    val response: VerifyInterruptionResponseResponseDTO? = null
)
