/*
 * Holds an optional phone number and device ID for SMS validation.
 */
package app.model

data class ValidateSmsRequest(val phone: String? = null, val deviceId: String? = null) {
    override fun toString(): String = "ValidateSMS(phone=$phone, deviceId=$deviceId)"
}
