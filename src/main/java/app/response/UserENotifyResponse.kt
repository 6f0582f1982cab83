/*
 * Mutable holder for a user's name, company and VAT fields plus a contacts list; every property
 * starts null and can be reassigned.
 */
package app.response

data class UserENotifyResponse (
     var userId: String? = null,
     var userName: String? = null,
     var userLastname: String? = null,
     var userCompanyName: String? = null,
     var userVatCode:String? = null,
     var contacts: List<ContactNotifyResponse>? = null
){

}
