/*
 * Holds a pod eligibility result: status and error details, address parts, voltage level and
 * Boolean flags, every field nullable.
 */
package app.response

/**
 * Not a data class, so equals compares references and toString shows no field values.
 */
class PodEligibilityResponse(
    val statusCode:String? = null,
    val message:String? = null,
    val errorCode:String? = null,
    val errorDescription:String? = null,
    val eligibilityCode:String? = null,
    val podDistrict:String? = null,
    val podStreetNumber:String? = null,
    val podToponym:String? = null,
    val podStreet:String? = null,
    val specificaTecnicaDigit:Boolean? = null,
    val attachmentNeeded:Boolean? = null,
    val voltageLevel:String? = null,
    val podStatusCes:Boolean? = null

)
