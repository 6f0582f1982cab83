/*
 * Pairs an optional request type string with an optional UpdateDraftBodyDTO, serialized under the
 * keys reqType and body.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UpdateDraftRequestDTO(
    @SerializedName("reqType")
    val reqType: String? = null,
    @SerializedName("body")
    val body: UpdateDraftBodyDTO? = null
)
