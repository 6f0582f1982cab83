/*
 * Wraps a status, an error code, a message and an optional list of items, overriding equality,
 * hashing and text form; the list part defers to each item's own equals, hashCode and toString.
 */
package app.response

data class LoadProfileResponse(
    val status: String? = null,
    val errorCode: String? = null,
    val message: String? = null,
    val items: List<LoadProfileItem>? = null

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LoadProfileResponse

        if (status != other.status) return false
        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        // List equality goes element by element and in order, so the same items in a different
        // order are unequal; a null list equals only another null list, not an empty one.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("MonthlyLoadProfileResponse(status=").append(status);
            append(", errorCode=").append(errorCode);
            append(", message=").append(message);
            append(", items=").append(items);
            append(')');
        }
    }
}
