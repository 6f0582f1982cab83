/*
 * Request body pairing a reqType string with a payload written under the JSON key body.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null; the Kotlin property name differs from its key body.
 */
data class CompilationHelpRequestDTO(
        @SerializedName("reqType")
        val reqType: String? = null,

        @SerializedName("body")
        val compilationHelpBodyDTO: CompilationHelpBodyDTO? = null
)
