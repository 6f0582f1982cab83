package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * \class   EndOutageProcessResponseDataDTO
 *
 * \brief   DTO used to mapping the outage end process response data.
 */
data class EndOutageProcessResponseDataDTO(
    /** Action of response */
    @field:c_2("action")
    val action: String? = null,
    
    /** Message of response */
    @field:c_2("textMessage")
    val textMessage: String? = null,

    /** Case ID of response */
    @field:c_2("caseId")
    val caseID: String? = null,
    
    /** Options */
    @field:c_2("options")
    val options: List<String> = emptyList()
)
