/*
 * Holds an account record read by Gson, with each property bound to a capitalized JSON key; every
 * field is nullable and defaults to null, so absent keys leave nulls.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class AccountDataResponseDto(

	@SerializedName("Id")
	val id: String? = null,

	@SerializedName("IsEnte")
	val isEnte: Boolean? = null,

	@SerializedName("Numerocivico")
	val numeroCivico: String? = null,

	@SerializedName("Indirizzo")
	val indirizzo: String? = null,

	@SerializedName("Toponimo")
	val toponimo: String? = null,

	@SerializedName("Localita")
	val localita: String? = null,

	@SerializedName("CAP")
	val CAP: String? = null,

	@SerializedName("Provincia")
	val provincia: String? = null,

	@SerializedName("Comune")
	val comune: String? = null,

	@SerializedName("Nazione")
	val nazione: String? = null,

	@SerializedName("FAX")
	val FAX: String? = null,

	@SerializedName("SitoWeb")
	val sitoWeb: String? = null,

	@SerializedName("CodiceFiscale")
	val codiceFiscale: String? = null,

	@SerializedName("PartitaIVA")
	val partitaIVA: String? = null,

	@SerializedName("Ragionesociale")
	val ragioneSociale: String? = null
)
