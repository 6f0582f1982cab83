package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * TokenUserInfoVO.kt
 * Informazioni relative all'utente che si è loggato
 */

open class TokenUserInfoVO(
    var accessibilityMode: Boolean = false,
    var chatterExternal: Boolean = false,
    var currencySymbol: String = "",
    var orgAttachmentFileSizeLimit: Long = 0,
    var orgDefaultCurrencyIsoCode: String = "",
    var orgDefaultCurrencyLocale: String = "",
    var orgDisallowHtmlAttachments: Boolean = false,
    var orgHasPersonAccounts: Boolean = false,
    var organizationId: String = "",
    var organizationMultiCurrency: Boolean = false,
    var organizationName: String = "",
    var profileId: String = "",
    var roleId: String = "",
    var sessionSecondsValid: Long = 0,
    var userDefaultCurrencyIsoCode: String = "",
    var userEmail: String = "",
    var userFullName: String = "",
    @PrimaryKey var userId: String = "",
    var userLanguage: String = "",
    var userLocale: String = "",
    var userName: String = "",
    var userTimeZone: String = "",
    var userType: String = "",
    var userUiSkin: String = ""
) : RealmObject()
