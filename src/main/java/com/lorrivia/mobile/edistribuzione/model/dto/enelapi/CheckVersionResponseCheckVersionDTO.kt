package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Either platform config may be absent and defaults to null.
 */
data class CheckVersionResponseCheckVersionDTO(
    @ApiNameField("AndroidConfig") val androidConfig: CheckVersionAndroidConfigResponseDTO? = null,
    @ApiNameField("iOSConfig") val iOSConfig: CheckVersionIOSConfigResponseDTO? = null,
)
