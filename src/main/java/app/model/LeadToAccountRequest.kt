/*
 * Holds a lead ID and email; service defaults to "leadToAccountContact" unless a caller overrides
 * it.
 */
package app.model

data class LeadToAccountRequest(val service: String? = "leadToAccountContact", val leadId: String? = null, val email: String? = null) {
    override fun toString(): String = "LeadToAccount(service=$service, leadId=$leadId, email=$email)"
}
