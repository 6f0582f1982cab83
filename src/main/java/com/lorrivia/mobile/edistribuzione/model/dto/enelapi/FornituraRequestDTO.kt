/*
 * Carries request fields whose property names equal their JSON keys; all are nullable and default
 * to null, so callers can set any subset.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class FornituraRequestDTO(
    @field:SerializedName("indirizzo")
    val indirizzo: String? = null,

    @field:SerializedName("pod")
    val pod: String? = null,

    @field:SerializedName("stato")
    val stato: String? = null,

    @field:SerializedName("eneltel")
    val eneltel: String? = null,

    @field:SerializedName("idunitaterresp")
    val idunitaterresp: Long? = null,
)
