/*
 * Request for adding a draft: a request type string plus an optional body.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class AddDraftRequestDTO(
    @SerializedName("reqType") val reqType: String?=null,
    @SerializedName("body") val body: AddDraftBodyDTO?=null
)
