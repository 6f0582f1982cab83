/*
 * Enumerates the kinds of profile entry that a ProfileItemView can refer to.
 */
package com.lorrivia.mobile.edistribuzione.model

enum class ProfileType {
	DATI_ANAGRAFICI,
	CONTATTI,
	INDIRIZZO,
	INDIRIZZO_BUSINESS,
	RAGIONE,
	PASSWORD,
	MAIL,
	ELIMINA
}
