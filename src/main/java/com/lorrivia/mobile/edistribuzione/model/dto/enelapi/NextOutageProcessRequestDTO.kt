/*
 * Request body for one step of the next-outage process; every field is an optional string, and
 * Gson typically leaves null ones out of the JSON.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class NextOutageProcessRequestDTO(

    @SerializedName("pod")
    val pod: String? = null,

    @SerializedName("response")
    val response: String? = null,

    @SerializedName("sessionid")
    val sessionID: String? = null,

    @SerializedName("contactTelephon")
    val contactTelephone: String? = null,

    @SerializedName("grammarParam")
    val grammarParam: String? = null,

    @SerializedName("startDate")
    val startDate: String? = null,

    @SerializedName("endDate")
    val endDate: String? = null

)
