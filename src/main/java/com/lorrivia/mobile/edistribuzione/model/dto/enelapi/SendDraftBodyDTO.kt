/*
 * Builds the draft payload from four nested sections under the JSON keys "request", "order",
 * "customer" and "draft". These keys, not the longer property names, decide the JSON, so editing a
 * SerializedName changes the JSON produced.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftBodyDTO constructor(
    @field:SerializedName("request")
    val sendDraftBodyRequest: SendDraftBodyRequestDTO? = null,
    @field:SerializedName("order")
    val sendDraftBodyOrder: SendDraftBodyOrderDTO? = null,
    @field:SerializedName("customer")
    val sendDraftBodyCustomer: SendDraftBodyCustomerDTO? = null,
    @field:SerializedName("draft")
    val sendDraftBodyDraft: SendDraftBodyDraftDTO? = null,
)
