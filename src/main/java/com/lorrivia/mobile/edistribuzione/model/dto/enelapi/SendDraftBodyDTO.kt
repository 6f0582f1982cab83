package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Property names differ from the annotated keys request, order, customer and draft; any part may
 * be null.
 */
data class SendDraftBodyDTO constructor(
    @field:ApiNameField("request")
    val sendDraftBodyRequest: SendDraftBodyRequestDTO? = null,
    @field:ApiNameField("order")
    val sendDraftBodyOrder: SendDraftBodyOrderDTO? = null,
    @field:ApiNameField("customer")
    val sendDraftBodyCustomer: SendDraftBodyCustomerDTO? = null,
    @field:ApiNameField("draft")
    val sendDraftBodyDraft: SendDraftBodyDraftDTO? = null,
)
