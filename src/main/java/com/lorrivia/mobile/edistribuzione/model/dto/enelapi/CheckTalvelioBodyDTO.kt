package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * @property pod [String?]
 * @property requestID [String?]
 * @property emailAddress [String?]
 * @property requestPower [String?]
 * @property category [String?]
 */
data class CheckTalvelioBodyDTO (
    @c_2("pod")
    val pod: String? = null,
    @c_2("requestId")
    val requestID: String? = null,
    @c_2("emailAddress")
    val emailAddress: String? = null,
    @c_2("potenzaRichiesta")
    val requestPower: String? = null,
    @c_2("categoria")
    val category: String? = null
)
