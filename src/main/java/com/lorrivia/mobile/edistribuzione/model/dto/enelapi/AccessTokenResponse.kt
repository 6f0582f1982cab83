package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a nullable String defaulting to null, so a no-argument instance exists and
 * callers must handle each value, issued_at included, being absent.
 */
data class AccessTokenResponse (
    @c_2("access_token")
    val access_token: String? = null,
    @c_2("sfdc_community_url")
    val sfdc_community_url: String? = null,
    @c_2("sfdc_community_id")
    val sfdc_community_id: String? = null,
    @c_2("signature")
    val signature: String? = null,
    @c_2("scope")
    val scope: String? = null,
    @c_2("instance_url")
    val instance_url: String? = null,
    @c_2("id")
    val id: String? = null,
    @c_2("token_type")
    val token_type: String? = null,
    @c_2("issued_at")
    val issued_at: String? = null
)
