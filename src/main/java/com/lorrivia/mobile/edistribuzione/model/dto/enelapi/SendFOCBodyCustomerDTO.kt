package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both contact fields may be null; nothing here checks the phone or email format.
 */
data class SendFOCBodyCustomerDTO(
    @ApiNameField("phone")
    val phone: String? = null,
    @ApiNameField("emailAddress")
    val emailAddress: String? = null
)
