/*
 * Holds one contact and personal-data record read from JSON by Gson, covering name, tax code,
 * birth data, address, phone, mail and several Boolean flags. Every property is nullable and
 * defaults to null, so a key missing from the payload leaves its property null, and readers must
 * handle null on each one. Being a data class, it gets equals, hashCode and copy over all
 * properties.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ContactDataResponseDto(
        @field:SerializedName("Id")
        val id: String? = null,

        @field:SerializedName("Istat")
        val iStat: String? = null,

        @field:SerializedName("ClausolaFacoltativa")
        val clausolaFacoltativa: Boolean? = null,

        @field:SerializedName("PODValidate")
        val pODValidate: Boolean? = null,

        @field:SerializedName("Numerocivico")
        val numerocivico: String? = null,

        @field:SerializedName("Indirizzo")
        val indirizzo: String? = null,

        @field:SerializedName("Toponimo")
        val toponimo: String? = null,

        @field:SerializedName("Localita")
        val localita: String? = null,

        @field:SerializedName("CAP")
        val cAP: String? = null,

        @field:SerializedName("Provincia")
        val provincia: String? = null,

        @field:SerializedName("Comune")
        val comune: String? = null,

        @field:SerializedName("Nazione")
        val nazione: String? = null,

        @field:SerializedName("ContattoPreferito")
        val contattoPreferito: String? = null,

        @field:SerializedName("ContattoTelegram")
        val contattoTelegram: String? = null,

        @field:SerializedName("Email")
        val email: String? = null,

        @field:SerializedName("FAX")
        val fAX: String? = null,

        @field:SerializedName("PEC")
        val pEC: String? = null,

        @field:SerializedName("Cellulare2")
        val cellulare2: String? = null,

        @field:SerializedName("Cellulare")
        val cellulare: String? = null,

        @field:SerializedName("TelefonoUfficio")
        val telefonoUfficio: String? = null,

        @field:SerializedName("Telefono")
        val telefono: String? = null,

        @field:SerializedName("Professione")
        val professione: String? = null,

        @field:SerializedName("Formazione")
        val formazione: String? = null,

        @field:SerializedName("Sesso")
        val sesso: String? = null,

        @field:SerializedName("Datadinascita")
        val datadinascita: String? = null,

        @field:SerializedName("nazionalitaCF")
        val nazionalitaCF: String? = null,

        @field:SerializedName("CodiceFiscale")
        val codiceFiscale: String? = null,

        @field:SerializedName("Cognome")
        val cognome: String? = null,

        @field:SerializedName("Nome")
        val nome: String? = null,

        @field:SerializedName("MobilePhoneVerificato")
        var mobilePhoneVerificato: Boolean? = null,

        @field:SerializedName("PraticaInVolo")
        var practicaInVolo: Boolean? = null,

        @field:SerializedName("FlagAnagraficaCompleta")
        val flagAnagraficaCompleta: Boolean? = null,

        @field:SerializedName("NazioneNascita")
        val nazioneNascita: String? = null,

        @field:SerializedName("LuogoNascita")
        val luogoNascita: String? = null,

        @field:SerializedName("TipoRappresentanza")
        val tipoRappresentanza: String? = null,

        @field:SerializedName("CodIstatNascita")
        val codIstatNascita: String? = null,

        @field:SerializedName("ProvNascita")
        val provNascita: String? = null
)
