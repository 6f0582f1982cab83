/*
 * Holds an optional id; toString prints it, showing "null" when absent.
 */
package app.model

data class Payment (

  val id : String? = null

) {
    override fun toString(): String {
        return "Payment(id=$id)"
    }
}
