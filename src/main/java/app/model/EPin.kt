/*
 * Pairs an idCanale with a pin string; either may be left null.
 */
package app.model

data class EPin (
    val idCanale: String? = null,
    val pin: String? = null
)
