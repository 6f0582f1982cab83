/*
 * Holds an email and a verification code, both nullable and defaulting to null; toString prints
 * both, including nulls.
 */
package app.model

data class ResetPswCheckCode (

  val email            : String? = null,
  val verificationCode : String? = null

){
        override fun toString(): String {
            return "ResetPswCheckCode(email=$email, verificationCode=$verificationCode)"
        }
}
