package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * Street prefix list defaults to empty when the response omits it.
 */
data class GetUserviceToponymResponseDataDTO(
    @field:ApiNameField("StreetPrefixList") val streetPrefixList: List<GetUserviceToponymResponseDataStreetPrefixListDTO> = emptyList()
)
