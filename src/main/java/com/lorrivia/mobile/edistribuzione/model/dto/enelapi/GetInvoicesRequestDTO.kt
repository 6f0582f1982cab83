package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * startDate and endDate bound the expiry date and are sent as strings.
 */
data class GetInvoicesRequestDTO(
    @ApiNameField(value = "Expiredate_from")
    val startDate: String? = null,
    @ApiNameField(value = "Expiredate_to")
    val endDate: String? = null,
    @ApiNameField(value = "SystemId")
    val channel: String? = null
)
