package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO delegation e-notify response. Both fields default to null; startValidityDate stays a raw
 * string, never parsed here.
 */
data class DelegationSubscriptionENotifyResponseDTO(
        @ApiNameField("delegateId")
    val delegateId: String? = null,
        @ApiNameField("startValidityDate")
    val startValidityDate: String? = null

) {
}
