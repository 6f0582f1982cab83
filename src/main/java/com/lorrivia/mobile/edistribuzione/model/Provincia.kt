/*
 * Holds a province name and its sigla, both of which can be reassigned.
 */
package com.lorrivia.mobile.edistribuzione.model

data class Provincia(
	var provincia: String,
	var sigla: String

) {
	/**
	 * Returns only the province name, so any default text rendering of this object shows the name
	 * without the sigla.
	 */
	override fun toString(): String = provincia

}
