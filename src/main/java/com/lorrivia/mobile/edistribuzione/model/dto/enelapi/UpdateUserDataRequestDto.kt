/*
 * Request body for updating user data: an email, the previous account name, and nested contact and
 * account objects under capitalized keys.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UpdateUserDataRequestDto(
    @field:SerializedName("email")
    val email: String? = null,
    @field:SerializedName("OldAccountName")
    val oldAccountName: String? = null,
    @field:SerializedName("ContactData")
    val contactData: ContactDataResponseDto? = null,
    @field:SerializedName("AccountData")
    val accountData: AccountDataResponseDto? = null
)
