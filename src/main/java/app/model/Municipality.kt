/*
 * Pairs an istat code with a comune name, and only comune can be reassigned.
 */
package app.model

data class Municipality(
    val istat: String,
    var comune: String
)
