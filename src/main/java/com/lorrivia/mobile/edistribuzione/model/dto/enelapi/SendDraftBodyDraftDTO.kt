package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The annotated keys mix styles ("IODAId", "pdf_draftId"); keep them exactly as written.
 */
data class SendDraftBodyDraftDTO(
    @field:ApiNameField("draftId")
    val draftID: String? = null,
    @field:ApiNameField("status")
    val status: String? = null,
    @field:ApiNameField("IODAId")
    val iodaID: String? = null,
    @field:ApiNameField("pdf_draftId")
    val pdfDraftID: String? = null
)
