/*
 * Holds outage settings (timer, disable flag, messages, reminder alert), all nullable.
 */
package app.response

data class CheckVersionResponseOutageConfig(
	val timer: Int? = null,
	val disableOutages: Boolean? = null,
	val message: String? = null,
	val reminderAlert: Int? = null,
	val reminderMessage: String? = null
)
