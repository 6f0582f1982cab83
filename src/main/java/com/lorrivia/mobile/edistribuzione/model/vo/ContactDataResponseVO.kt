/*
 * Holds one person's contact and personal data as a Realm-stored record: address parts, phone,
 * email and other contact channels, profession and education, identity and birth details, and
 * several status flags. The id field is the Realm primary key, so stored records are unique by id.
 */
package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor, which Realm needs to create instances of a RealmObject subclass.
 */
open class ContactDataResponseVO(
    @PrimaryKey var id: String = "",
    var iStat: String = "",
    var clausolaFacoltativa: Boolean = false,
    var PODValidate: Boolean = false,
    var numerocivico: String = "",
    var indirizzo: String = "",
    var toponimo: String = "",
    var localita: String = "",
    var CAP: String = "",
    var provincia: String = "",
    var comune: String = "",
    var nazione: String = "",
    var contattoPreferito: String = "",
    var contattoTelegram: String = "",
    var email: String = "",
    var FAX: String = "",
    var PEC: String = "",
    var cellulare2: String = "",
    var cellulare: String = "",
    var telefonoUfficio: String = "",
    var telefono: String = "",

    var professione: String = "",
    var formazione: String = "",

    var sesso: String = "",
    var datadinascita: String = "",
    var nazionalitaCF: String = "",
    var codiceFiscale: String = "",
    var cognome: String = "",
    var nome: String = "",
    var mobilePhoneVerificato: Boolean = false,
    var practicaInVolo: Boolean = false,
    var flagAnagraficaCompleta: Boolean = false,
    var nazioneNascita: String = "",
    var luogoNascita: String = "",
    var tipoRappresentanza: String = "",
    var codIstatNascita: String = "",
    var provNascita: String = ""
) : RealmObject()
