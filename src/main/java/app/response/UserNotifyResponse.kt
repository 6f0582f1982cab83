package app.response

/**
 * The user part of the e-notify subscriptions answer: names, VAT code and contacts.
 */
data class UserNotifyResponse(
    var userId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var companyName: String? = null,
    var vatCode: String? = null,
    var contacts: List<ContactNotifyResponse>? = null
)
