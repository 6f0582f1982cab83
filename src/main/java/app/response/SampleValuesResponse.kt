/*
 * Holds an id and a value as nullable strings, both null by default.
 */
package app.response

data class SampleValuesResponse  (
        val id: String? = null,
        val value: String? = null
){
        override fun toString(): String {
                return "SampleValuesResponse(id=$id, value=$value)"
        }

}
