package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * messages defaults to an empty list rather than null; every other field defaults to null.
 */
data class CheckVersionResponseDataDTO(
    @ApiNameField("Token") val token: String? = null,
    @ApiNameField("CheckVersion") val checkVersion: CheckVersionResponseCheckVersionDTO? = null,
    @ApiNameField("Messages") val messages: List<CheckVersionResponseMessageDTO> = listOf(),
    @ApiNameField("OutageConfig") val outageConfig: CheckVersionResponseOutageConfigDTO? = null,
)
