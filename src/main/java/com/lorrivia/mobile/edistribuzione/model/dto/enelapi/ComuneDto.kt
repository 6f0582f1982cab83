package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-null without defaults, so both must be supplied.
 */
data class ComuneDto(
        @c_2("ISTAT")
        val istat: String,
        @c_2("comune")
        val comune: String
)
