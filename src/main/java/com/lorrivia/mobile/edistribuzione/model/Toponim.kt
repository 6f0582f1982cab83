/*
 * Holds a displayed value beside its api_name; toString yields only value.
 */
package com.lorrivia.mobile.edistribuzione.model

data class Toponim(var value: String, var api_name: String)
{
    override fun toString(): String {
        return value
    }

}
