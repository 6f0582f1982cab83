/*
 * Carries a leadId and verificationCode pair; unlike sibling DTOs, both are non-null and
 * reassignable.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class RegisterLightRequestDto(

    @SerializedName("leadId")
    var leadId: String,
    @SerializedName("verificationCode")
    var verificationCode: String
)
