/*
 * Version-check payload read by Gson: a token, per-platform version settings, an outage
 * configuration and a message list that defaults to empty when its key is absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class CheckVersionResponseDataDTO(
    @SerializedName("Token") val token: String? = null,
    @SerializedName("CheckVersion") val checkVersion: CheckVersionResponseCheckVersionDTO? = null,
    @SerializedName("Messages") val messages: List<CheckVersionResponseMessageDTO> = listOf(),
    @SerializedName("OutageConfig") val outageConfig: CheckVersionResponseOutageConfigDTO? = null,
)
