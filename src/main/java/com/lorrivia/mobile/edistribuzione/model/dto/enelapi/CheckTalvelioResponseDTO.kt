package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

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
    @c_2("statusCode")
    val statusCode: String? = null,
    @c_2("message")
    val message: String? = null,
    @c_2("errorCode")
    val errorCode: String? = null,
    @c_2("errorDescription")
    val errorDescription: String? = null,
    @c_2("elegibilityCode")
    val eligibilityCode: String? = null,
    @c_2("podDistrict")
    val podDistrict: String? = null,
    @c_2("podStreetNumber")
    val podStreetNumber: String? = null,
    @c_2("podToponym")
    val podToponym: String? = null,
    @c_2("podStreet")
    val podStreet: String? = null,
    @c_2("specifica_tecnica_digit")
    val specificaTecnicaDigit: Boolean? = null,
    @c_2("attachment_needed")
    val attachmentNeeded: Boolean? = null,
    @c_2("voltageLevel")
    val voltageLevel: String? = null,
    @c_2("podStatusCes")
    val podStatusCes: Boolean? = null
)
