package app.model

/**
 * Campi draft per **aggiornare** la bozza.
 *
 * Campi:
 *   • draftID, pod, requestID, address
 *   • distance, dueToDemolition, phone
 *   • category, emailAddress, channel, note, status
 *   • acceptanceFlag, connectionContributionLossFlag
 *   • lastModifiedDate
 *   • provinceDescription, provinceSigle,
 *     commonDescription, commonIstat, cap, toponym, toponymLabel, civicNumber, location
 *   • provinceDescriptionDelivery, provinceSigleDelivery,
 *     commonDescriptionDelivery, commonIstatDelivery, capDelivery,
 *     toponymDelivery, toponymDeliveryLabel, addressDelivery, civicNumberDelivery, locationDelivery
 *   • useType, propertyType, tension, powerNeed, otherPowerNeed, powerNeedWithLimitationFlag
 *   • nationCodeDelivery, pressoDelivery
 *   • applicantTitle, otherTitle
 *   • implantTypology, internal, other,
 *     cellulareTecnico, splitPayment, technicalReference
 *   • customer, workMotivation, workDate, requestMotivation,
 *     docDownloaded, liftPeople, podStatusCes, customerPresence, checkAcknowledgement
 *   • subdivisionNumber, startDate, endDate, startHour, endHour, switchImplantManager
 *   • nameSurnameReferent, telephoneReferent, businessNameReferent
 */
data class UpdateDraftBody(
    val draftID: String? = null,
    val pod: String? = null,
    val requestID: String? = null,
    val address: String? = null,
    val distance: String? = null,
    val dueToDemolition: String? = null,
    val phone: String? = null,
    val category: String? = null,
    val emailAddress: String? = null,
    val channel: String? = null,
    val note: String? = null,
    val status: String? = null,
    val acceptanceFlag: Boolean? = null,
    val connectionContributionLossFlag: Boolean? = null,
    val lastModifiedDate: String? = null,

    val applicantTitle: String? = null,
    val otherTitle: String? = null,
    val implantTypology: String? = null,
    val splitPayment: Boolean? = null,
    val technicalReference: String? = null,

    val customerPresence: Boolean? = null,
    val checkAcknowledgement: Boolean? = null,

    // ---  INDIRIZZO  ---
    val provinceDescription: String? = null,
    val provinceSigle: String? = null,
    val commonDescription: String? = null,
    val commonIstat: String? = null,
    val cap: String? = null,
    val toponym: String? = null,
    val toponymLabel: String? = null,
    val civicNumber: String? = null,
    val location: String? = null,

    // ---  INDIRIZZO DI CONSEGNA  ---
    val provinceDescriptionDelivery: String? = null,
    val provinceSigleDelivery: String? = null,
    val commonDescriptionDelivery: String? = null,
    val commonIstatDelivery: String? = null,
    val capDelivery: String? = null,
    val toponymDelivery: String? = null,
    val toponymDeliveryLabel: String? = null,
    val addressDelivery: String? = null,
    val civicNumberDelivery: String? = null,
    val locationDelivery: String? = null,

    // ---  TECHNIC  ---
    val useType: String? = null,
    val propertyType: String? = null,
    val tension: String? = null,
    val powerNeed: String? = null,
    val otherPowerNeed: String? = null,
    val powerNeedWithLimitationFlag: Boolean? = null,
    val nationCodeDelivery: String? = null,
    val pressoDelivery: String? = null,

    // ---  DETAILS  ---
    val internal: String? = null,
    val other: String? = null,
    val cellulareTecnico: String? = null,
    val customer: String? = null,
    val workMotivation: String? = null,
    val workDate: String? = null,
    val requestMotivation: String? = null,
    val docDownloaded: Boolean? = null,
    val liftPeople: Boolean? = null,
    val podStatusCes: Boolean? = null,

    // ---  PERIODO E REFERENTE  ---
    val subdivisionNumber: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val startHour: String? = null,
    val endHour: String? = null,
    val switchImplantManager: Boolean? = null,
    val nameSurnameReferent: String? = null,
    val telephoneReferent: String? = null,
    val businessNameReferent: String? = null
)
