/*
 * Carries one optional id, which is null when nothing is passed.
 */
package app.response

data class DeleteCartItemResponseDataItems(

    val id: String? = null
) {
    override fun toString(): String {
        return "DeleteCartItemResponseDataItems(id=$id)"
    }
}
