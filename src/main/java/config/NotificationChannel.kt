package config

/**
 * The channels an e-notify subscription is sent on; channel is the name the backend uses.
 */
enum class NotificationChannel(val channel: String) {
    EMAIL("EMAIL"),
    SMS("SMS"),
    TELEGRAM("TELEGRAM")
}
