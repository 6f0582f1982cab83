/*
 * Request body that pairs a lead id and email with a phone number, which Gson writes under the key
 * "telefono".
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UpdatePrimaryPhoneRequestDto(

    @field:SerializedName("telefono")
    val phoneNum: String? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("leadId")
    val leadId: String? = null
)
