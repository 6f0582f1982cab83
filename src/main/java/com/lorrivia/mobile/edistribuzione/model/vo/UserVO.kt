/*
 * Defines the Realm-stored user record, keyed by id. Every property has a default, so an empty
 * instance can be built with no arguments; token and data start as new objects rather than null.
 */
package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserVO (
    @PrimaryKey
    var id : String = "",
    var access: Int = 0,
    var phone: String = "",
    var deviceId: String = "",
    var leadId: String = "",
    var email: String = "",
    var token: TokenVO? = TokenVO(),
    var name: String = "",
    var surname: String = "",
    var nacionality: String = "",
    var fiscalCode: String = "",
    var optionalClause: Boolean = false,
    var businessName: String = "",
    var accountFiscalCode : String = "",
    var VATNumber : String = "",
    var nacionalityRegisteredOffice : String = "",
    var hasPOD: Boolean = false,
    var data: GetUserDataResponseVO? = GetUserDataResponseVO()) : RealmObject() {

}
