/*
 * Carries status, code and message, each nullable and null by default; code is an integer.
 */
package app.response

data class EndOutageProcessResponseMeta  (
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null
){
        override fun toString(): String {
                return "EndOutageProcessResponseMeta(status=$status, code=$code, message=$message)"
        }

}
