/*
 * Holds a draft body's customer contact and tax strings; each field defaults to null, so callers
 * may set any subset of the four.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftBodyCustomerDTO(
    @field:SerializedName("phone")
    val phone: String? = null,
    @field:SerializedName("emailAddress")
    val emailAddress: String? = null,
    @field:SerializedName("fiscalCode")
    val fiscalCode: String? = null,
    @field:SerializedName("vatNumber")
    val vatNumber: String? = null
)
