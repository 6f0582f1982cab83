package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Error fields also list an all-lowercase key as alternate spelling; keep both.
 */
data class CompilationHelpResponseDTO(
        @c_2(value = "errorCode", alternate = ["errorcode"])
        val errorCode: String? = null,

        @c_2(value = "errorDescription", alternate = ["errordescription"])
        val errorDescription: String? = null,

        @c_2("data")
        val data: CompilationHelpDataResponseDTO? = null
)
