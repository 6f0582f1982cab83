/*
 * Reads a result string and an ErrorDto errors list, which stays empty unless the JSON supplies
 * it.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GenerateFullUserSMSResponseDTO(
 @SerializedName("result")  val result: String? = null,
 @SerializedName("errors")  val errors : List<ErrorDto> = emptyList()
)
