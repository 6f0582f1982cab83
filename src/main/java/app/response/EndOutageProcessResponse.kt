/*
 * Wraps one optional meta value, which is null when omitted.
 */
package app.response

data class EndOutageProcessResponse  (
    val meta: EndOutageProcessResponseMeta?=null,
){
        override fun toString(): String {
                return "EndOutageProcessResponse(meta=$meta)"
        }

}
