/*
 * Holds the draft section's identifiers and status; Gson matches the keys "IODAId" and
 * "pdf_draftId" exactly, so keep their casing and underscore.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftBodyDraftDTO(
    @field:SerializedName("draftId")
    val draftID: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("IODAId")
    val iodaID: String? = null,
    @field:SerializedName("pdf_draftId")
    val pdfDraftID: String? = null
)
