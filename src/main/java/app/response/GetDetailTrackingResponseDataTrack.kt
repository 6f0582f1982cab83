/*
 * Models one step of a detail-tracking timeline, with its title and message, a done flag, dates,
 * an action and phase, owner and extended-text fields.
 */
package app.response

/**
 * The first six fields are read-only, while the phase, owner, extended message and expiration date
 * are var and can be reassigned after construction.
 */
data class GetDetailTrackingResponseDataTrack(val step: Int? = null,
                                              val title: String? = null,
                                              val message: String? = null,
                                              val done: Boolean? = null,
                                              val date: String? = null,
                                              val action: String? = null,
                                              var macroFase: String? = null,
                                              var subMacroFase: String? = null,
                                              var statoFase: String? = null,
                                              var owner: String? = null,
                                              var extendedMessage: String? = null,
                                              var expirationDate: String? = null)
