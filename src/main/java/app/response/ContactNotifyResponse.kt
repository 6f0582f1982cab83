/*
 * Holds a channel string and a data string, both optional and mutable, with equality, hashing and
 * text form written out over exactly these two fields.
 */
package app.response

data class ContactNotifyResponse(
    var channel: String? = null,
    var data: String? = null

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ContactNotifyResponse

        if (channel != other.channel) return false
        if (data != other.data) return false

        return true
    }

    /**
     * The fields are var, so changing one after the object sits in a hash set changes its hash;
     * with both fields null the result is 0.
     */
    override fun hashCode(): Int {
        var result = channel?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("Contact2ENotifyResponse(channel=").append(channel);
            append(", data=").append(data);
            append(')');
        }
    }
}
