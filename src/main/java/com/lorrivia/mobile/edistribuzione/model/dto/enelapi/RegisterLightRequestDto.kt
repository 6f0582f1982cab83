package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Unlike its siblings, both fields are required, non-null vars, so they can be reassigned after
 * construction.
 */
data class RegisterLightRequestDto(

    @ApiNameField("leadId")
    var leadId: String,
    @ApiNameField("verificationCode")
    var verificationCode: String
)
