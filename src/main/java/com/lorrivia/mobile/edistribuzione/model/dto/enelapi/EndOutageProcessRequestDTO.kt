package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * \class   EndOutageProcessRequestDTO
 *
 * \brief   DTO used to mapping the outage end process request.
 */
data class EndOutageProcessRequestDTO(
    /** POD code */
    @field:SerializedName("pod")
    val pod: String? = null,

    /** Session Id request */
    @field:SerializedName("sessionid")
    val sessionID: String? = null,

    /** Contact telephone */
    @field:SerializedName("contactTelephon")
    val contactTelephone: String? = null,

    /** Grammar Parameter */
    @field:SerializedName("grammarParam")
    val grammarParam: String? = null,

    /** Start Date request */
    @field:SerializedName("startDate")
    val startDate: String? = null,

    /** End Date request */
    @field:SerializedName("endDate")
    val endDate: String? = null
)
