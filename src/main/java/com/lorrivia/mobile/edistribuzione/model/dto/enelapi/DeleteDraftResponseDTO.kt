package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * DTO deleteDraft data delete draft
 *
 */
data class DeleteDraftResponseDTO (
        @SerializedName(value = "errorcode", alternate = ["errorCode"])
        val errorCode: String? = null,

        @SerializedName(value = "errordescription", alternate = ["errorDescription"])
        val errorDescription: String? = null,
) {}
