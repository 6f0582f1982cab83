package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null; isEnte is a nullable Boolean, so null means no value, which is
 * distinct from false.
 */
data class AccountDataResponseDto(

	@c_2("Id")
	val id: String? = null,

	@c_2("IsEnte")
	val isEnte: Boolean? = null,

	@c_2("Numerocivico")
	val numeroCivico: String? = null,

	@c_2("Indirizzo")
	val indirizzo: String? = null,

	@c_2("Toponimo")
	val toponimo: String? = null,

	@c_2("Localita")
	val localita: String? = null,

	@c_2("CAP")
	val CAP: String? = null,

	@c_2("Provincia")
	val provincia: String? = null,

	@c_2("Comune")
	val comune: String? = null,

	@c_2("Nazione")
	val nazione: String? = null,

	@c_2("FAX")
	val FAX: String? = null,

	@c_2("SitoWeb")
	val sitoWeb: String? = null,

	@c_2("CodiceFiscale")
	val codiceFiscale: String? = null,

	@c_2("PartitaIVA")
	val partitaIVA: String? = null,

	@c_2("Ragionesociale")
	val ragioneSociale: String? = null
)
