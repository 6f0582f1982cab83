/*
 * Wraps one required id string, which stays reassignable after construction because it is a var.
 */
package app.model

data class DeleteCartItem(
    var id: String,
)
