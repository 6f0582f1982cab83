/*
 * Holds the street prefix entries, defaulting to an empty list rather than null.
 */
package app.response

data class ToponymResponseData(
        val streetPrefixList: List<StreetPrefixItem> = listOf()
){

}
