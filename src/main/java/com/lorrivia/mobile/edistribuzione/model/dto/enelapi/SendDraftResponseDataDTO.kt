/*
 * Holds the "data" part of a send-draft reply, with error, draft, eligibility and PDF fields as
 * nullable strings.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftResponseDataDTO(
    @field:SerializedName(value = "errorcode", alternate = ["errorCode"]) val errorCode: String? = null,
    @field:SerializedName(
        value = "errordescription",
        alternate = ["errorDescription"]
    ) val errorDescription: String? = null,
    @field:SerializedName("draftId") val draftID: String? = null,
    @field:SerializedName("sendDate") val sendDate: String? = null,
    @field:SerializedName("elegibilityCode") val eligibilityCode: String? = null,
    @field:SerializedName("elegibilityMessage") val eligibilityMessage: String? = null,
    @field:SerializedName("pdfUrl") val pdfUrl: String? = null,
)
