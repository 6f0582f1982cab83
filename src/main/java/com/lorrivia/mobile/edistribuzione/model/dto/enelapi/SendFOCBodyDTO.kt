/*
 * Gson body that groups the request, order, customer and draft blocks under their JSON keys; every
 * block is optional and defaults to null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCBodyDTO(
    @SerializedName("request")
    val sendFOCBodyRequest: SendFOCBodyRequestDTO? = null,
    @SerializedName("order")
    val sendFOCBodyOrder: SendFOCBodyOrderDTO? = null,
    @SerializedName("customer")
    val sendFOCBodyCustomer: SendFOCBodyCustomerDTO? = null,
    @SerializedName("draft")
    val sendFOCBodyDraft: SendFOCBodyDraftDTO? = null
)
