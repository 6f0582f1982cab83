package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

data class ContactDataResponseDto(
        @field:ApiNameField("Id")
        val id: String? = null,

        @field:ApiNameField("Istat")
        val iStat: String? = null,

        @field:ApiNameField("ClausolaFacoltativa")
        val clausolaFacoltativa: Boolean? = null,

        @field:ApiNameField("PODValidate")
        val pODValidate: Boolean? = null,

        @field:ApiNameField("Numerocivico")
        val numerocivico: String? = null,

        @field:ApiNameField("Indirizzo")
        val indirizzo: String? = null,

        @field:ApiNameField("Toponimo")
        val toponimo: String? = null,

        @field:ApiNameField("Localita")
        val localita: String? = null,

        @field:ApiNameField("CAP")
        val cAP: String? = null,

        @field:ApiNameField("Provincia")
        val provincia: String? = null,

        @field:ApiNameField("Comune")
        val comune: String? = null,

        @field:ApiNameField("Nazione")
        val nazione: String? = null,

        @field:ApiNameField("ContattoPreferito")
        val contattoPreferito: String? = null,

        @field:ApiNameField("ContattoTelegram")
        val contattoTelegram: String? = null,

        @field:ApiNameField("Email")
        val email: String? = null,

        @field:ApiNameField("FAX")
        val fAX: String? = null,

        @field:ApiNameField("PEC")
        val pEC: String? = null,

        @field:ApiNameField("Cellulare2")
        val cellulare2: String? = null,

        @field:ApiNameField("Cellulare")
        val cellulare: String? = null,

        @field:ApiNameField("TelefonoUfficio")
        val telefonoUfficio: String? = null,

        @field:ApiNameField("Telefono")
        val telefono: String? = null,

        @field:ApiNameField("Professione")
        val professione: String? = null,

        @field:ApiNameField("Formazione")
        val formazione: String? = null,

        @field:ApiNameField("Sesso")
        val sesso: String? = null,

        @field:ApiNameField("Datadinascita")
        val datadinascita: String? = null,

        @field:ApiNameField("nazionalitaCF")
        val nazionalitaCF: String? = null,

        @field:ApiNameField("CodiceFiscale")
        val codiceFiscale: String? = null,

        @field:ApiNameField("Cognome")
        val cognome: String? = null,

        @field:ApiNameField("Nome")
        val nome: String? = null,

        @field:ApiNameField("MobilePhoneVerificato")
        var mobilePhoneVerificato: Boolean? = null,

        @field:ApiNameField("PraticaInVolo")
        var practicaInVolo: Boolean? = null,

        @field:ApiNameField("FlagAnagraficaCompleta")
        val flagAnagraficaCompleta: Boolean? = null,

        @field:ApiNameField("NazioneNascita")
        val nazioneNascita: String? = null,

        @field:ApiNameField("LuogoNascita")
        val luogoNascita: String? = null,

        @field:ApiNameField("TipoRappresentanza")
        val tipoRappresentanza: String? = null,

        @field:ApiNameField("CodIstatNascita")
        val codIstatNascita: String? = null,

        @field:ApiNameField("ProvNascita")
        val provNascita: String? = null
)
