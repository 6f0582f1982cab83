/*
 * Pairs a displayed value with an api_name string.
 */
package com.lorrivia.mobile.edistribuzione.model

data class Voltage(var value:String, var api_name:String){
    /**
     * String conversion yields only value, so api_name never appears in text built from this
     * object.
     */
    override fun toString(): String {
        return value
    }
}
