/*
 * Holds the nullable string fields for an outage process step: pod, response, session ID, contact
 * telephone, grammar parameter and a start and end date. The dates stay plain strings and are not
 * parsed here.
 */
package app.model

data class NextOutageProcessRequest(
  val pod: String? = null,
  val response: String? = null,
  val sessionID: String? = null,
  val contactTelephone: String? = null,
  val grammarParam: String? = null,
  val startDate: String? = null,
  val endDate: String? = null
) {
    override fun toString(): String = "NextOutageProcess(pod=$pod, response=$response, sessionID=$sessionID, contactTelephone=$contactTelephone, grammarParam=$grammarParam, startDate=$startDate, endDate=$endDate)"
}
