/*
 * Holds one sigla and provincia pair from the sigle list; absent fields deserialize to null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSiglaProvinciaSigleResponseDto(
    @SerializedName("sigla") val sigla: String? = null,
    @SerializedName("provincia") val provincia: String? = null,
)
