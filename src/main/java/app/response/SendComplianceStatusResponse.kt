/*
 * Carries status, code and message as nullable strings; unlike EndOutageProcessResponseMeta, code
 * here is a String, not an Int.
 */
package app.response

data class SendComplianceStatusResponse  (
        val status: String? = null,
        val code: String? = null,
        val message: String? = null
){
        override fun toString(): String {
                return "SendComplianceStatusResponse(status=$status, code=$code, message=$message)"
        }

}
