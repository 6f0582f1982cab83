/*
 * Holds a reply's status, code and message as plain strings; a key missing from the JSON leaves
 * its property null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendFOCResponseMetaDTO(
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("code")
    val code: String? = null,
    @field:SerializedName("message")
    val message: String? = null,
)
