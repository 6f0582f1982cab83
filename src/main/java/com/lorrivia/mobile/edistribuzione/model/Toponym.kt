/*
 * Pairs a street-prefix code with its text; toString returns only the text.
 */
package com.lorrivia.mobile.edistribuzione.model

data class Toponym(var codStreetPrefix: String, var streetPrefix: String)

{
    override fun toString(): String {
        return streetPrefix
    }

}
