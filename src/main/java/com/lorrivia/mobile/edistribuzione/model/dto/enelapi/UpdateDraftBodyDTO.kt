/*
 * Describes the JSON body for updating a draft record, as a Kotlin data class that Gson turns to
 * and from JSON through reflection on its backing fields. Each property carries an Italian JSON
 * key through @field:SerializedName, so the Kotlin names can change freely while the keys the
 * server sees must stay exactly as written. Every property is nullable with a null default, so a
 * caller can build a body that holds only the fields it knows, using named arguments. With Gson's
 * default settings, null fields are left out of the output, so unset properties never reach the
 * server unless the Gson instance is built with serializeNulls. The class holds no logic and
 * depends on no call order.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UpdateDraftBodyDTO(

        @field:SerializedName("draftId")
        val draftID: String? = null,

        @field:SerializedName("pod")
        val pod: String? = null,

        @field:SerializedName("requestId")
        val requestID: String? = null,

        @field:SerializedName("indirizzo")
        val address: String? = null,

        @field:SerializedName("distanzaSpostamento")
        val distance: String? = null,

        @field:SerializedName("causaDemolizione")
        val dueToDemolition: String? = null,

        @field:SerializedName("phone")
        val phone: String? = null,

        @field:SerializedName("categoria")
        val category: String? = null,

        @field:SerializedName("emailAddress")
        val emailAddress: String? = null,

        @field:SerializedName("canale")
        val channel: String? = null,

        @field:SerializedName("note")
        val note: String? = null,

        @field:SerializedName("status")
        val status: String? = null,

        @field:SerializedName("flagAccettazione")
        val acceptanceFlag: Boolean? = null,

        @field:SerializedName("flagPerditaContributoAllacciamento")
        val connectionContributionLossFlag: Boolean? = null,

        @field:SerializedName("lastModifiedDate")
        val lastModifiedDate: String? = null,

        @field:SerializedName("titoloRichiedente")
        val applicantTitle: String? = null,

        @field:SerializedName("altroTitolo")
        val otherTitle: String? = null,

        @field:SerializedName("tipologiaImpianto")
        val implantTypology: String? = null,

        @field:SerializedName("checkUtenteSplitPayment")
        val splitPayment: Boolean? = null,

        @field:SerializedName("riferimentoTecnico")
        val technicalReference: String? = null,

        @field:SerializedName("checkPresenzaCliente")
        val customerPresence: Boolean? = null,

        @field:SerializedName("checkPresaVisione")
        val checkAcknowledgement: Boolean? = null,

        @field:SerializedName("provinciaDescrizione")
        val provinceDescription: String? = null,

        @field:SerializedName("provinciaSigla")
        val provinceSigle: String? = null,

        @field:SerializedName("comuneDescrizione")
        val commonDescription: String? = null,

        @field:SerializedName("comuneIstat")
        val commonIstat: String? = null,

        @field:SerializedName("cap")
        val cap: String? = null,

        @field:SerializedName("toponimo")
        val toponym: String? = null,

        @field:SerializedName("toponimoLabel")
        val toponymLabel: String? = null,

        @field:SerializedName("numeroCivico")
        val civicNumber: String? = null,

        @field:SerializedName("localita")
        val location: String? = null,

        @field:SerializedName("provinciaDescrizioneRec")
        val provinceDescriptionDelivery: String? = null,

        @field:SerializedName("provinciaSiglaRec")
        val provinceSigleDelivery: String? = null,

        @field:SerializedName("comuneDescrizioneRec")
        val commonDescriptionDelivery: String? = null,

        @field:SerializedName("comuneIstatRec")
        val commonIstatDelivery: String? = null,

        @field:SerializedName("capRec")
        val capDelivery: String? = null,

        @field:SerializedName("toponimoRec")
        val toponymDelivery: String? = null,

        @field:SerializedName("toponimoLabelRec")
        val toponymDeliveryLabel: String? = null,

        @field:SerializedName("indirizzoRec")
        val addressDelivery: String? = null,

        @field:SerializedName("numeroCivicoRec")
        val civicNumberDelivery: String? = null,

        @field:SerializedName("localitaRec")
        val locationDelivery: String? = null,

        @field:SerializedName("tipologiaUtilizzo")
        val useType: String? = null,

        @field:SerializedName("tipologiaImmobile")
        val propertyType: String? = null,

        @field:SerializedName("tensione")
        val tension: String? = null,

        @field:SerializedName("potenzaRichiesta")
        val powerNeed: String? = null,

        @field:SerializedName("potenzaRichiestaAltro")
        val otherPowerNeed: String? = null,

        @field:SerializedName("potenzaRichiestaConLimitazioneFlag")
        val powerNeedWithLimitationFlag: Boolean? = null,

        @field:SerializedName("nazioneRec")
        val nationCodeDelivery: String? = null,

        @field:SerializedName("pressoRec")
        val pressoDelivery: String? = null,

        @field:SerializedName("interno")
        val internal: String? = null,

        @field:SerializedName("altro")
        val other: String? = null,

        @field:SerializedName("cellulareTecnico")
        val cellulareTecnico: String? = null,

        @field:SerializedName("committente")
        val customer: String? = null,

        @field:SerializedName("motivazioneLavoro")
        val workMotivation: String? = null,

        @field:SerializedName("dataPrevistaInizioLavori")
        val workDate: String? = null,

        @field:SerializedName("motivazioneRichiesta")
        val requestMotivation: String? = null,

        @field:SerializedName("docDownloaded")
        val docDownloaded: Boolean? = null,

        @field:SerializedName("sollevamentoPersone")
        val liftPeople: Boolean? = null,

        @field:SerializedName("podStatusCes")
        val podStatusCes: Boolean? = null,

        @field:SerializedName("numeroLottizzazione")
        val subdivisionNumber: String? = null,

        @field:SerializedName("dataInizio")
        val startDate: String? = null,

        @field:SerializedName("dataFine")
        val endDate: String? = null,

        @field:SerializedName("oraInizio")
        val startHour: String? = null,

        @field:SerializedName("oraFine")
        val endHour: String? = null,

        @field:SerializedName("checkResponsabileImpianto")
        val switchImplantManager: Boolean? = null,

        @field:SerializedName("riferimentoRilascio")
        val nameSurnameReferent: String? = null,

        @field:SerializedName("cellulareRilascio")
        val telephoneReferent: String? = null,

        @field:SerializedName("dittaPerRilascio")
        val businessNameReferent: String? = null

)
