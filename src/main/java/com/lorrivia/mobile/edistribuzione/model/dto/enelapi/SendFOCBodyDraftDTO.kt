/*
 * Gson draft block nested under the draft key of SendFOCBodyDTO; property names differ from keys,
 * as pdfDraftID for pdf_draftId.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCBodyDraftDTO(
    @SerializedName("draftId")
    val draftID: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("IODAId")
    val iodaID: String? = null,
    @SerializedName("pdf_draftId")
    val pdfDraftID: String? = null
)
