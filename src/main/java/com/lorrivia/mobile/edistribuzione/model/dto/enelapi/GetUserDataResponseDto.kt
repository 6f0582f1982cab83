/*
 * Holds a user's id, contact and account records and spid code, read by Gson from capitalised JSON
 * keys; a key the payload omits leaves its field null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserDataResponseDto(
    @SerializedName("UserId")
    val userId: String? = null,

    @SerializedName("ContactData")
    val contactData: ContactDataResponseDto? = null,

    @SerializedName("AccountData")
    val accountData: AccountDataResponseDto? = null,

    @SerializedName("spidCode")
    val spidCode: String? = null
) : BasicResponseDto()
