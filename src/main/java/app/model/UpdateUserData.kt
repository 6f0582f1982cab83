/*
 * Bundles email and oldAccountName with nested contact and account response objects, all nullable
 * and defaulting to null.
 */
package app.model

import app.response.AccountDataResponse
import app.response.ContactDataResponse

data class UpdateUserData (
    val email: String? = null,
    val oldAccountName: String? = null,
    val contactData: ContactDataResponse? = null,
    val accountData: AccountDataResponse? = null
)
