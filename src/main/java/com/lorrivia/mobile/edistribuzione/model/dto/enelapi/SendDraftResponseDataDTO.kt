package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

data class SendDraftResponseDataDTO(
    @field:c_2(value = "errorcode", alternate = ["errorCode"]) val errorCode: String? = null,
    @field:c_2(
        value = "errordescription",
        alternate = ["errorDescription"]
    ) val errorDescription: String? = null,
    @field:c_2("draftId") val draftID: String? = null,
    @field:c_2("sendDate") val sendDate: String? = null,
    @field:c_2("elegibilityCode") val eligibilityCode: String? = null,
    @field:c_2("elegibilityMessage") val eligibilityMessage: String? = null,
    @field:c_2("pdfUrl") val pdfUrl: String? = null,
)
