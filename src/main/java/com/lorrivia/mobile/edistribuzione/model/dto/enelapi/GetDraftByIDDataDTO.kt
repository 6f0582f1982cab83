package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * DTO for Draft by ID data
 * @property reqType String?
 * @property draftID String?
 * @property pod String?
 * @property requestID String?
 * @property address String?
 * @property distance String?
 * @property dueToDemolition String?
 * @property phone String?
 * @property category String?
 * @property emailAddress String?
 * @property channel String?
 * @property note String?
 * @property status String?
 * @property acceptanceFlag Boolean?
 * @property connectionContributionLossFlag Boolean?
 * @property lastModifiedDate String?
 * @property fileList List<GetDraftByIDFileListDTO>
 * @property applicantTitle String?
 * @property otherTitle String?
 * @property implantTypology String?
 * @property splitPayment Boolean?
 * @property technicalReference String?
 * @property customerPresence Boolean?
 * @property checkAcknowledgement Boolean?
 * @property provinceDescription String?
 * @property provinceSigle String?
 * @property commonDescription String?
 * @property commonIstat String?
 * @property cap String?
 * @property toponym String?
 * @property toponymLabel String?
 * @property civicNumber String?
 * @property location String?
 * @property provinceDescriptionDelivery String?
 * @property provinceSigleDelivery String?
 * @property commonDescriptionDelivery String?
 * @property commonIstatDelivery String?
 * @property capDelivery String?
 * @property toponymDelivery String?
 * @property toponymDeliveryLabel String?
 * @property addressDelivery String?
 * @property civicNumberDelivery String?
 * @property locationDelivery String?
 * @property useType String?
 * @property propertyType String?
 * @property tension String?
 * @property powerNeed String?
 * @property otherPowerNeed String?
 * @property powerNeedWithLimitationFlag Boolean?
 * @property nationCodeDelivery String?
 * @property pressoDelivery String?
 * @property internal String?
 * @property other String?
 * @property cellulareTecnico String?
 * @property customer String?
 * @property workMotivation String?
 * @property workDate String?
 * @property requestMotivation String?
 * @property docDownloaded Boolean?
 * @property liftPeople Boolean?
 * @property subdivisionNumber String?
 * @property startDate String?
 * @property endDate String?
 * @property startHour String?
 * @property endHour String?
 * @property switchImplantManager Boolean?
 * @property nameSurnameReferent String?
 * @property telephoneReferent String?
 * @property businessNameReferent String?
 */
data class GetDraftByIDDataDTO(
  @SerializedName("reqType")
  val reqType: String? = null,
  @SerializedName("draftId")
  val draftID: String? = null,
  @SerializedName("pod")
  val pod: String? = null,
  @SerializedName("requestId")
  val requestID: String? = null,
  @SerializedName("indirizzo")
  val address: String? = null,
  @SerializedName("distanzaSpostamento")
  val distance: String? = null,
  @SerializedName("causaDemolizione")
  val dueToDemolition: String? = null,
  @SerializedName("phone")
  val phone: String? = null,
  @SerializedName("Categoria")
  val category: String? = null,
  @SerializedName("emailAddress")
  val emailAddress: String? = null,
  @SerializedName("canale")
  val channel: String? = null,
  @SerializedName("note")
  val note: String? = null,
  @SerializedName("status")
  val status: String? = null,
  @SerializedName("flagAccettazione")
  val acceptanceFlag: Boolean? = null,
  @SerializedName("flagPerditaContributoAllacciamento")
  val connectionContributionLossFlag: Boolean? = null,
  @SerializedName("lastModifiedDate")
  val lastModifiedDate: String? = null,
  @SerializedName("FileList")
  val fileList: List<GetDraftByIDFileListDTO> = emptyList(),
  @SerializedName("titoloRichiedente")
  val applicantTitle: String? = null,
  @SerializedName("altroTitolo")
  val otherTitle: String? = null,
  @SerializedName("tipologiaImpianto")
  val implantTypology: String? = null,
  @SerializedName("checkUtenteSplitPayment")
  val splitPayment: Boolean? = null,
  @SerializedName("riferimentoTecnico")
  val technicalReference: String? = null,
  @SerializedName("checkPresenzaCliente")
  val customerPresence: Boolean? = null,
  @SerializedName("checkPresaVisione")
  val checkAcknowledgement: Boolean? = null,
  @SerializedName("provinciaDescrizione")
  val provinceDescription: String? = null,
  @SerializedName("provinciaSigla")
  val provinceSigle: String? = null,
  @SerializedName("comuneDescrizione")
  val commonDescription: String? = null,
  @SerializedName("comuneIstat")
  val commonIstat: String? = null,
  @SerializedName("cap")
  val cap: String? = null,
  @SerializedName("toponimo")
  val toponym: String? = null,
  @SerializedName("toponimoLabel")
  val toponymLabel: String? = null,
  @SerializedName("numeroCivico")
  val civicNumber: String? = null,
  @SerializedName("localita")
  val location: String? = null,
  @SerializedName("provinciaDescrizioneRec")
  val provinceDescriptionDelivery: String? = null,
  @SerializedName("provinciaSiglaRec")
  val provinceSigleDelivery: String? = null,
  @SerializedName("comuneDescrizioneRec")
  val commonDescriptionDelivery: String? = null,
  @SerializedName("comuneIstatRec")
  val commonIstatDelivery: String? = null,
  @SerializedName("capRec")
  val capDelivery: String? = null,
  @SerializedName("toponimoRec")
  val toponymDelivery: String? = null,
  @SerializedName("toponimoLabelRec")
  val toponymDeliveryLabel: String? = null,
  @SerializedName("indirizzoRec")
  val addressDelivery: String? = null,
  @SerializedName("numeroCivicoRec")
  val civicNumberDelivery: String? = null,
  @SerializedName("localitaRec")
  val locationDelivery: String? = null,
  @SerializedName("tipologiaUtilizzo")
  val useType: String? = null,
  @SerializedName("tipologiaImmobile")
  val propertyType: String? = null,
  @SerializedName("tensione")
  val tension: String? = null,
  @SerializedName("potenzaRichiesta")
  val powerNeed: String? = null,
  @SerializedName("potenzaRichiestaAltro")
  val otherPowerNeed: String? = null,
  @SerializedName("potenzaRichiestaConLimitazioneFlag")
  val powerNeedWithLimitationFlag: Boolean? = null,
  @SerializedName("nazioneRec")
  val nationCodeDelivery: String? = null,
  @SerializedName("pressoRec")
  val pressoDelivery: String? = null,
  @SerializedName("interno")
  val internal: String? = null,
  @SerializedName("altro")
  val other: String? = null,
  @SerializedName("cellulareTecnico")
  val cellulareTecnico: String? = null,
  @SerializedName("committente")
  val customer: String? = null,
  @SerializedName("motivazioneLavoro")
  val workMotivation: String? = null,
  @SerializedName("dataPrevistaInizioLavori")
  val workDate: String? = null,
  @SerializedName("motivazioneRichiesta")
  val requestMotivation: String? = null,
  @SerializedName("docDownloaded")
  val docDownloaded: Boolean? = null,
  @SerializedName("sollevamentoPersone")
  val liftPeople: Boolean? = null,
  @SerializedName("numeroLottizzazione")
  val subdivisionNumber: String? = null,
  @SerializedName("dataInizio")
  val startDate: String? = null,
  @SerializedName("dataFine")
  val endDate: String? = null,
  @SerializedName("oraInizio")
  val startHour: String? = null,
  @SerializedName("oraFine")
  val endHour: String? = null,
  @SerializedName("checkResponsabileImpianto")
  val switchImplantManager: Boolean? = null,
  @SerializedName("riferimentoRilascio")
  val nameSurnameReferent: String? = null,
  @SerializedName("cellulareRilascio")
  val telephoneReferent: String? = null,
  @SerializedName("dittaPerRilascio")
  val businessNameReferent: String? = null
)
