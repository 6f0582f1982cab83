/*
 * Holds an account's address, contact, tax-code and company-name values as one mutable record in
 * which every field is optional and defaults to null.
 */
package app.response

/**
 * Since the fields are vars, reassigning one changes what the generated equals and hashCode
 * return.
 */
data class AccountDataResponse(

    var id: String? = null,
    var isEnte: Boolean? = null,
    var numeroCivico: String? = null,
    var indirizzo: String? = null,
    var toponimo: String? = null,
    var localita: String? = null,
    var CAP: String? = null,
    var provincia: String? = null,
    var comune: String? = null,
    var nazione: String? = null,
    var FAX: String? = null,
    var sitoWeb: String? = null,
    var codiceFiscale: String? = null,
    var partitaIVA: String? = null,
    var ragioneSociale: String? = null
) {
    /**
     * Lists all fields in declaration order, and unset ones print as null.
     */
    override fun toString(): String = "AccountDataResponse(id=$id, isEnte=$isEnte, numeroCivico=$numeroCivico, " +
            "indirizzo=$indirizzo, toponimo=$toponimo, localita=$localita, CAP=$CAP, provincia=$provincia, " +
            "comune=$comune, nazione=$nazione, FAX=$FAX, sitoWeb=$sitoWeb, codiceFiscale=$codiceFiscale, " +
            "partitaIVA=$partitaIVA, ragioneSociale=$ragioneSociale)"
}
