package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * CheckTalvelioResponseDTO
 *
 * @property statusCode [String?]
 * @property message [String?]
 * @property errorCode [String?]
 * @property errorDescription [String?]
 * @property eligibilityCode [String?]
 * @property podDistrict [String?]
 * @property podStreetNumber [String?]
 * @property podToponym [String?]
 * @property podStreet [String?]
 * @property specificaTecnicaDigit [Boolean?]
 * @property attachmentNeeded [Boolean?]
 * @property voltageLevel [String?]
 * @property podStatusCes [Boolean?]
 */
data class CheckTalvelioResponseDTO(
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("errorDescription")
    val errorDescription: String? = null,
    @SerializedName("elegibilityCode")
    val eligibilityCode: String? = null,
    @SerializedName("podDistrict")
    val podDistrict: String? = null,
    @SerializedName("podStreetNumber")
    val podStreetNumber: String? = null,
    @SerializedName("podToponym")
    val podToponym: String? = null,
    @SerializedName("podStreet")
    val podStreet: String? = null,
    @SerializedName("specifica_tecnica_digit")
    val specificaTecnicaDigit: Boolean? = null,
    @SerializedName("attachment_needed")
    val attachmentNeeded: Boolean? = null,
    @SerializedName("voltageLevel")
    val voltageLevel: String? = null,
    @SerializedName("podStatusCes")
    val podStatusCes: Boolean? = null
)
