/*
 * Holds a nullable list whose entries may themselves be null.
 */
package app.response

data class DeleteCartItemResponseData(

    val items: List<DeleteCartItemResponseDataItems?>? = null
){

    override fun toString() = "DeleteCartItemResponseData(items=$items)"
}
