/*
 * Holds the Gson-parsed reply to a draft update: error code and text, draft id and last-modified
 * date, each a nullable string.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Both error fields also accept the camelCase key spelling.
 */
data class UpdateDraftResponseDTO(
    @field:SerializedName(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,

    @field:SerializedName(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,

    @field:SerializedName("draftId")
    val draftID: String? = null,

    @field:SerializedName("lastModifiedDate")
    val lastModifiedDate:String? = null
)
