package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * \class   EndOutageProcessRequestDTO
 *
 * \brief   DTO used to mapping the outage end process request.
 */
data class EndOutageProcessRequestDTO(
    /** POD code */
    @field:c_2("pod")
    val pod: String? = null,

    /** Session Id request */
    @field:c_2("sessionid")
    val sessionID: String? = null,

    /** Contact telephone */
    @field:c_2("contactTelephon")
    val contactTelephone: String? = null,

    /** Grammar Parameter */
    @field:c_2("grammarParam")
    val grammarParam: String? = null,

    /** Start Date request */
    @field:c_2("startDate")
    val startDate: String? = null,

    /** End Date request */
    @field:c_2("endDate")
    val endDate: String? = null
)
