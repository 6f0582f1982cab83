package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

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
