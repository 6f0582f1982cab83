package com.lorrivia.mobile.edistribuzione.ui.util

/**
 * POD code helpers: the part of a POD after its country/distributor prefix ("IT001E12345678"
 * gives "12345678"), and the check of a scanned order number.
 */
object PodValidator {
    @JvmStatic
    fun getNumericalPart(prefix: String, pod: String): String = pod.removePrefix(prefix)

    @JvmStatic
    fun isProductionPODOk(orderNumber: String?): Boolean = !orderNumber.isNullOrBlank()
}
