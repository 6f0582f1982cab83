package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * \class   EndOutageProcessResponseDataDTO
 *
 * \brief   DTO used to mapping the outage end process response data.
 */
data class EndOutageProcessResponseDataDTO(
    /** Action of response */
    @field:SerializedName("action")
    val action: String? = null,
    
    /** Message of response */
    @field:SerializedName("textMessage")
    val textMessage: String? = null,

    /** Case ID of response */
    @field:SerializedName("caseId")
    val caseID: String? = null,
    
    /** Options */
    @field:SerializedName("options")
    val options: List<String> = emptyList()
)
