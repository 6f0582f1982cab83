/*
 * Pairs a comune's ISTAT code with its name, as read from JSON.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * There are no defaults, and Gson does not enforce non-null types, so a missing key can leave a
 * field null.
 */
data class ComuneDto(
        @SerializedName("ISTAT")
        val istat: String,
        @SerializedName("comune")
        val comune: String
)
