/*
 * Describes the user and organization profile nested in the token payload, mapped by Gson from
 * JSON keys of the same names. Every property is nullable with a null default, so a response that
 * omits any key still deserializes, and callers must null-check each value before using it.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The two numeric properties are Long, not Int, so JSON integers beyond the 32-bit range still
 * fit. This userId is a separate property from TokenResultDTO.userId, and nothing here keeps the
 * two equal. Being a plain class, it gets no generated equals, hashCode or copy.
 */
class TokenUserInfoDTO(
    @SerializedName("accessibilityMode")
    val accessibilityMode: Boolean? = null,
    @SerializedName("chatterExternal")
    val chatterExternal: Boolean? = null,
    @SerializedName("currencySymbol")
    val currencySymbol: String? = null,
    @SerializedName("orgAttachmentFileSizeLimit")
    val orgAttachmentFileSizeLimit: Long? = null,
    @SerializedName("orgDefaultCurrencyIsoCode")
    val orgDefaultCurrencyIsoCode: String? = null,
    @SerializedName("orgDefaultCurrencyLocale")
    val orgDefaultCurrencyLocale: String? = null,
    @SerializedName("orgDisallowHtmlAttachments")
    val orgDisallowHtmlAttachments: Boolean? = null,
    @SerializedName("orgHasPersonAccounts")
    val orgHasPersonAccounts: Boolean? = null,
    @SerializedName("organizationId")
    val organizationId: String? = null,
    @SerializedName("organizationMultiCurrency")
    val organizationMultiCurrency: Boolean? = null,
    @SerializedName("organizationName")
    val organizationName: String? = null,
    @SerializedName("profileId")
    val profileId: String? = null,
    @SerializedName("roleId")
    val roleId: String? = null,
    @SerializedName("sessionSecondsValid")
    val sessionSecondsValid: Long? = null,
    @SerializedName("userDefaultCurrencyIsoCode")
    val userDefaultCurrencyIsoCode: String? = null,
    @SerializedName("userEmail")
    val userEmail: String? = null,
    @SerializedName("userFullName")
    val userFullName: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userLanguage")
    val userLanguage: String? = null,
    @SerializedName("userLocale")
    val userLocale: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("userTimeZone")
    val userTimeZone: String? = null,
    @SerializedName("userType")
    val userType: String? = null,
    @SerializedName("userUiSkin")
    val userUiSkin: String? = null
)
