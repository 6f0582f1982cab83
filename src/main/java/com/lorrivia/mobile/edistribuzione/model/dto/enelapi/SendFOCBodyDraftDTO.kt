package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The annotation strings mix casing and underscores, unlike the property names beside them.
 */
data class SendFOCBodyDraftDTO(
    @ApiNameField("draftId")
    val draftID: String? = null,
    @ApiNameField("status")
    val status: String? = null,
    @ApiNameField("IODAId")
    val iodaID: String? = null,
    @ApiNameField("pdf_draftId")
    val pdfDraftID: String? = null
)
