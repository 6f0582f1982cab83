package com.lorrivia.mobile.edistribuzione.ui.util

/**
 * Validator of codice fiscale, pod and VAT number
 */
object FiscalDataValidator {

    /**
     * Check if the codice fiscale is formatted ok.
     * @param fiscalCode codice fiscale
     * @return
     */
    fun isFiscalCodeOk(fiscalCode: String): Boolean {
        // Digit positions also accept the letters LMNPQRSTUV, and the month position accepts
        // ABCDEHLMPRST, in either case.
        val pattern = Regex("^([A-Za-z]{6}[0-9lmnpqrstuvLMNPQRSTUV]{2}[abcdehlmprstABCDEHLMPRST][0-9lmnpqrstuvLMNPQRSTUV]{2}[A-Za-z][0-9lmnpqrstuvLMNPQRSTUV]{3}[A-Za-z])\$")
        return pattern.matches(fiscalCode)
    }

    /**
     * @param pod
     * @return
     */
    fun isPodOk(pod: String): Boolean {
        val pattern = Regex("^(IT|it)[0|pP]\\S{2}[E|e]\\d{8,9}\$")
        return pattern.matches(pod)
    }

    fun isVATNumberOk(VATNumber: String) : Boolean {
        // Exactly 11 digits with nothing else, and no checksum is computed.
        val pattern = Regex("^([0-9]{11})\$")
        return pattern.matches(VATNumber)
    }
}
