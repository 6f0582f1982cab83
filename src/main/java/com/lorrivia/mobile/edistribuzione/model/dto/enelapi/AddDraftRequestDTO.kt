package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * reqType and body both default to null, so either can be left out.
 */
data class AddDraftRequestDTO(
    @ApiNameField("reqType") val reqType: String?=null,
    @ApiNameField("body") val body: AddDraftBodyDTO?=null
)
