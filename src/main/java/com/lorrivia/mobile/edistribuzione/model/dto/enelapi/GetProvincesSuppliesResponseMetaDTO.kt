package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The code is an Int, unlike the string status. Either may be null when absent.
 */
data class GetProvincesSuppliesResponseMetaDTO(
    @ApiNameField("status") val status: String? = null,
    @ApiNameField("code") val code: Int? = null,
)
