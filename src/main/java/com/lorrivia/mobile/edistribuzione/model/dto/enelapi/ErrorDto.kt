/*
 * Holds an error description and code, read from the capitalised JSON keys Description and Code.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ErrorDto(
    @field:SerializedName(value = "Description")
    var description: String? = null,
    @field:SerializedName(value = "Code")
    var code: String? = null
)
