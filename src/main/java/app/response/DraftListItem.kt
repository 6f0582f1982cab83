/*
 * Holds one draft entry as ten optional text fields, each null unless given, so an item can be
 * built from any subset of values.
 */
package app.response

data class DraftListItem(
        val reqType: String? = null,
        val draftID: String? = null,
        val pod: String? = null,
        val requestID: String? = null,
        val address: String? = null,
        val province: String? = null,
        val common: String? = null,
        val channel: String? = null,
        val status: String? = null,
        val lastModifiedDate: String? = null
) {
    /**
     * Prints under the label GetDraftListData instead of the class name, while equality and
     * copying stay generated.
     */
    override fun toString(): String {
        return "GetDraftListData(reqType=$reqType, draftID=$draftID, pod=$pod, requestID=$requestID," +
                " address=$address, province=$province, common=$common, channel=$channel, status=$status," +
                " lastModifiedDate=$lastModifiedDate)"
    }
}
