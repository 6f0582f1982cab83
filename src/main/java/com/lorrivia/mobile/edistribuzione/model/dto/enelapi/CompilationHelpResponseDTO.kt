/*
 * Response envelope with an error code, an error description and a data payload.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The alternate names let Gson read both camelCase and all-lowercase error keys, while writing
 * always uses the camelCase value.
 */
data class CompilationHelpResponseDTO(
        @SerializedName(value = "errorCode", alternate = ["errorcode"])
        val errorCode: String? = null,

        @SerializedName(value = "errorDescription", alternate = ["errordescription"])
        val errorDescription: String? = null,

        @SerializedName("data")
        val data: CompilationHelpDataResponseDTO? = null
)
