/*
 * Groups address, phone, email, identity, birth and status values for one contact in a single
 * Kotlin data class, with every property a nullable var defaulting to null, so an instance can be
 * built with no arguments and filled in later.
 */
package app.response

/**
 * The generated equals, hashCode, toString and copy cover every property. Because each property is
 * mutable, changing one after storing the instance in a hash set or map key changes its hashCode.
 * The Boolean flags are nullable, so null stays distinct from false.
 */
data class ContactDataResponse(
    var id: String? =null,
    var iStat: String? =null,
    var clausolaFacoltativa: Boolean? = null,
    var PODValidate: Boolean? =null,
    var numerocivico: String? = null,
    var indirizzo: String? = null,
    var toponimo: String? = null,
    var localita: String? = null,
    var CAP: String? = null,
    var provincia: String? = null,
    var comune: String? = null,
    var nazione: String? = null,
    var contattoPreferito: String? = null,
    var contattoTelegram: String? = null,
    var email: String? = null,
    var FAX: String? = null,
    var PEC: String? = null,
    var cellulare2: String? = null,
    var cellulare: String? = null,
    var telefonoUfficio: String? = null,
    var telefono: String? = null,
    var professione: String? = null,
    var formazione: String? = null,
    var sesso: String? = null,
    var datadinascita: String? = null,
    var nazionalitaCF: String? = null,
    var codiceFiscale: String? = null,
    var cognome: String? = null,
    var nome: String? = null,
    var mobilePhoneVerificato: Boolean? = null,
    var practicaInVolo: Boolean? =null,
    var flagAnagraficaCompleta: Boolean? =null,
    var nazioneNascita:String?=null,
    var luogoNascita:String?=null,
    var tipoRappresentanza: String? = null,
    var codIstatNascita:String?=null,
    var provNascita:String?=null
)
