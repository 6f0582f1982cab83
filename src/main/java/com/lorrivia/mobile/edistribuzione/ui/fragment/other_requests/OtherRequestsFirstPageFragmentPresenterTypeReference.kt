/*
 * Kodein type token that serves as the lookup key for OtherRequestsFirstPageFragmentPresenter in
 * the other-requests module.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsFirstPageFragmentPresenter
import com.github.salomonbrys.kodein.TypeReference

internal class OtherRequestsFirstPageFragmentPresenterTypeReference : TypeReference<OtherRequestsFirstPageFragmentPresenter>()
