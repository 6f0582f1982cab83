package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * DTO deleteDraft data delete draft
 *
 */
data class DeleteDraftResponseDTO (
        @ApiNameField(value = "errorcode", alternate = ["errorCode"])
        val errorCode: String? = null,

        @ApiNameField(value = "errordescription", alternate = ["errorDescription"])
        val errorDescription: String? = null,
) {}
