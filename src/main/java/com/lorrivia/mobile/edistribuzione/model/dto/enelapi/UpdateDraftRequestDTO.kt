package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * reqType and body both default to null. As a data class, it compares by value.
 */
data class UpdateDraftRequestDTO(
    @ApiNameField("reqType")
    val reqType: String? = null,
    @ApiNameField("body")
    val body: UpdateDraftBodyDTO? = null
)
