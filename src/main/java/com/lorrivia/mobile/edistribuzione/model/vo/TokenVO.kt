package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject

/**
 * TokenVO.kt
 * Classe che memorizza i dati riguardanti il token
 */

open class TokenVO(
    var result: TokenResultVO? = null
) : RealmObject()
