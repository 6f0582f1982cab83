package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers set only what they have. The last four stand apart from
 * the rest. SerializedName strings differ from Kotlin names, e.g. VATNumber carries "partitaIVA".
 */
data class RegisterFullRequestDto(

    @SerializedName("email")
    val email: String? = null,
    @SerializedName("leadId")
    val leadId: String? = null,
    @SerializedName("nome")
    val name: String? = null,
    @SerializedName("cognome")
    val surname: String? = null,
    @SerializedName("telefono")
    val phoneNum: String? = null,
    @SerializedName("nazionalita")
    val nacionality: String? = null,
    @SerializedName("codiceFiscale")
    val fiscalCode: String? = null,
    @SerializedName("clausolaFacoltativa")
    val optionalClause: Boolean? = null,
    @SerializedName("password")
    val password: String? = null,

    @SerializedName("ragioneSociale")
    val businessName: String? = null,
    @SerializedName("codiceFiscaleAccount")
    val accountFiscalCode: String? = null,
    @SerializedName("partitaIVA")
    val VATNumber: String? = null,
    @SerializedName("nazionalitaSedeLegale")
    val nacionalityRegisteredOffice: String? = null,
)
