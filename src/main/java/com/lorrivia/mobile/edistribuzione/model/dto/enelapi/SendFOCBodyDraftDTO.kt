package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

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
