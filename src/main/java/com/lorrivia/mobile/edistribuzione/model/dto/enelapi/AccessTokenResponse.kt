/*
 * Holds a JSON access-token reply read by Gson, with each property bound to the snake_case key of
 * the same name.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and any key missing
 * from the JSON leaves its field null; issued_at stays raw text and is not parsed into a time
 * here.
 */
data class AccessTokenResponse (
    @SerializedName("access_token")
    val access_token: String? = null,
    @SerializedName("sfdc_community_url")
    val sfdc_community_url: String? = null,
    @SerializedName("sfdc_community_id")
    val sfdc_community_id: String? = null,
    @SerializedName("signature")
    val signature: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("instance_url")
    val instance_url: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("token_type")
    val token_type: String? = null,
    @SerializedName("issued_at")
    val issued_at: String? = null
)
