package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Keys are capitalised, unlike sibling DTOs, and both fields stay mutable.
 */
data class ErrorDto(
    @field:c_2(value = "Description")
    var description: String? = null,
    @field:c_2(value = "Code")
    var code: String? = null
)
