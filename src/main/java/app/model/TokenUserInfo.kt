/*
 * Holds user, organization, locale, currency and session details as optional values, each
 * defaulting to null so any subset can be supplied.
 */
package app.model

/**
 * Attachment size limit and session seconds are Long, and the flags are nullable Booleans, so a
 * missing flag stays distinct from false.
 */
data class TokenUserInfo(
    val accessibilityMode: Boolean? = null,
    val chatterExternal: Boolean? = null,
    val currencySymbol: String? = null,
    val orgAttachmentFileSizeLimit: Long? = null,
    val orgDefaultCurrencyIsoCode: String? = null,
    val orgDefaultCurrencyLocale: String? = null,
    val orgDisallowHtmlAttachments: Boolean? = null,
    val orgHasPersonAccounts: Boolean? = null,
    val organizationId: String? = null,
    val organizationMultiCurrency: Boolean? = null,
    val organizationName: String? = null,
    val profileId: String? = null,
    val roleId: String? = null,
    val sessionSecondsValid: Long? = null,
    val userDefaultCurrencyIsoCode: String? = null,
    val userEmail: String? = null,
    val userFullName: String? = null,
    val userId: String? = null,
    val userLanguage: String? = null,
    val userLocale: String? = null,
    val userName: String? = null,
    val userTimeZone: String? = null,
    val userType: String? = null,
    val userUiSkin: String? = null,
) {
    /**
     * Returns true for every instance; no field, whether null or set, changes the result.
     */
    fun isValid(): Boolean {
        return true
    }
}
