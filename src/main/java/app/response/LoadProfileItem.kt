/*
 * Holds one sample record made of an energy type, a date and the sample values, all as optional
 * strings, with equality, hashing and printing overridden over the three fields.
 */
package app.response

data class LoadProfileItem(
    val energyType: String? = null,
    val sampleDate: String? = null,
    val sampleValues: String? = null

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LoadProfileItem

        if (energyType != other.energyType) return false
        if (sampleDate != other.sampleDate) return false
        // sampleValues compares as one whole string, so values that differ only in spacing or
        // separators make the items unequal.
        if (sampleValues != other.sampleValues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = energyType?.hashCode() ?: 0
        result = 31 * result + (sampleDate?.hashCode() ?: 0)
        result = 31 * result + (sampleValues?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("MonthlyLoadProfileItemResponse(energyType=").append(energyType);
            append(", sampleDate=").append(sampleDate);
            append(", sampleValues=").append(sampleValues);
            append(')');
        }
    }
}
