package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * priority is a nullable Int that defaults to null, not zero.
 */
data class GetDialogInfoResponseDataDTO(
    @c_2("id") val id: String? = null,
    @c_2("question") val question: String? = null,
    @c_2("priority") val priority: Int? = null
)
