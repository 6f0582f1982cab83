package com.lorrivia.mobile.edistribuzione.ui.util

/**
 * Validator for contact object
 */
object ContactValidator {

    /**
     * Return if code is formatted OK for ValidateSMSLight
     * @param code
     * @return
     */
    fun isCodeFormattedOKForValidateSMSLight(code: String): Boolean {
        // Only the length is checked, so letters pass as well as digits.
        return code.length == 6
    }

    /**
     * Return if phone is OK for ValidateSMSLight
     * @param phone
     * @return
     */
    fun isPhoneOkForValidateSMSLight(phone: String): Boolean {
        // Optional 39, +39 or 0039 prefix, then a number starting with 3 of 9 or 10 digits, e.g.
        // "+393401234567".
        val pattern =
            Regex("^((\\+|00)?39)?3\\d{2}\\d{6,7}\$")

        return pattern.matches(phone)
    }

    /**
     * Return phone number without the +39 prefix
     * @param phoneNumber
     * @return
     */
    fun getPhoneNumberWithoutPrefix(phoneNumber: String): String {
        var outputNumber = phoneNumber

        // Only the "+39" form is stripped, so "0039" and bare "39" prefixes are returned
        // unchanged.
        if (phoneNumber.startsWith("+39")) {
            outputNumber = phoneNumber.substring(3, phoneNumber.length)
        }
        return outputNumber
    }


    /**
     * Return if the phone is already on Format 39 (+39 < number >)
     * @param phone
     * @return
     */
    fun isPhoneOkForValidateSMSLightPlus39(phone: String): Boolean {
        return phone.startsWith("+39")
    }

    /**
     * Return if phone is made of 6 to 15 digits with an optional leading +
     * @param phone
     * @return
     */
    fun isPhoneOKForValidateInternationalPrefix(phone: String): Boolean {
        // Only digits may follow the optional +, so spaces, dashes or brackets fail.
        val pattern =
            Regex("^\\+?[0-9]{6,15}\$")

        return pattern.matches(phone)
    }

    /**
     * Return if email is formatted OK
     * @param email
     * @return
     */
    fun isEmailFormattedOK(email: String): Boolean {
        val pattern =
            Regex("^[a-zA-Z0-9_+-]+(?:\\.[a-zA-Z0-9_+-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}\$")

        return pattern.matches(email)
    }

}
