package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All fields default to null, so the Boolean? flags have three states and null is not the same as
 * false.
 */
data class CheckVersionResponseMessageDTO(

    @ApiNameField("StartDate") val startDate: String? = null,

    @ApiNameField("EndDate") val endDate: String? = null,

    @ApiNameField("Title") val title: String? = null,

    @ApiNameField("Message") val message: String? = null,

    @ApiNameField("ForceLogout") val forceLogout: Boolean? = null,

    @ApiNameField("iOSPlatform") val iOSPlatform: Boolean? = null,

    @ApiNameField("AndroidPlatform") val androidPlatform: Boolean? = null
)
