/*
 * Wraps a single nullable email that defaults to null; toString prints it as given.
 */
package app.model

data class ResetPswCheckEmail (
  val email            : String? = null
){
    override fun toString(): String {
        return "ResetPswCheckEmail(email=$email)"
    }
}
