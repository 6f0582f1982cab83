/*
 * Kodein type token used to fetch the Persistence instance for form presenters.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import com.github.salomonbrys.kodein.TypeReference
import persistence.Persistence

internal class PersistenceTypeReference : TypeReference<Persistence>()
