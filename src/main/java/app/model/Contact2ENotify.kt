/*
 * Holds an optional channel string and data string, both null unless given.
 */
package app.model

data class Contact2ENotify(
    val channel: String? = null,
    val data: String? = null,
)
