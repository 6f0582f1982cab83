/*
 * Holds an optional email, leadId and verification code; toString labels them VerificaOTPEmail and
 * prints all three.
 */
package app.model

data class VerifyOtpEmailRequest(
  val email: String? = null,
  val leadId: String? = null,
  val verificationCode: String? = null
) {
    override fun toString(): String = "VerificaOTPEmail(email=$email, leadId=$leadId, verificationCode=$verificationCode)"
}
