/*
 * Pairs a required, non-null lead id with a verification code; toString prints both exactly as
 * given.
 */
package app.model

data class RegisterLightRequest (
    val leadId: String,
    val verificationCode: String
){
    override fun toString(): String {
        return "RegisterLightRequest(leadId=$leadId, verificationCode=$verificationCode)"
    }
}
