package app.model

/**
 * Every constructor property is a var and also feeds the generated equals, hashCode and copy.
 * Changing a field after the object is stored as a HashMap key or in a HashSet changes its hash,
 * so later lookups can miss it. Only favorite, drawableIndex and RequestByPod have non-null
 * defaults (false, 0 and false); every other field starts as null.
 */
data class Pod(
        var podId: String?=null,
        var IstatFornitura: String?=null,
        var PED_CAP_fornitura: String?=null,
        var PED_Provincia_fornitura: String?=null,
        var PED_Citta_fornitura: String?=null,
        var CivicoFornitura: String?=null,
        var PED_Via_fornitura: String?=null,
        var ToponimoFornitura: String?=null,
        var PED_Franchigia: String?=null,
        var CheckboxPODScambio: Boolean?=null,
        var PED_Codice_Misuratore: String?=null,
        var StatoInvioPortaleLettureProd: String?=null,
        var StatoInvioPortaleLetture: String?=null,
        var StatoInvioPortaleCurveDiCarico: String?=null,
        var PEDTipocontatore: String?=null,
        var PED_Potenza: String?=null,
        var PED_Tensione: String?=null,
        var PODProduzione: Boolean?=null,
        var PED_POD: String?=null,
        var POD_Scambio: String?=null,
        var NumTensione: Int?=null,
        var PED_Nome_Fornitura: String?=null,
        var PED_Matricola_Misuratore: String?=null,
        var Dataultimarichiestalettura: String?=null,
        var PED_Intestatario: String?=null,
        var EnergiaF3: String?=null,
        var EnergiaF2: String?=null,
        var EnergiaF1: String?=null,
        var ENELTEL: String?=null,
        var DataOraSottoscrizioneServiziMisura: String?=null,
        var Dataultimalettura: String?=null,
        var Datainizioraccoltamisurazioni: String?=null,
        var PED_Attivo: Boolean?=null,
        var Indirizzodifornitura: String?=null,
        var ContatoreInvioLettureProd: Int?=null,
        var ContatoreInvioLetture: Int?=null,
        var ContatoreInvioCurveDiCarico: Int?=null,
        var favorite: Boolean?=false,
        var drawableIndex: Int?=0,
        var fattoreK: String?=null,
        var CFFour: String?=null,
        var PIVAFour: String?=null,
        var dataOrarieta: String?=null,
        var flag2G: Boolean?=null,
        var dataMessaRegime: String?=null,
        var RetrieveInfoOrarieta: Boolean?=null,
        var statoFornitura: String?=null,
        var deductiblePowerInput: Double?=null,
        var hasPlant: Boolean?=null,
        var incentivizedPlant: String?=null,
        var meteringPointType: String?=null,
        var nominalProductionPower: Double?=null,
        var plantCommercialRegimeId: String?=null,
        var flagInterrupted: String?=null,
        var flagFraudPredisp: String?=null,
        var flagSuspendedVerification: String?=null,
        var POD_Scambio_TaxCode: String?=null,
        var POD_Scambio_VatNumber: String?=null,
        var RequestByPod: Boolean = false,
        var productionEnablementDate: String?=null,
        var hourlyMgmtDate: String?=null,
        var powerMeterSerialNum: String?=null,
        var ka: Int?=null,
        var kr: Int?=null,
        var kp: Int?=null
)
{
        // This replaces the generated toString. It prints "POD(" instead of the class name, and it
        // lists fields in constructor order. A new constructor property will not appear here until
        // it is appended by hand, yet equals and hashCode still include it. With all defaults the
        // output starts "POD(podId=null, IstatFornitura=null, ...".
        override fun toString() = buildString {
                append("POD(")
                // A null field is appended as the text "null", so an unset value and a value that
                // is the string "null" print the same.
                append("podId=").append(podId).append(", ")
                append("IstatFornitura=").append(IstatFornitura).append(", ")
                append("PED_CAP_fornitura=").append(PED_CAP_fornitura).append(", ")
                append("PED_Provincia_fornitura=").append(PED_Provincia_fornitura).append(", ")
                append("PED_Citta_fornitura=").append(PED_Citta_fornitura).append(", ")
                append("CivicoFornitura=").append(CivicoFornitura).append(", ")
                append("PED_Via_fornitura=").append(PED_Via_fornitura).append(", ")
                append("ToponimoFornitura=").append(ToponimoFornitura).append(", ")
                append("PED_Franchigia=").append(PED_Franchigia).append(", ")
                append("CheckboxPODScambio=").append(CheckboxPODScambio).append(", ")
                append("PED_Codice_Misuratore=").append(PED_Codice_Misuratore).append(", ")
                append("StatoInvioPortaleLettureProd=").append(StatoInvioPortaleLettureProd).append(", ")
                append("StatoInvioPortaleLetture=").append(StatoInvioPortaleLetture).append(", ")
                append("StatoInvioPortaleCurveDiCarico=").append(StatoInvioPortaleCurveDiCarico).append(", ")
                append("PEDTipocontatore=").append(PEDTipocontatore).append(", ")
                append("PED_Potenza=").append(PED_Potenza).append(", ")
                append("PED_Tensione=").append(PED_Tensione).append(", ")
                append("PODProduzione=").append(PODProduzione).append(", ")
                append("PED_POD=").append(PED_POD).append(", ")
                append("POD_Scambio=").append(POD_Scambio).append(", ")
                append("NumTensione=").append(NumTensione).append(", ")
                append("PED_Nome_Fornitura=").append(PED_Nome_Fornitura).append(", ")
                append("PED_Matricola_Misuratore=").append(PED_Matricola_Misuratore).append(", ")
                append("Dataultimarichiestalettura=").append(Dataultimarichiestalettura).append(", ")
                append("PED_Intestatario=").append(PED_Intestatario).append(", ")
                append("EnergiaF3=").append(EnergiaF3).append(", ")
                append("EnergiaF2=").append(EnergiaF2).append(", ")
                append("EnergiaF1=").append(EnergiaF1).append(", ")
                append("ENELTEL=").append(ENELTEL).append(", ")
                append("DataOraSottoscrizioneServiziMisura=").append(DataOraSottoscrizioneServiziMisura).append(", ")
                append("Dataultimalettura=").append(Dataultimalettura).append(", ")
                append("Datainizioraccoltamisurazioni=").append(Datainizioraccoltamisurazioni).append(", ")
                append("PED_Attivo=").append(PED_Attivo).append(", ")
                append("Indirizzodifornitura=").append(Indirizzodifornitura).append(", ")
                append("ContatoreInvioLettureProd=").append(ContatoreInvioLettureProd).append(", ")
                append("ContatoreInvioLetture=").append(ContatoreInvioLetture).append(", ")
                append("ContatoreInvioCurveDiCarico=").append(ContatoreInvioCurveDiCarico).append(", ")
                // favorite is nullable even though it defaults to false, so it prints "null" if it
                // is set to null explicitly. drawableIndex behaves the same way with its default
                // of 0.
                append("favorite=").append(favorite).append(", ")
                append("drawableIndex=").append(drawableIndex).append(", ")
                append("fattoreK=").append(fattoreK).append(", ")
                append("CFFour=").append(CFFour).append(", ")
                append("PIVAFour=").append(PIVAFour).append(", ")
                append("dataOrarieta=").append(dataOrarieta).append(", ")
                append("flag2G=").append(flag2G).append(", ")
                append("dataMessaRegime=").append(dataMessaRegime).append(", ")
                append("RetrieveInfoOrarieta=").append(RetrieveInfoOrarieta).append(", ")
                append("statoFornitura=").append(statoFornitura).append(", ")
                append("deductiblePowerInput=").append(deductiblePowerInput).append(", ")
                append("hasPlant=").append(hasPlant).append(", ")
                append("incentivizedPlant=").append(incentivizedPlant).append(", ")
                append("meteringPointType=").append(meteringPointType).append(", ")
                append("nominalProductionPower=").append(nominalProductionPower).append(", ")
                append("plantCommercialRegimeId=").append(plantCommercialRegimeId).append(", ")
                append("flagInterrupted=").append(flagInterrupted).append(", ")
                append("flagFraudPredisp=").append(flagFraudPredisp).append(", ")
                append("flagSuspendedVerification=").append(flagSuspendedVerification).append(", ")
                append("POD_Scambio_TaxCode=").append(POD_Scambio_TaxCode).append(", ")
                append("POD_Scambio_VatNumber=").append(POD_Scambio_VatNumber).append(", ")
                // RequestByPod is the only non-nullable property, so this entry is always "true"
                // or "false".
                append("RequestByPod=").append(RequestByPod).append(", ")
                append("productionEnablementDate=").append(productionEnablementDate).append(", ")
                append("hourlyMgmtDate=").append(hourlyMgmtDate).append(", ")
                append("powerMeterSerialNum=").append(powerMeterSerialNum).append(", ")
                // ka, kr and kp are nullable Ints and print as plain numbers or "null". They are
                // kept as the last three entries so the closing parenthesis follows kp.
                append("ka=").append(ka).append(", ")
                append("kr=").append(kr).append(", ")
                // Only the last entry ends with ')' rather than ", ". Moving kp or adding a field
                // after it means moving the ')' as well, otherwise the output gets a trailing
                // separator or loses its closing bracket.
                append("kp=").append(kp).append(')')
        }
}
