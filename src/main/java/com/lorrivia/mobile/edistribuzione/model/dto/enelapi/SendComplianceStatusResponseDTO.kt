/*
 * Holds a compliance-status reply that Gson fills from its "meta" and "data" keys; a missing key
 * leaves its field null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName
import java.util.Objects

data class SendComplianceStatusResponseDTO constructor(
    @field:SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:SerializedName("data")
    val data: Objects? = null,
)
