/*
 * Pairs optional meta and data parts of a pod validation reply, printed under the label
 * ValidatePODResponse.
 */
package app.response

data class PodValidationResponse(
    val meta: MetaValidatePodResponse? = null,
    val data: DataValidatePodResponse? = null
) {
    override fun toString(): String {
        return "ValidatePODResponse(meta=$meta, data=$data)"
    }
}
