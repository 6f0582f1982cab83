/*
 * Request body that carries a single podId value under the same JSON key.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ValidatePodRequestDTO(
    @SerializedName("podId") val podId: String? = null,
)
