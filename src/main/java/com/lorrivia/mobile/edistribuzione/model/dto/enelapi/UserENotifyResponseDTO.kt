package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null, so a null contacts list is distinct from an empty one.
 */
data class UserENotifyResponseDTO(
    @ApiNameField("userId") val userId: String? = null,
    @ApiNameField("firstName") val firstName: String? = null,
    @ApiNameField("lastName") val lastName: String? = null,
    @ApiNameField("companyName") val companyName: String? = null,
    @ApiNameField("vatCode") val vatCode: String? = null,
    @ApiNameField("contacts") val contacts: List<Contact2ENotifyResponseDTO>? = null,
)
