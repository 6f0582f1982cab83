/*
 * Response to adding a draft, holding an error code and description, the draft id and its last
 * modification date.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class AddDraftResponseDTO(
    @SerializedName("errorcode", alternate = ["errorCode"]) val errorCode: String?=null,
    @SerializedName("errordescription", alternate = ["errorDescription"]) val errorDescription: String?=null,
    @SerializedName("draftId") val  draftID: String?=null,
    @SerializedName("lastModifiedDate") val lastModifiedDate: String?=null
)
