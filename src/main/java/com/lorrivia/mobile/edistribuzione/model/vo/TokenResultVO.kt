/*
 * Realm-stored token-request result keyed by userId, holding server URLs, session id, JWT, two
 * flags and optional user info; all parameters have defaults, giving Realm a no-argument
 * constructor.
 */
package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TokenResultVO(
        var metadataServerUrl: String = "",
        var passwordExpired: Boolean = false,
        var sandbox: Boolean = false,
        var serverUrl: String = "",
        var sessionId: String = "",
        @PrimaryKey
        var userId : String = "",
        var userInfo: TokenUserInfoVO? = null,
        var jwtToken: String = ""
) : RealmObject()
