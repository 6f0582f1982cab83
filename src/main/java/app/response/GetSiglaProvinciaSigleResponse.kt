/*
 * Pairs a sigla string with a provincia string, both nullable and null by default.
 */
package app.response

data class GetSiglaProvinciaSigleResponse  (
        val sigla: String? = null,
        val provincia: String? = null
){
        override fun toString(): String {
                return "GetSiglaProvinciaSigleResponse(sigla=$sigla, provincia=$provincia)"
        }

}
