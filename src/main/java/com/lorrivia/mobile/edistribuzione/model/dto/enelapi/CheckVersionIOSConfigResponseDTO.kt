package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same fields and keys as the Android config, kept as a separate type.
 */
data class CheckVersionIOSConfigResponseDTO(
    @ApiNameField("CurrentVersion") val currentVersion: String? = null,
    @ApiNameField("ForceUpdate") val forceUpdate: String? = null,
    @ApiNameField("Title") val title: String? = null,
    @ApiNameField("Message") val message: String? = null,
    @ApiNameField("URLStore") val urlStore: String? = null,
)
