/*
 * Gson-mapped user record with names, company fields, a VAT code and a nested contact list; every
 * field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UserENotifyResponseDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("companyName") val companyName: String? = null,
    @SerializedName("vatCode") val vatCode: String? = null,
    @SerializedName("contacts") val contacts: List<Contact2ENotifyResponseDTO>? = null,
)
