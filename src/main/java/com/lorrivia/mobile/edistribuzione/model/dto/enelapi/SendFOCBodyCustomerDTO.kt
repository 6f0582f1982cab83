/*
 * Gson customer contact block, nested under the customer key of SendFOCBodyDTO.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCBodyCustomerDTO(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("emailAddress")
    val emailAddress: String? = null
)
