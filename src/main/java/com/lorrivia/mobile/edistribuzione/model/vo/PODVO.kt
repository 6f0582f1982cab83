/*
 * A Realm model class that stores one record per distinct PED_POD value, which is its primary key.
 * The fields are plain strings, booleans, ints and doubles with no logic between them, so the
 * class only carries data to and from the Realm database. Every field is nullable and starts at an
 * empty string, false, 0 or 0.0, except requestByPod, which is a non-null Boolean. Code that reads
 * a field should treat both null and these defaults as "not set".
 */
package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm subclasses model classes through generated proxies, so the class must stay open. Because
 * every constructor parameter has a default, Kotlin also generates the no-argument constructor
 * that Realm needs. Since PED_POD is the primary key, saving a second object with the same PED_POD
 * through copyToRealmOrUpdate overwrites the stored record. Saving it through copyToRealm instead
 * fails with an exception.
 */
open class PODVO(
    var userId: String? = "",
    var podId: String? = "",
    var istatFornitura: String? = "",
    var PED_CAP_fornitura: String? = "",
    var PED_Provincia_fornitura: String? = "",
    var PED_Citta_fornitura: String? = "",
    var civicoFornitura: String? = "",
    var PED_Via_fornitura: String? = "",
    var toponimoFornitura: String? = "",
    var PED_Franchigia: String? = "",
    var checkboxPODScambio: Boolean? = false,
    var PED_Codice_Misuratore: String? = "",
    var statoInvioPortaleLettureProd: String? = "",
    var statoInvioPortaleLetture: String? = "",
    var statoInvioPortaleCurveDiCarico: String? = "",
    var PEDTipocontatore: String? = "",
    var PED_Potenza: String? = "",
    var PED_Tensione: String? = "",
    var PODProduzione: Boolean? = false,
    @PrimaryKey
    var PED_POD: String? = "",
    var POD_Scambio: String? = "",
    var numTensione: Int? = 0,
    var PED_Nome_Fornitura: String? = "",
    var PED_Matricola_Misuratore: String? = "",
    var dataultimarichiestalettura: String? = "",
    var PED_Intestatario: String? = "",
    var energiaF3: String? = "",
    var energiaF2: String? = "",
    var energiaF1: String? = "",
    var ENELTEL: String? = "",
    var dataOraSottoscrizioneServiziMisura: String? = "",
    var dataultimalettura: String? = "",
    var datainizioraccoltamisurazioni: String? = "",
    var PED_Attivo: Boolean? = false,
    var indirizzodifornitura: String? = "",
    var contatoreInvioLettureProd: Int? = 0,
    var contatoreInvioLetture: Int? = 0,
    var contatoreInvioCurveDiCarico: Int? = 0,
    var favorite: Boolean? = false,
    var drawableIndex: Int? = 0,
    var fattoreK: String? = "",
    var CFFour: String? = "",
    var PIVAFour: String? = "",
    var dataOrarieta: String? = "",
    var flag2G: Boolean? = false,
    var dataMessaRegime: String? = "",
    var retrieveInfoOrarieta: Boolean? = false,
    var statoFornitura: String? = "",

    var deductiblePowerInput : Double? = 0.0,
    var hasPlant: Boolean? = false,
    var incentivizedPlant: String? ="",
    var meteringPointType: String? = "",
    var nominalProductionPower: Double? = 0.0,
    var plantCommercialRegimeId: String? = "",
    var flagInterrupted: String? = "",
    var flagFraudPredisp: String? = "",
    var flagSuspendedVerification: String? = "",
    var POD_Scambio_TaxCode: String? = "",
    var POD_Scambio_VatNumber: String? = "",
    var requestByPod: Boolean = false,

    var ka: Int? = 0,
    var kr: Int? = 0,
    var kp: Int? = 0
) : RealmObject()
