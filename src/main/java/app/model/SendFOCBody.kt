/*
 * Groups the request, order, customer and draft sections of a body, each optional and null unless
 * given.
 */
package app.model

data class SendFOCBody (
    val sendFOCBodyRequest: SendFOCBodyRequest? = null,
    val sendFOCBodyOrder: SendFOCBodyOrder? = null,
    val sendFOCBodyCustomer: SendFOCBodyCustomer? = null,

    val sendFOCBodyDraft: SendFOCBodyDraft? = null

)
