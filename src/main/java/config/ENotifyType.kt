package config

/**
 * The e-notify programs, each with the event id the backend sends.
 */
enum class ENotifyType(val idEvent: String) {
    LAVORI_PROGRAMMATI("LP"),
    TRACKING_PRATICA("TP"),
    TRACKING_SQUADRA("TS")
}
