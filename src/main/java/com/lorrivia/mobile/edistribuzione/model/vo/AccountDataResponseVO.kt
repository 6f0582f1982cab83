/*
 * Realm-persisted account record with address, fax, website and tax identifiers, keyed by id;
 * every field is nullable and defaults to null.
 */
package com.lorrivia.mobile.edistribuzione.model.vo

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AccountDataResponseVO(
        @field:PrimaryKey
        var id: String? = null,
        var isEnte: Boolean? = null,
        var numeroCivico: String? = null,
        var indirizzo: String? = null,
        var toponimo: String? = null,
        var localita: String? = null,
        var CAP: String? = null,
        var provincia: String? = null,
        var comune: String? = null,
        var nazione: String? = null,
        var FAX: String? = null,
        var sitoWeb: String? = null,
        var codiceFiscale: String? = null,
        var partitaIVA: String? = null,
        var ragioneSociale: String? = null
) : RealmObject()
