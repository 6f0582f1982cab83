package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null, so callers set only what they have. The last four stand apart from
 * the rest. ApiNameField strings differ from Kotlin names, e.g. VATNumber carries "partitaIVA".
 */
data class RegisterFullRequestDto(

    @ApiNameField("email")
    val email: String? = null,
    @ApiNameField("leadId")
    val leadId: String? = null,
    @ApiNameField("nome")
    val name: String? = null,
    @ApiNameField("cognome")
    val surname: String? = null,
    @ApiNameField("telefono")
    val phoneNum: String? = null,
    @ApiNameField("nazionalita")
    val nacionality: String? = null,
    @ApiNameField("codiceFiscale")
    val fiscalCode: String? = null,
    @ApiNameField("clausolaFacoltativa")
    val optionalClause: Boolean? = null,
    @ApiNameField("password")
    val password: String? = null,

    @ApiNameField("ragioneSociale")
    val businessName: String? = null,
    @ApiNameField("codiceFiscaleAccount")
    val accountFiscalCode: String? = null,
    @ApiNameField("partitaIVA")
    val VATNumber: String? = null,
    @ApiNameField("nazionalitaSedeLegale")
    val nacionalityRegisteredOffice: String? = null,
)
