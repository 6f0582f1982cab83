package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All fields default to null; the error fields map both lowercase and camelCase key spellings.
 */
data class UpdateDraftResponseDTO(
    @field:ApiNameField(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,

    @field:ApiNameField(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,

    @field:ApiNameField("draftId")
    val draftID: String? = null,

    @field:ApiNameField("lastModifiedDate")
    val lastModifiedDate:String? = null
)
