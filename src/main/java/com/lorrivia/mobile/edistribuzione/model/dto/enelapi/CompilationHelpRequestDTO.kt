package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so a request can be built empty.
 */
data class CompilationHelpRequestDTO(
        @c_2("reqType")
        val reqType: String? = null,

        @c_2("body")
        val compilationHelpBodyDTO: CompilationHelpBodyDTO? = null
)
