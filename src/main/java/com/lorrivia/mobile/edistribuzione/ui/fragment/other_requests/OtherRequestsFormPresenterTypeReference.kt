/*
 * Kodein type token for OtherRequestsFormPresenter, declared as the provider binding's created
 * type.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsFormPresenter
import com.github.salomonbrys.kodein.TypeReference

internal class OtherRequestsFormPresenterTypeReference : TypeReference<OtherRequestsFormPresenter>()
