package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * A missing check stays null, which callers must tell apart from false.
 */
data class GetDetailTrackingBasicUserResponseDataDTO(
    @ApiNameField("check") val check: Boolean? = null,
    @ApiNameField("orderType") val orderType: String? = null
)
