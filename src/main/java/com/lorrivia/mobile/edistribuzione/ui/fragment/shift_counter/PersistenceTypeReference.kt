/*
 * Kodein type token used to fetch Persistence for the PDF receipt presenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import com.github.salomonbrys.kodein.TypeReference
import persistence.Persistence

internal class PersistenceTypeReference : TypeReference<Persistence>()
