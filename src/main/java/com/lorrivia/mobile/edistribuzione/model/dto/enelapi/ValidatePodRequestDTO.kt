package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * podId is nullable; a no-argument instance carries a null podId.
 */
data class ValidatePodRequestDTO(
    @ApiNameField("podId") val podId: String? = null,
)
