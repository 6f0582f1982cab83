/*
 * Maps a street prefix code to its prefix text, either of which may be null; toString uses the
 * label GetUserviceToponymResponseDataStreetPrefixList.
 */
package app.response

data class StreetPrefixItem (
        val streetPrefixCode: String? = null,
        val streetPrefix: String? = null
){
    override fun toString(): String {
        return "GetUserviceToponymResponseDataStreetPrefixList(streetPrefixCode=$streetPrefixCode, streetPrefix=$streetPrefix)"
    }
}
