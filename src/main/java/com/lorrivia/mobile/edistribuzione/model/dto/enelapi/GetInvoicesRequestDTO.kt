/*
 * Forms the JSON body of an invoice query: an Expiredate range and a SystemId, each sent under its
 * capitalized key.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetInvoicesRequestDTO(
    @SerializedName(value = "Expiredate_from")
    val startDate: String? = null,
    @SerializedName(value = "Expiredate_to")
    val endDate: String? = null,
    @SerializedName(value = "SystemId")
    val channel: String? = null
)
