/*
 * Holds a user's identity, access level, token and fetched account and contact data, and works out
 * from them whether the user is a physical or juridical person, basic or full, and Italian. Basic
 * and full both need FULL access and differ only on whether the contact data marks the POD as
 * validated.
 */
package app.model

import app.response.GetUserDataResponse

data class User(
    var id: String = "1",
    var access: AccessLevel = AccessLevel.NONE,
    var phone: String = "",
    var deviceId: String = "",
    var leadId: String = "",
    var email: String = "",
    var token: Token = Token(),
    var name: String = "",
    var surname: String = "",
    var nacionality: String = "",
    var fiscalCode: String = "",
    var optionalClause: Boolean = false,
    var businessName: String = "",
    var accountFiscalCode: String = "",
    var VATNumber: String = "",
    var nacionalityRegisteredOffice: String = "",
    var hasPOD: Boolean = false,
    var data: GetUserDataResponse = GetUserDataResponse()
) {
    fun hasToken() = token.isValid()

    // Physical person: account data present but with no field filled in
    fun isPhysicalPerson() : Boolean {
        val accountData = data.accountData
        // Returns false when accountData itself is null, so a user with no account data counts as
        // juridical through isJuridicalPerson.
        return accountData != null
                && accountData.id == null
                && accountData.isEnte == null
                && accountData.numeroCivico == null
                && accountData.indirizzo == null
                && accountData.toponimo == null
                && accountData.localita == null
                && accountData.CAP == null
                && accountData.provincia == null
                && accountData.comune == null
                && accountData.nazione == null
                && accountData.FAX == null
                && accountData.sitoWeb == null
                && accountData.codiceFiscale == null
                && accountData.partitaIVA == null
                && accountData.ragioneSociale == null
    }

    fun isJuridicalPerson() = !isPhysicalPerson()

    fun isBasic() = access == AccessLevel.FULL && !isFullValidatedPOD()

    fun isFull() = access == AccessLevel.FULL && isFullValidatedPOD()

    /**
     * A null contactData and a null PODValidate both count as not validated.
     */
    fun isFullValidatedPOD() = data.contactData?.PODValidate ?: false

    fun isItalian() : Boolean {
        // The last clause is true when all three nationality fields are null or empty, so a user
        // with none of this data counts as Italian.
        return (data.accountData?.nazione == "Italia") ||
               (data.contactData?.nazione == "Italia") ||
               (data.contactData?.nazionalitaCF == "Italiana") ||
               (data.accountData?.nazione.isNullOrEmpty() &&
                data.contactData?.nazione.isNullOrEmpty() &&
                data.contactData?.nazionalitaCF.isNullOrEmpty())
    }
}
