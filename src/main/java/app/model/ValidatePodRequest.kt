/*
 * Carries one required, non-null podId; toString labels it ValidatePOD.
 */
package app.model

data class ValidatePodRequest(val podId: String) {
    override fun toString(): String = "ValidatePOD(podId=$podId)"
}
