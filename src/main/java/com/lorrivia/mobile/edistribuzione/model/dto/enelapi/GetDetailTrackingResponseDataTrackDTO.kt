package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a step may lack its number, done flag or date;
 * callers must handle each being null.
 */
data class GetDetailTrackingResponseDataTrackDTO(
    @c_2("step") val step: Int? = null,
    @c_2("title") val title: String? = null,
    @c_2("message") val message: String? = null,
    @c_2("done") val done: Boolean? = null,
    @c_2("date") val date: String? = null,
    @c_2("action") val action: String? = null,
    @c_2("macroFase") val macroFase: String? = null,
    @c_2("subMacroFase") val subMacroFase: String? = null,
    @c_2("statoFase") val statoFase: String? = null,
    @c_2("owner") val owner: String? = null,
    @c_2("extendedMessage") val extendedMessage: String? = null,
    @c_2("expirationDate") val expirationDate: String? = null
)
