/*
 * Builds a Kodein module that binds the first-page outage presenter to an implementation
 * constructed around the given fragment, so the presenter holds a reference to the view it serves.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenterImpl
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

internal fun NetworkPowerOutageFragmentModule(fragment: NetworkPowerOutageFirstPageFragment) = Kodein.Module {

    // A provider binding creates a new presenter on every retrieval; the seven instance() calls
    // are resolved by type from the enclosing container and passed positionally.
    bind<NetworkPowerOutageFirstPageFragmentPresenter>() with provider { NetworkPowerOutageFirstPageFragmentPresenterImpl(fragment,
        instance(),
        instance(),
        instance(),
        instance(),
        instance(),
        instance(),
        instance()) } }
