/*
 * Holds one required email value, which Gson writes under the JSON key email.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserDataRequestDto(
    @SerializedName("email") val email: String
)
