package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so a missing code stays null instead of becoming
 * zero.
 */
data class GenericMetaResponseDTO(
    @c_2("status")  val status : String? = null,
    @c_2("code")    val code: Int? = null,
    @c_2("message") val message: String? = null
)
