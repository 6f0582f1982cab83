/*
 * Holds postal codes as strings; when none are given the list is empty, not null.
 */
package app.response

data class GetUserviceCAPsResponseData(
    val postalCodeList: List<String> = emptyList()
) {
    override fun toString(): String {
        return "GetUserviceCAPsResponseData(postalCodeList=$postalCodeList)"
    }
}
