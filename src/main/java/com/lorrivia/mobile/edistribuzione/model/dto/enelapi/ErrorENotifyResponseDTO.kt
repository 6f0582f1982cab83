package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * errorCode is also filled from the lowercase key errorcode through alternate.
 */
data class ErrorENotifyResponseDTO(
    @field:c_2(value = "errorCode", alternate = ["errorcode"])
    val errorCode: String? = null,

    @field:c_2(value = "errorMsg")
    val errorMsg: String? = null,
)
