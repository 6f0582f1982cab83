package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All four parts are optional, so a default instance carries none of them.
 */
data class SendFOCBodyDTO(
    @ApiNameField("request")
    val sendFOCBodyRequest: SendFOCBodyRequestDTO? = null,
    @ApiNameField("order")
    val sendFOCBodyOrder: SendFOCBodyOrderDTO? = null,
    @ApiNameField("customer")
    val sendFOCBodyCustomer: SendFOCBodyCustomerDTO? = null,
    @ApiNameField("draft")
    val sendFOCBodyDraft: SendFOCBodyDraftDTO? = null
)
