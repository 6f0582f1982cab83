/*
 * Holds one record of supply-point data as a Kotlin data class whose properties are all mutable
 * and all have defaults, so Pod() can be built with no arguments and filled in field by field.
 * Values are set through the constructor or the setters. The generated equals, hashCode and copy
 * read every constructor property. The hand-written toString reads them in a fixed order and joins
 * them into one "label=value" line.
 */
package app.model

/**
 * Every constructor property is a var and also feeds the generated equals, hashCode and copy.
 * Changing a field after the object is stored as a HashMap key or in a HashSet changes its hash,
 * so later lookups can miss it. Only favorite, drawableIndex and requestByPod have non-null
 * defaults (false, 0 and false); every other field starts as null.
 */
data class Pod(
        var podId: String?=null,
        var istatFornitura: String?=null,
        var PED_CAP_fornitura: String?=null,
        var PED_Provincia_fornitura: String?=null,
        var PED_Citta_fornitura: String?=null,
        var civicoFornitura: String?=null,
        var PED_Via_fornitura: String?=null,
        var toponimoFornitura: String?=null,
        var PED_Franchigia: String?=null,
        var checkboxPODScambio: Boolean?=null,
        var PED_Codice_Misuratore: String?=null,
        var statoInvioPortaleLettureProd: String?=null,
        var statoInvioPortaleLetture: String?=null,
        var statoInvioPortaleCurveDiCarico: String?=null,
        var PEDTipocontatore: String?=null,
        var PED_Potenza: String?=null,
        var PED_Tensione: String?=null,
        var PODProduzione: Boolean?=null,
        var PED_POD: String?=null,
        var POD_Scambio: String?=null,
        var numTensione: Int?=null,
        var PED_Nome_Fornitura: String?=null,
        var PED_Matricola_Misuratore: String?=null,
        var dataultimarichiestalettura: String?=null,
        var PED_Intestatario: String?=null,
        var energiaF3: String?=null,
        var energiaF2: String?=null,
        var energiaF1: String?=null,
        var ENELTEL: String?=null,
        var dataOraSottoscrizioneServiziMisura: String?=null,
        var dataultimalettura: String?=null,
        var datainizioraccoltamisurazioni: String?=null,
        var PED_Attivo: Boolean?=null,
        var indirizzodifornitura: String?=null,
        var contatoreInvioLettureProd: Int?=null,
        var contatoreInvioLetture: Int?=null,
        var contatoreInvioCurveDiCarico: Int?=null,
        var favorite: Boolean?=false,
        var drawableIndex: Int?=0,
        var fattoreK: String?=null,
        var CFFour: String?=null,
        var PIVAFour: String?=null,
        var dataOrarieta: String?=null,
        var flag2G: Boolean?=null,
        var dataMessaRegime: String?=null,
        var retrieveInfoOrarieta: Boolean?=null,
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
        var requestByPod: Boolean = false,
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
        // output starts "POD(podId=null, istatFornitura=null, ...".
        override fun toString() = buildString {
                // buildString gives this block a fresh StringBuilder and returns its text at the
                // end. Each append returns the same builder, so every line chains a label, a value
                // and a separator.
                append("POD(")
                // Values are written without quotes, so a podId holding the text "null" prints the
                // same as a missing podId. For example, Pod(podId="A1").toString() begins
                // "POD(podId=A1, IstatFornitura=null, ...".
                append("podId=").append(podId).append(", ")
                // Some labels differ from the property name in their first letter, such as
                // "IstatFornitura" here for istatFornitura, and later Civico, Toponimo, Stato,
                // Energia and Contatore. Anything that searches this output must use the label as
                // written here, not the property name.
                append("IstatFornitura=").append(istatFornitura).append(", ")
                append("PED_CAP_fornitura=").append(PED_CAP_fornitura).append(", ")
                append("PED_Provincia_fornitura=").append(PED_Provincia_fornitura).append(", ")
                append("PED_Citta_fornitura=").append(PED_Citta_fornitura).append(", ")
                append("CivicoFornitura=").append(civicoFornitura).append(", ")
                append("PED_Via_fornitura=").append(PED_Via_fornitura).append(", ")
                append("ToponimoFornitura=").append(toponimoFornitura).append(", ")
                append("PED_Franchigia=").append(PED_Franchigia).append(", ")
                // A Boolean? value prints as "true", "false" or "null", so all three states stay
                // distinct in the output.
                append("CheckboxPODScambio=").append(checkboxPODScambio).append(", ")
                append("PED_Codice_Misuratore=").append(PED_Codice_Misuratore).append(", ")
                append("StatoInvioPortaleLettureProd=").append(statoInvioPortaleLettureProd).append(", ")
                append("StatoInvioPortaleLetture=").append(statoInvioPortaleLetture).append(", ")
                append("StatoInvioPortaleCurveDiCarico=").append(statoInvioPortaleCurveDiCarico).append(", ")
                append("PEDTipocontatore=").append(PEDTipocontatore).append(", ")
                append("PED_Potenza=").append(PED_Potenza).append(", ")
                append("PED_Tensione=").append(PED_Tensione).append(", ")
                // PODProduzione and PED_Attivo follow the same three-state pattern. A default
                // object shows both as "null", not "false".
                append("PODProduzione=").append(PODProduzione).append(", ")
                append("PED_POD=").append(PED_POD).append(", ")
                append("POD_Scambio=").append(POD_Scambio).append(", ")
                // Nullable Int values print as plain decimal digits, or "null" when unset.
                append("NumTensione=").append(numTensione).append(", ")
                append("PED_Nome_Fornitura=").append(PED_Nome_Fornitura).append(", ")
                append("PED_Matricola_Misuratore=").append(PED_Matricola_Misuratore).append(", ")
                append("Dataultimarichiestalettura=").append(dataultimarichiestalettura).append(", ")
                append("PED_Intestatario=").append(PED_Intestatario).append(", ")
                append("EnergiaF3=").append(energiaF3).append(", ")
                append("EnergiaF2=").append(energiaF2).append(", ")
                append("EnergiaF1=").append(energiaF1).append(", ")
                // This label keeps the property's exact spelling, all in capitals.
                append("ENELTEL=").append(ENELTEL).append(", ")
                append("DataOraSottoscrizioneServiziMisura=").append(dataOraSottoscrizioneServiziMisura).append(", ")
                append("Dataultimalettura=").append(dataultimalettura).append(", ")
                append("Datainizioraccoltamisurazioni=").append(datainizioraccoltamisurazioni).append(", ")
                append("PED_Attivo=").append(PED_Attivo).append(", ")
                append("Indirizzodifornitura=").append(indirizzodifornitura).append(", ")
                append("ContatoreInvioLettureProd=").append(contatoreInvioLettureProd).append(", ")
                append("ContatoreInvioLetture=").append(contatoreInvioLetture).append(", ")
                append("ContatoreInvioCurveDiCarico=").append(contatoreInvioCurveDiCarico).append(", ")
                // favorite and drawableIndex have non-null defaults. A fresh Pod() therefore
                // prints "favorite=false" and "drawableIndex=0" here, unless a caller has set them
                // to null.
                append("favorite=").append(favorite).append(", ")
                append("drawableIndex=").append(drawableIndex).append(", ")
                append("fattoreK=").append(fattoreK).append(", ")
                // CFFour and PIVAFour are printed in full like every other field. Any log line
                // holding this string carries their values.
                append("CFFour=").append(CFFour).append(", ")
                append("PIVAFour=").append(PIVAFour).append(", ")
                append("dataOrarieta=").append(dataOrarieta).append(", ")
                append("flag2G=").append(flag2G).append(", ")
                append("dataMessaRegime=").append(dataMessaRegime).append(", ")
                append("RetrieveInfoOrarieta=").append(retrieveInfoOrarieta).append(", ")
                append("statoFornitura=").append(statoFornitura).append(", ")
                // A Double prints through its own toString, so 3 prints as "3.0". Values of ten
                // million or more switch to exponent form, so 10000000.0 prints as "1.0E7".
                append("deductiblePowerInput=").append(deductiblePowerInput).append(", ")
                append("hasPlant=").append(hasPlant).append(", ")
                append("incentivizedPlant=").append(incentivizedPlant).append(", ")
                append("meteringPointType=").append(meteringPointType).append(", ")
                // nominalProductionPower uses the same Double formatting as deductiblePowerInput
                // above.
                append("nominalProductionPower=").append(nominalProductionPower).append(", ")
                append("plantCommercialRegimeId=").append(plantCommercialRegimeId).append(", ")
                append("flagInterrupted=").append(flagInterrupted).append(", ")
                append("flagFraudPredisp=").append(flagFraudPredisp).append(", ")
                append("flagSuspendedVerification=").append(flagSuspendedVerification).append(", ")
                append("POD_Scambio_TaxCode=").append(POD_Scambio_TaxCode).append(", ")
                // The two POD_Scambio_* labels match their property names exactly, unlike the
                // capitalised labels earlier.
                append("POD_Scambio_VatNumber=").append(POD_Scambio_VatNumber).append(", ")
                // requestByPod is the only non-nullable property, so this entry is always "true"
                // or "false".
                append("RequestByPod=").append(requestByPod).append(", ")
                // The fields from here on appear in the same order as their constructor
                // properties. Keeping that order lets the output be read against the class
                // declaration.
                append("productionEnablementDate=").append(productionEnablementDate).append(", ")
                append("hourlyMgmtDate=").append(hourlyMgmtDate).append(", ")
                append("powerMeterSerialNum=").append(powerMeterSerialNum).append(", ")
                // ka, kr and kp are nullable Ints and print as digits or "null".
                append("ka=").append(ka).append(", ")
                append("kr=").append(kr).append(", ")
                // Only this last entry ends with ')' instead of ", ". To append a new field,
                // change this closing character to ", " and put ')' after the new entry. Otherwise
                // the string ends with a dangling comma, or the new entry falls outside the
                // parentheses.
                append("kp=").append(kp).append(')')
        }
}
