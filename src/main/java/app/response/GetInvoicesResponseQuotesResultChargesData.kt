/*
 * Holds one charge entry's ids, type, amounts, merged status and payment details, every field a
 * nullable string defaulting to null, so taxableAmount, vat and totalAmount carry no numeric type
 * here.
 */
package app.response

data class GetInvoicesResponseQuotesResultChargesData(
    val orderID: String? = null,
    val estimateID: String? = null,
    val estimateType: String? = null,
    val taxableAmount: String? = null,
    val vat: String? = null,
    val totalAmount: String? = null,
    val referenceDocumentNumber: String? = null,
    val estimateMergedStatus: String? = null,
    val payDate: String? = null,
    val payMode: String? = null
)
