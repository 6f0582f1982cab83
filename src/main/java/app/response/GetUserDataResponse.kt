/*
 * Only contactData is var, so it can be reassigned after construction; all other fields are fixed.
 */
package app.response

import app.model.ErrorDetails

data class GetUserDataResponse (

	val result: String? = null,

	val errors: List<ErrorDetails>? = null,

	val userId: String? = null,

	var contactData: ContactDataResponse? = null,

	val accountData: AccountDataResponse? = null,

	val spidCode: String? = null
)
