/*
 * Carries a status, a numeric code and a message, each optional, and overrides equality, hashing
 * and string form so that all three fields take part in each.
 */
package app.response

data class InvoicesMeta(
    val status: String? = null,
    val code: Int? = null,
    val message: String? = null,
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InvoicesMeta

        if (status != other.status) return false
        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        // The Int code adds its own value, with null counting as 0: status null, code 5 and
        // message null give 5 here, then 5 * 31 = 155.
        result = 31 * result + (code ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("GetInvoicesResponseMeta(status=").append(status);
            append(", code=").append(code);
            append(", message=").append(message);
            append(')');
        }
    }


}
