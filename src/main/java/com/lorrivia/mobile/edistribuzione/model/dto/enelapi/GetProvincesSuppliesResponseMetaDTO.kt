package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * The code is an Int, unlike the string status. Either may be null when absent.
 */
data class GetProvincesSuppliesResponseMetaDTO(
    @ApiNameField("status") val status: String? = null,
    @ApiNameField("code") val code: Int? = null,
)
