package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Nested contact and account data reuse response DTOs; absent parts default to null.
 */
data class UpdateUserDataRequestDto(
    @field:ApiNameField("email")
    val email: String? = null,
    @field:ApiNameField("OldAccountName")
    val oldAccountName: String? = null,
    @field:ApiNameField("ContactData")
    val contactData: ContactDataResponseDto? = null,
    @field:ApiNameField("AccountData")
    val accountData: AccountDataResponseDto? = null
)
