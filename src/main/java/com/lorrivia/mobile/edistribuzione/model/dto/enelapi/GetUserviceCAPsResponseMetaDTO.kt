/*
 * Status text and numeric code for a postal-code reply; each stays null if the JSON omits it.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceCAPsResponseMetaDTO (
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("code")
    val code: Int?  = null
)
