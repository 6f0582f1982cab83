/*
 * Holds one dialog-info entry: an id, question text and integer priority, each null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetDialogInfoResponseDataDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("priority") val priority: Int? = null
)
