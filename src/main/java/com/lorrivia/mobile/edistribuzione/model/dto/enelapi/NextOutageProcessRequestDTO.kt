package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null. Some annotation keys differ from the property names ("sessionid",
 * "contactTelephon"), so keep the annotation strings when renaming.
 */
data class NextOutageProcessRequestDTO(

    @ApiNameField("pod")
    val pod: String? = null,

    @ApiNameField("response")
    val response: String? = null,

    @ApiNameField("sessionid")
    val sessionID: String? = null,

    @ApiNameField("contactTelephon")
    val contactTelephone: String? = null,

    @ApiNameField("grammarParam")
    val grammarParam: String? = null,

    @ApiNameField("startDate")
    val startDate: String? = null,

    @ApiNameField("endDate")
    val endDate: String? = null

)
