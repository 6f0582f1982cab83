/*
 * Maps an integer to the AccessLevel entry whose value matches it.
 */
package app.model

object ValueLookup {
    /**
     * Scans entries in declaration order, so the first match wins; with no match, first throws
     * NoSuchElementException.
     */
    fun fromInt(v: Int) = AccessLevel.values().first { it.value == v }
}
