/*
 * Gson fills the delegate id and start date from JSON; each stays null if its key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class DelegationSubscriptionENotifyResponseDTO(
        @SerializedName("delegateId")
    val delegateId: String? = null,
        @SerializedName("startValidityDate")
    val startValidityDate: String? = null

) {
}
