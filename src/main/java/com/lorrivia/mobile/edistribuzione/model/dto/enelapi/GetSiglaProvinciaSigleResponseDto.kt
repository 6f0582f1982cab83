package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Either field may be null if the entry omits that key.
 */
data class GetSiglaProvinciaSigleResponseDto(
    @ApiNameField("sigla") val sigla: String? = null,
    @ApiNameField("provincia") val provincia: String? = null,
)
