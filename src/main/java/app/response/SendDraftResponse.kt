/*
 * Combines a SendDraftResponseMeta and a SendDraftResponseData, both optional and null by default;
 * toString prints both under their full property names.
 */
package app.response

data class SendDraftResponse (
        val sendDraftResponseMeta: SendDraftResponseMeta? = null,
        val sendDraftResponseData : SendDraftResponseData? = null
){
        override fun toString(): String {
                return "SendDraftResponse(sendDraftResponseMeta=$sendDraftResponseMeta, sendDraftResponseData=$sendDraftResponseData)"
        }

}
