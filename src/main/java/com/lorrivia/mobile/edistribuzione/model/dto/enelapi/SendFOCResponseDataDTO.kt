/*
 * Holds the result part of a reply: an error code and description, or a draft identifier, send
 * date and eligibility code.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCResponseDataDTO(
    @field:SerializedName(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,
    @field:SerializedName(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,
    @field:SerializedName("draftId")
    val draftID: String? = null,
    @field:SerializedName("sendDate")
    val sendDate: String? = null,
    @field:SerializedName("elegibilityCode")
    val eligibilityCode: String? = null,
)
