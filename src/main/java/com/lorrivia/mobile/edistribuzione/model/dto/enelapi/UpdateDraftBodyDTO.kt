package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

data class UpdateDraftBodyDTO(

        @field:ApiNameField("draftId")
        val draftID: String? = null,

        @field:ApiNameField("pod")
        val pod: String? = null,

        @field:ApiNameField("requestId")
        val requestID: String? = null,

        @field:ApiNameField("indirizzo")
        val address: String? = null,

        @field:ApiNameField("distanzaSpostamento")
        val distance: String? = null,

        @field:ApiNameField("causaDemolizione")
        val dueToDemolition: String? = null,

        @field:ApiNameField("phone")
        val phone: String? = null,

        @field:ApiNameField("categoria")
        val category: String? = null,

        @field:ApiNameField("emailAddress")
        val emailAddress: String? = null,

        @field:ApiNameField("canale")
        val channel: String? = null,

        @field:ApiNameField("note")
        val note: String? = null,

        @field:ApiNameField("status")
        val status: String? = null,

        @field:ApiNameField("flagAccettazione")
        val acceptanceFlag: Boolean? = null,

        @field:ApiNameField("flagPerditaContributoAllacciamento")
        val connectionContributionLossFlag: Boolean? = null,

        @field:ApiNameField("lastModifiedDate")
        val lastModifiedDate: String? = null,

        @field:ApiNameField("titoloRichiedente")
        val applicantTitle: String? = null,

        @field:ApiNameField("altroTitolo")
        val otherTitle: String? = null,

        @field:ApiNameField("tipologiaImpianto")
        val implantTypology: String? = null,

        @field:ApiNameField("checkUtenteSplitPayment")
        val splitPayment: Boolean? = null,

        @field:ApiNameField("riferimentoTecnico")
        val technicalReference: String? = null,

        @field:ApiNameField("checkPresenzaCliente")
        val customerPresence: Boolean? = null,

        @field:ApiNameField("checkPresaVisione")
        val checkAcknowledgement: Boolean? = null,

        @field:ApiNameField("provinciaDescrizione")
        val provinceDescription: String? = null,

        @field:ApiNameField("provinciaSigla")
        val provinceSigle: String? = null,

        @field:ApiNameField("comuneDescrizione")
        val commonDescription: String? = null,

        @field:ApiNameField("comuneIstat")
        val commonIstat: String? = null,

        @field:ApiNameField("cap")
        val cap: String? = null,

        @field:ApiNameField("toponimo")
        val toponym: String? = null,

        @field:ApiNameField("toponimoLabel")
        val toponymLabel: String? = null,

        @field:ApiNameField("numeroCivico")
        val civicNumber: String? = null,

        @field:ApiNameField("localita")
        val location: String? = null,

        @field:ApiNameField("provinciaDescrizioneRec")
        val provinceDescriptionDelivery: String? = null,

        @field:ApiNameField("provinciaSiglaRec")
        val provinceSigleDelivery: String? = null,

        @field:ApiNameField("comuneDescrizioneRec")
        val commonDescriptionDelivery: String? = null,

        @field:ApiNameField("comuneIstatRec")
        val commonIstatDelivery: String? = null,

        @field:ApiNameField("capRec")
        val capDelivery: String? = null,

        @field:ApiNameField("toponimoRec")
        val toponymDelivery: String? = null,

        @field:ApiNameField("toponimoLabelRec")
        val toponymDeliveryLabel: String? = null,

        @field:ApiNameField("indirizzoRec")
        val addressDelivery: String? = null,

        @field:ApiNameField("numeroCivicoRec")
        val civicNumberDelivery: String? = null,

        @field:ApiNameField("localitaRec")
        val locationDelivery: String? = null,

        @field:ApiNameField("tipologiaUtilizzo")
        val useType: String? = null,

        @field:ApiNameField("tipologiaImmobile")
        val propertyType: String? = null,

        @field:ApiNameField("tensione")
        val tension: String? = null,

        @field:ApiNameField("potenzaRichiesta")
        val powerNeed: String? = null,

        @field:ApiNameField("potenzaRichiestaAltro")
        val otherPowerNeed: String? = null,

        @field:ApiNameField("potenzaRichiestaConLimitazioneFlag")
        val powerNeedWithLimitationFlag: Boolean? = null,

        @field:ApiNameField("nazioneRec")
        val nationCodeDelivery: String? = null,

        @field:ApiNameField("pressoRec")
        val pressoDelivery: String? = null,

        @field:ApiNameField("interno")
        val internal: String? = null,

        @field:ApiNameField("altro")
        val other: String? = null,

        @field:ApiNameField("cellulareTecnico")
        val cellulareTecnico: String? = null,

        @field:ApiNameField("committente")
        val customer: String? = null,

        @field:ApiNameField("motivazioneLavoro")
        val workMotivation: String? = null,

        @field:ApiNameField("dataPrevistaInizioLavori")
        val workDate: String? = null,

        @field:ApiNameField("motivazioneRichiesta")
        val requestMotivation: String? = null,

        @field:ApiNameField("docDownloaded")
        val docDownloaded: Boolean? = null,

        @field:ApiNameField("sollevamentoPersone")
        val liftPeople: Boolean? = null,

        @field:ApiNameField("podStatusCes")
        val podStatusCes: Boolean? = null,

        @field:ApiNameField("numeroLottizzazione")
        val subdivisionNumber: String? = null,

        @field:ApiNameField("dataInizio")
        val startDate: String? = null,

        @field:ApiNameField("dataFine")
        val endDate: String? = null,

        @field:ApiNameField("oraInizio")
        val startHour: String? = null,

        @field:ApiNameField("oraFine")
        val endHour: String? = null,

        @field:ApiNameField("checkResponsabileImpianto")
        val switchImplantManager: Boolean? = null,

        @field:ApiNameField("riferimentoRilascio")
        val nameSurnameReferent: String? = null,

        @field:ApiNameField("cellulareRilascio")
        val telephoneReferent: String? = null,

        @field:ApiNameField("dittaPerRilascio")
        val businessNameReferent: String? = null

)
