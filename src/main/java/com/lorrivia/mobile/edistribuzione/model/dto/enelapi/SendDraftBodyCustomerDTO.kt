package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All four contact and tax identifiers are optional and may be null.
 */
data class SendDraftBodyCustomerDTO(
    @field:ApiNameField("phone")
    val phone: String? = null,
    @field:ApiNameField("emailAddress")
    val emailAddress: String? = null,
    @field:ApiNameField("fiscalCode")
    val fiscalCode: String? = null,
    @field:ApiNameField("vatNumber")
    val vatNumber: String? = null
)
