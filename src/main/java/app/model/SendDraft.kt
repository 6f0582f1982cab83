/*
 * Combines an optional header and body; toString embeds each part's own string form, or "null"
 * when that part is absent.
 */
package app.model

data class SendDraft (

  val sendDraftHeader : SendDraftHeader? = null,
  val sendDraftBody   : SendDraftBody?   = null

){
    override fun toString(): String {
        return "SendDraft(sendDraftHeader=$sendDraftHeader, sendDraftBody=$sendDraftBody)"
    }
}
