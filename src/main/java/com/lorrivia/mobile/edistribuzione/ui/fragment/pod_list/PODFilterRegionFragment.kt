/*
 * Declares a region filter screen that only inflates its layout and gets its presenter through
 * Kodein, with no list or selection logic of its own. The presenter binding creates a
 * PodMinimalPresenter with this fragment as its error view and one container dependency.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import com.lorrivia.mobile.edistribuzione.R
import app.view2.DefaultErrorView
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodLifecycleView
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodMinimalPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class PODFilterRegionFragment : BaseFragment<PodLifecycleView,DefaultErrorView>(),DefaultErrorView{

    companion object {}

    override val presenter: PodLifecycleView by instance()
    override val layoutResourceId: Int
        get() = R.layout.fragment_pod_filter_region
    override val fragmentModule:Kodein.Module= Kodein.Module(allowSilentOverride = false){
        // A clashing binding fails rather than silently replacing this one.
        bind<PodLifecycleView>() with provider { PodMinimalPresenter(this@PODFilterRegionFragment,instance()) }

    }
}
