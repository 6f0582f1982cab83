/*
 * Describes one draft in a draft list reply, mapping Italian JSON keys such as indirizzo,
 * comuneDescrizione and canale onto English property names.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every value, lastModifiedDate included, stays a nullable string defaulting to null, so a missing
 * key leaves null and no date or number parsing happens here.
 */
data class GetDraftListDataDTO(
    @SerializedName(value = "reqType")
    val reqType: String? = null,
    @SerializedName(value = "draftId")
    val draftID: String? = null,
    @SerializedName(value = "pod")
    val pod: String? = null,
    @SerializedName(value = "requestId")
    val requestID: String? = null,
    @SerializedName(value = "indirizzo")
    val address: String? = null,
    @SerializedName(value = "provinciaDescrizione")
    val province: String? = null,
    @SerializedName(value = "comuneDescrizione")
    val common: String? = null,
    @SerializedName(value = "canale")
    val channel: String? = null,
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "lastModifiedDate")
    val lastModifiedDate: String? = null
)
