/*
 * Realm record grouping a user's contact and account data under one userId key; either part may be
 * null.
 */
package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GetUserDataResponseVO(
        @PrimaryKey
        var userId : String = "",
        var contactData: ContactDataResponseVO? = null,
        var accountData: AccountDataResponseVO? = null
) : RealmObject()
