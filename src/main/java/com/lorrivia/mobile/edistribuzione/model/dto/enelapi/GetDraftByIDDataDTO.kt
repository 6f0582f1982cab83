package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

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
  @ApiNameField("reqType")
  val reqType: String? = null,
  @ApiNameField("draftId")
  val draftID: String? = null,
  @ApiNameField("pod")
  val pod: String? = null,
  @ApiNameField("requestId")
  val requestID: String? = null,
  @ApiNameField("indirizzo")
  val address: String? = null,
  @ApiNameField("distanzaSpostamento")
  val distance: String? = null,
  @ApiNameField("causaDemolizione")
  val dueToDemolition: String? = null,
  @ApiNameField("phone")
  val phone: String? = null,
  @ApiNameField("Categoria")
  val category: String? = null,
  @ApiNameField("emailAddress")
  val emailAddress: String? = null,
  @ApiNameField("canale")
  val channel: String? = null,
  @ApiNameField("note")
  val note: String? = null,
  @ApiNameField("status")
  val status: String? = null,
  @ApiNameField("flagAccettazione")
  val acceptanceFlag: Boolean? = null,
  @ApiNameField("flagPerditaContributoAllacciamento")
  val connectionContributionLossFlag: Boolean? = null,
  @ApiNameField("lastModifiedDate")
  val lastModifiedDate: String? = null,
  @ApiNameField("FileList")
  val fileList: List<GetDraftByIDFileListDTO> = emptyList(),
  @ApiNameField("titoloRichiedente")
  val applicantTitle: String? = null,
  @ApiNameField("altroTitolo")
  val otherTitle: String? = null,
  @ApiNameField("tipologiaImpianto")
  val implantTypology: String? = null,
  @ApiNameField("checkUtenteSplitPayment")
  val splitPayment: Boolean? = null,
  @ApiNameField("riferimentoTecnico")
  val technicalReference: String? = null,
  @ApiNameField("checkPresenzaCliente")
  val customerPresence: Boolean? = null,
  @ApiNameField("checkPresaVisione")
  val checkAcknowledgement: Boolean? = null,
  @ApiNameField("provinciaDescrizione")
  val provinceDescription: String? = null,
  @ApiNameField("provinciaSigla")
  val provinceSigle: String? = null,
  @ApiNameField("comuneDescrizione")
  val commonDescription: String? = null,
  @ApiNameField("comuneIstat")
  val commonIstat: String? = null,
  @ApiNameField("cap")
  val cap: String? = null,
  @ApiNameField("toponimo")
  val toponym: String? = null,
  @ApiNameField("toponimoLabel")
  val toponymLabel: String? = null,
  @ApiNameField("numeroCivico")
  val civicNumber: String? = null,
  @ApiNameField("localita")
  val location: String? = null,
  @ApiNameField("provinciaDescrizioneRec")
  val provinceDescriptionDelivery: String? = null,
  @ApiNameField("provinciaSiglaRec")
  val provinceSigleDelivery: String? = null,
  @ApiNameField("comuneDescrizioneRec")
  val commonDescriptionDelivery: String? = null,
  @ApiNameField("comuneIstatRec")
  val commonIstatDelivery: String? = null,
  @ApiNameField("capRec")
  val capDelivery: String? = null,
  @ApiNameField("toponimoRec")
  val toponymDelivery: String? = null,
  @ApiNameField("toponimoLabelRec")
  val toponymDeliveryLabel: String? = null,
  @ApiNameField("indirizzoRec")
  val addressDelivery: String? = null,
  @ApiNameField("numeroCivicoRec")
  val civicNumberDelivery: String? = null,
  @ApiNameField("localitaRec")
  val locationDelivery: String? = null,
  @ApiNameField("tipologiaUtilizzo")
  val useType: String? = null,
  @ApiNameField("tipologiaImmobile")
  val propertyType: String? = null,
  @ApiNameField("tensione")
  val tension: String? = null,
  @ApiNameField("potenzaRichiesta")
  val powerNeed: String? = null,
  @ApiNameField("potenzaRichiestaAltro")
  val otherPowerNeed: String? = null,
  @ApiNameField("potenzaRichiestaConLimitazioneFlag")
  val powerNeedWithLimitationFlag: Boolean? = null,
  @ApiNameField("nazioneRec")
  val nationCodeDelivery: String? = null,
  @ApiNameField("pressoRec")
  val pressoDelivery: String? = null,
  @ApiNameField("interno")
  val internal: String? = null,
  @ApiNameField("altro")
  val other: String? = null,
  @ApiNameField("cellulareTecnico")
  val cellulareTecnico: String? = null,
  @ApiNameField("committente")
  val customer: String? = null,
  @ApiNameField("motivazioneLavoro")
  val workMotivation: String? = null,
  @ApiNameField("dataPrevistaInizioLavori")
  val workDate: String? = null,
  @ApiNameField("motivazioneRichiesta")
  val requestMotivation: String? = null,
  @ApiNameField("docDownloaded")
  val docDownloaded: Boolean? = null,
  @ApiNameField("sollevamentoPersone")
  val liftPeople: Boolean? = null,
  @ApiNameField("numeroLottizzazione")
  val subdivisionNumber: String? = null,
  @ApiNameField("dataInizio")
  val startDate: String? = null,
  @ApiNameField("dataFine")
  val endDate: String? = null,
  @ApiNameField("oraInizio")
  val startHour: String? = null,
  @ApiNameField("oraFine")
  val endHour: String? = null,
  @ApiNameField("checkResponsabileImpianto")
  val switchImplantManager: Boolean? = null,
  @ApiNameField("riferimentoRilascio")
  val nameSurnameReferent: String? = null,
  @ApiNameField("cellulareRilascio")
  val telephoneReferent: String? = null,
  @ApiNameField("dittaPerRilascio")
  val businessNameReferent: String? = null
)
