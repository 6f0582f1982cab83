/*
 * Holds esito, code and descrizione as nullable strings, each null when omitted; toString lists
 * all three.
 */
package app.response

data class SendCsvResponse  (
        val esito: String? = null,
        val code: String? = null,
        val descrizione: String? = null
){
        override fun toString(): String {
                return "SendCsvResponse(esito=$esito, code=$code, descrizione=$descrizione)"
        }

}
