package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * podId is nullable; a no-argument instance carries a null podId.
 */
data class ValidatePodRequestDTO(
    @ApiNameField("podId") val podId: String? = null,
)
