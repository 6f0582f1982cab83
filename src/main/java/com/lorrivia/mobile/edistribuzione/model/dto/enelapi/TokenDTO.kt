/*
 * Wraps the token payload under the JSON key result, null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

class TokenDTO(
    @SerializedName("result")
    val result: TokenResultDTO? = null
)
