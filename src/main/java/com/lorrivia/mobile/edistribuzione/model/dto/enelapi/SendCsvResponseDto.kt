/*
 * Has the same shape as the compliance-status reply: Gson fills "meta" and "data", and a key
 * absent from the JSON leaves its field null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName
import java.util.Objects

data class SendCsvResponseDto constructor(
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:SerializedName("data")
    val data: Objects? = null,
)
