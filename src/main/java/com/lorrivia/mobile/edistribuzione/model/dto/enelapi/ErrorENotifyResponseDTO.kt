/*
 * Gson reads the error code from either "errorCode" or "errorcode" but always writes "errorCode";
 * errorMsg has a single key.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ErrorENotifyResponseDTO(
    @field:SerializedName(value = "errorCode", alternate = ["errorcode"])
    val errorCode: String? = null,

    @field:SerializedName(value = "errorMsg")
    val errorMsg: String? = null,
)
