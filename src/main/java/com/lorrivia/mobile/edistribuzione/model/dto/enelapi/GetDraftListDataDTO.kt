package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Several property names differ from their wire keys: address, province, common and channel carry
 * indirizzo, provinciaDescrizione, comuneDescrizione and canale. Dates stay unparsed strings.
 */
data class GetDraftListDataDTO(
    @ApiNameField(value = "reqType")
    val reqType: String? = null,
    @ApiNameField(value = "draftId")
    val draftID: String? = null,
    @ApiNameField(value = "pod")
    val pod: String? = null,
    @ApiNameField(value = "requestId")
    val requestID: String? = null,
    @ApiNameField(value = "indirizzo")
    val address: String? = null,
    @ApiNameField(value = "provinciaDescrizione")
    val province: String? = null,
    @ApiNameField(value = "comuneDescrizione")
    val common: String? = null,
    @ApiNameField(value = "canale")
    val channel: String? = null,
    @ApiNameField(value = "status")
    val status: String? = null,
    @ApiNameField(value = "lastModifiedDate")
    val lastModifiedDate: String? = null
)
