/*
 * Holds one invoice record as twenty optional strings, with dates, amounts and statuses alike, and
 * overrides equality, hashing and text output to cover every field in declaration order. Because
 * amounts and dates stay text, records are compared by characters, not by value. Any field added
 * to the constructor must go into equals, hashCode and toString alike; keeping equals and hashCode
 * on the same fields keeps equal records hashing alike.
 */
package app.response

data class InvoicesResult(
    val requestDate: String? = null,
    val requestDescription: String? = null,
    val transactionID: String? = null,
    val pod: String? = null,
    val richFourID: String? = null,
    val invoice: String? = null,
    val taxable: String? = null,
    val vatAmount: String? = null,
    val totAmount: String? = null,
    val expireDate: String? = null,
    val documentDate: String? = null,
    val userID: String? = null,
    val payDate: String? = null,
    val payTime: String? = null,
    val paidAmount: String? = null,
    val heading: String? = null,
    val payMode: String? = null,
    val payMethod: String? = null,
    val invoiceStatus: String? = null,
    val invoiceMergedStatus: String? = null,
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects any other type, and a null argument returns false
        // before the cast below, so that cast cannot fail.
        if (other == null || this::class != other::class) return false

        other as InvoicesResult

        // Each field is checked in turn and the first mismatch returns false; two nulls count as
        // equal under Kotlin's == on nullable values.
        if (requestDate != other.requestDate) return false
        if (requestDescription != other.requestDescription) return false
        if (transactionID != other.transactionID) return false
        if (pod != other.pod) return false
        if (richFourID != other.richFourID) return false
        if (invoice != other.invoice) return false
        if (taxable != other.taxable) return false
        // Amounts compare as text: a vatAmount of "10.0" and one of "10.00" make the records
        // unequal even though the numbers match.
        if (vatAmount != other.vatAmount) return false
        if (totAmount != other.totAmount) return false
        if (expireDate != other.expireDate) return false
        if (documentDate != other.documentDate) return false
        if (userID != other.userID) return false
        if (payDate != other.payDate) return false
        if (payTime != other.payTime) return false
        if (paidAmount != other.paidAmount) return false
        if (heading != other.heading) return false
        if (payMode != other.payMode) return false
        if (payMethod != other.payMethod) return false
        if (invoiceStatus != other.invoiceStatus) return false
        if (invoiceMergedStatus != other.invoiceMergedStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the first field's hash, or 0 when it is null, then folds in each later field
        // as result * 31 + hash, with Int overflow wrapping silently; a record whose fields are
        // all null hashes to 0.
        var result = requestDate?.hashCode() ?: 0
        result = 31 * result + (requestDescription?.hashCode() ?: 0)
        result = 31 * result + (transactionID?.hashCode() ?: 0)
        result = 31 * result + (pod?.hashCode() ?: 0)
        result = 31 * result + (richFourID?.hashCode() ?: 0)
        result = 31 * result + (invoice?.hashCode() ?: 0)
        result = 31 * result + (taxable?.hashCode() ?: 0)
        result = 31 * result + (vatAmount?.hashCode() ?: 0)
        result = 31 * result + (totAmount?.hashCode() ?: 0)
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + (documentDate?.hashCode() ?: 0)
        result = 31 * result + (userID?.hashCode() ?: 0)
        result = 31 * result + (payDate?.hashCode() ?: 0)
        result = 31 * result + (payTime?.hashCode() ?: 0)
        result = 31 * result + (paidAmount?.hashCode() ?: 0)
        result = 31 * result + (heading?.hashCode() ?: 0)
        result = 31 * result + (payMode?.hashCode() ?: 0)
        result = 31 * result + (payMethod?.hashCode() ?: 0)
        result = 31 * result + (invoiceStatus?.hashCode() ?: 0)
        // The last field is folded in last, so reordering these lines changes every hash value
        // produced, though equality is unaffected.
        result = 31 * result + (invoiceMergedStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            // Null fields print as the text null, so a record with nothing set still lists all
            // twenty names, each followed by =null.
            append("GetInvoicesResponseInvoicesResult(requestDate=").append(requestDate);
            append(", requestDescription=").append(requestDescription);
            append(", transactionID=").append(transactionID);
            append(", pod=").append(pod);
            append(", richFourID=").append(richFourID);
            append(", invoice=").append(invoice);
            append(", taxable=").append(taxable);
            append(", vatAmount=").append(vatAmount);
            append(", totAmount=").append(totAmount);
            append(", expireDate=").append(expireDate);
            append(", documentDate=").append(documentDate);
            append(", userID=").append(userID);
            append(", payDate=").append(payDate);
            append(", payTime=").append(payTime);
            append(", paidAmount=").append(paidAmount);
            append(", heading=").append(heading);
            append(", payMode=").append(payMode);
            append(", payMethod=").append(payMethod);
            append(", invoiceStatus=").append(invoiceStatus);
            append(", invoiceMergedStatus=").append(invoiceMergedStatus);
            append(')');
        }
    }


}
