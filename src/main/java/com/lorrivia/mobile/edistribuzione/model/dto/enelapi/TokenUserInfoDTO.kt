package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All fields are nullable and default to null, so a partly filled payload still constructs. Both
 * numeric fields are Long, so values above the Int range fit without overflow. As a plain class
 * rather than a data class, it has no generated equals or toString, and two instances with equal
 * fields are not equal.
 */
class TokenUserInfoDTO(
    @ApiNameField("accessibilityMode")
    val accessibilityMode: Boolean? = null,
    @ApiNameField("chatterExternal")
    val chatterExternal: Boolean? = null,
    @ApiNameField("currencySymbol")
    val currencySymbol: String? = null,
    @ApiNameField("orgAttachmentFileSizeLimit")
    val orgAttachmentFileSizeLimit: Long? = null,
    @ApiNameField("orgDefaultCurrencyIsoCode")
    val orgDefaultCurrencyIsoCode: String? = null,
    @ApiNameField("orgDefaultCurrencyLocale")
    val orgDefaultCurrencyLocale: String? = null,
    @ApiNameField("orgDisallowHtmlAttachments")
    val orgDisallowHtmlAttachments: Boolean? = null,
    @ApiNameField("orgHasPersonAccounts")
    val orgHasPersonAccounts: Boolean? = null,
    @ApiNameField("organizationId")
    val organizationId: String? = null,
    @ApiNameField("organizationMultiCurrency")
    val organizationMultiCurrency: Boolean? = null,
    @ApiNameField("organizationName")
    val organizationName: String? = null,
    @ApiNameField("profileId")
    val profileId: String? = null,
    @ApiNameField("roleId")
    val roleId: String? = null,
    @ApiNameField("sessionSecondsValid")
    val sessionSecondsValid: Long? = null,
    @ApiNameField("userDefaultCurrencyIsoCode")
    val userDefaultCurrencyIsoCode: String? = null,
    @ApiNameField("userEmail")
    val userEmail: String? = null,
    @ApiNameField("userFullName")
    val userFullName: String? = null,
    @ApiNameField("userId")
    val userId: String? = null,
    @ApiNameField("userLanguage")
    val userLanguage: String? = null,
    @ApiNameField("userLocale")
    val userLocale: String? = null,
    @ApiNameField("userName")
    val userName: String? = null,
    @ApiNameField("userTimeZone")
    val userTimeZone: String? = null,
    @ApiNameField("userType")
    val userType: String? = null,
    @ApiNameField("userUiSkin")
    val userUiSkin: String? = null
)
