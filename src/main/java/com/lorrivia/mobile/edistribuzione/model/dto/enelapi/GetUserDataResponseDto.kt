package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class GetUserDataResponseDto(
    @c_2("UserId")
    val userId: String? = null,

    @c_2("ContactData")
    val contactData: ContactDataResponseDto? = null,

    @c_2("AccountData")
    val accountData: AccountDataResponseDto? = null,

    @c_2("spidCode")
    val spidCode: String? = null
) : BasicResponseDto()
