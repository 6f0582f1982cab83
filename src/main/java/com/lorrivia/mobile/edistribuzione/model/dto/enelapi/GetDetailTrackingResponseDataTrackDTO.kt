/*
 * Describes one entry of a tracking response's track list, with each JSON key bound through
 * SerializedName.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so a step missing any key still parses; callers must
 * null-check step and done, and dates stay raw strings.
 */
data class GetDetailTrackingResponseDataTrackDTO(
    @SerializedName("step") val step: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("done") val done: Boolean? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("macroFase") val macroFase: String? = null,
    @SerializedName("subMacroFase") val subMacroFase: String? = null,
    @SerializedName("statoFase") val statoFase: String? = null,
    @SerializedName("owner") val owner: String? = null,
    @SerializedName("extendedMessage") val extendedMessage: String? = null,
    @SerializedName("expirationDate") val expirationDate: String? = null
)
