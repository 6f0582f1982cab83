/*
 * Holds the status, integer code and message of a meta block, each nullable and null when the key
 * is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GenericMetaResponseDTO(
    @SerializedName("status")  val status : String? = null,
    @SerializedName("code")    val code: Int? = null,
    @SerializedName("message") val message: String? = null
)
