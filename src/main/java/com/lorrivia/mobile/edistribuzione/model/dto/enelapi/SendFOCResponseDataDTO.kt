package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The error fields accept both lowercase and camelCase keys. The wire key stays spelled
 * "elegibilityCode", so only the Kotlin name differs.
 */
data class SendFOCResponseDataDTO(
    @field:ApiNameField(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,
    @field:ApiNameField(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,
    @field:ApiNameField("draftId")
    val draftID: String? = null,
    @field:ApiNameField("sendDate")
    val sendDate: String? = null,
    @field:ApiNameField("elegibilityCode")
    val eligibilityCode: String? = null,
)
