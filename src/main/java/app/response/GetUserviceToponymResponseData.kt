package app.response

/**
 * When no prefixes are supplied the list is empty rather than null.
 */
data class GetUserviceToponymResponseData(
        val streetPrefixList: List<StreetPrefixItem> = listOf()
){

}
