package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All fields are nullable Strings defaulting to null; forceUpdate is text, not a Boolean.
 */
data class CheckVersionAndroidConfigResponseDTO(
    @ApiNameField("CurrentVersion") val currentVersion: String? = null,
    @ApiNameField("ForceUpdate") val forceUpdate: String? = null,
    @ApiNameField("Title") val title: String? = null,
    @ApiNameField("Message") val message: String? = null,
    @ApiNameField("URLStore") val urlStore: String? = null,
)
