package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * @property pod [String?]
 * @property requestID [String?]
 * @property emailAddress [String?]
 * @property requestPower [String?]
 * @property category [String?]
 */
data class CheckTalvelioBodyDTO (
    @SerializedName("pod")
    val pod: String? = null,
    @SerializedName("requestId")
    val requestID: String? = null,
    @SerializedName("emailAddress")
    val emailAddress: String? = null,
    @SerializedName("potenzaRichiesta")
    val requestPower: String? = null,
    @SerializedName("categoria")
    val category: String? = null
)
