package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * A plain class, so instances compare by identity. result stays null unless it is supplied.
 */
class TokenDTO(
    @ApiNameField("result")
    val result: TokenResultDTO? = null
)
