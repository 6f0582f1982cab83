/*
 * Copies point-of-delivery data field by field between the persisted PODVO and the Pod model, in
 * both directions. The one field handled differently is userId. The PODVO's userId is not passed
 * to Pod, and the caller must supply it on the way back. PodConverter exposes the same two
 * conversions as plain functions.
 */
package app.pod.convert

import app.model.Pod
import com.lorrivia.mobile.edistribuzione.model.vo.PODVO

/**
 * Arguments are passed by position, so their order must match the parameter order of the Pod
 * constructor. A parameter added or moved there would shift every later value into the wrong
 * property, and the compiler only notices when the types differ. Only ka, kr and kp are passed by
 * name.
 */
fun PODVO.toPodData() = Pod(
    podId,
    istatFornitura,
    PED_CAP_fornitura,
    PED_Provincia_fornitura,
    PED_Citta_fornitura,
    civicoFornitura,
    PED_Via_fornitura,
    toponimoFornitura,
    PED_Franchigia,
    checkboxPODScambio,
    PED_Codice_Misuratore,
    statoInvioPortaleLettureProd,
    statoInvioPortaleLetture,
    statoInvioPortaleCurveDiCarico,
    PEDTipocontatore,
    PED_Potenza,
    PED_Tensione,
    PODProduzione,
    PED_POD,
    POD_Scambio,
    numTensione,
    PED_Nome_Fornitura,
    PED_Matricola_Misuratore,
    dataultimarichiestalettura,
    PED_Intestatario,
    energiaF3,
    energiaF2,
    energiaF1,
    ENELTEL,
    dataOraSottoscrizioneServiziMisura,
    dataultimalettura,
    datainizioraccoltamisurazioni,
    PED_Attivo,
    indirizzodifornitura,
    contatoreInvioLettureProd,
    contatoreInvioLetture,
    contatoreInvioCurveDiCarico,
    favorite,
    drawableIndex,
    fattoreK,
    CFFour,
    PIVAFour,
    dataOrarieta,
    flag2G,
    dataMessaRegime,
    retrieveInfoOrarieta,
    statoFornitura,
    deductiblePowerInput,
    hasPlant,
    incentivizedPlant,
    meteringPointType,
    nominalProductionPower,
    plantCommercialRegimeId,
    flagInterrupted,
    flagFraudPredisp,
    flagSuspendedVerification,
    POD_Scambio_TaxCode,
    POD_Scambio_VatNumber,
    requestByPod,
    ka = ka,
    kr = kr,
    kp = kp

    )

/**
 * Every property is passed by name, so order does not matter here. A field added to Pod or PODVO
 * must still be added here by hand to be copied. userId is taken from the parameter rather than
 * from the Pod.
 */
fun Pod.toPodVO(userId: String) = PODVO(
    userId = userId,
    podId = podId,
    istatFornitura = istatFornitura,
    PED_CAP_fornitura = PED_CAP_fornitura,
    PED_Provincia_fornitura = PED_Provincia_fornitura,
    PED_Citta_fornitura = PED_Citta_fornitura,
    civicoFornitura = civicoFornitura,
    PED_Via_fornitura = PED_Via_fornitura,
    toponimoFornitura = toponimoFornitura,
    PED_Franchigia = PED_Franchigia,
    checkboxPODScambio = checkboxPODScambio,
    PED_Codice_Misuratore = PED_Codice_Misuratore,
    statoInvioPortaleLettureProd = statoInvioPortaleLettureProd,
    statoInvioPortaleLetture = statoInvioPortaleLetture,
    statoInvioPortaleCurveDiCarico = statoInvioPortaleCurveDiCarico,
    PEDTipocontatore = PEDTipocontatore,
    PED_Potenza = PED_Potenza,
    PED_Tensione = PED_Tensione,
    PODProduzione = PODProduzione,
    PED_POD = PED_POD,
    POD_Scambio = POD_Scambio,
    numTensione = numTensione,
    PED_Nome_Fornitura = PED_Nome_Fornitura,
    PED_Matricola_Misuratore = PED_Matricola_Misuratore,
    dataultimarichiestalettura = dataultimarichiestalettura,
    PED_Intestatario = PED_Intestatario,
    energiaF3 = energiaF3,
    energiaF2 = energiaF2,
    energiaF1 = energiaF1,
    ENELTEL = ENELTEL,
    dataOraSottoscrizioneServiziMisura = dataOraSottoscrizioneServiziMisura,
    dataultimalettura = dataultimalettura,
    datainizioraccoltamisurazioni = datainizioraccoltamisurazioni,
    PED_Attivo = PED_Attivo,
    indirizzodifornitura = indirizzodifornitura,
    contatoreInvioLettureProd = contatoreInvioLettureProd,
    contatoreInvioLetture = contatoreInvioLetture,
    contatoreInvioCurveDiCarico = contatoreInvioCurveDiCarico,
    favorite = favorite,
    drawableIndex = drawableIndex,
    fattoreK = fattoreK,
    CFFour = CFFour,
    PIVAFour = PIVAFour,
    dataOrarieta = dataOrarieta,
    flag2G = flag2G,
    dataMessaRegime = dataMessaRegime,
    retrieveInfoOrarieta = retrieveInfoOrarieta,
    statoFornitura = statoFornitura,
    deductiblePowerInput = deductiblePowerInput,
    hasPlant = hasPlant,
    incentivizedPlant = incentivizedPlant,
    meteringPointType = meteringPointType,
    nominalProductionPower = nominalProductionPower,
    plantCommercialRegimeId = plantCommercialRegimeId,
    flagInterrupted = flagInterrupted,
    flagFraudPredisp = flagFraudPredisp,
    flagSuspendedVerification = flagSuspendedVerification,
    POD_Scambio_TaxCode = POD_Scambio_TaxCode,
    POD_Scambio_VatNumber = POD_Scambio_VatNumber,
    requestByPod = requestByPod,
    ka = ka,
    kr = kr,
    kp = kp
)

/**
 * The two conversions above, called as PodConverter.toPodData(vo) and PodConverter.toPodVO(pod, userId).
 */
object PodConverter {
    // Same as vo.toPodData(). The PODVO's userId is not passed to the Pod it returns.
    fun toPodData(vo: PODVO) = vo.toPodData()

    // A caller that needs a round trip must keep the PODVO's userId and pass it here, because
    // toPodData does not pass it on.
    fun toPodVO(pod: Pod, userId: String) = pod.toPodVO(userId)
}
