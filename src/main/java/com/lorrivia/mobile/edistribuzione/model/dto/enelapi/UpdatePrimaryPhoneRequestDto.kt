package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Property names differ from wire keys; phoneNum maps to key telefono.
 */
data class UpdatePrimaryPhoneRequestDto(

    @field:ApiNameField("telefono")
    val phoneNum: String? = null,

    @field:ApiNameField("email")
    val email: String? = null,

    @field:ApiNameField("leadId")
    val leadId: String? = null
)
