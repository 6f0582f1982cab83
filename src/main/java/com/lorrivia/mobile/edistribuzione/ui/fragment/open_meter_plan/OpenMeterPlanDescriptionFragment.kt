/*
 * Shows the open-meter-plan description screen from a fixed layout, with its presenter supplied
 * through Kodein. The fragment module binds the presenter type to a provider that builds an
 * OpenMeterPlanBasePresenter from this fragment, as the view, plus one injected dependency.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan

import android.os.Bundle
import app.view2.BareErrorView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan.OpenMeterPlanBasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan.OpenMeterPlanDescriptionPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class OpenMeterPlanDescriptionFragment : BaseFragment<OpenMeterPlanDescriptionPresenter, BareErrorView>(), BareErrorView {

    override val presenter: OpenMeterPlanDescriptionPresenter by instance()

    override val fragmentModule = Kodein.Module {
        // A provider binding builds a new presenter on each lookup, while the lazy `by instance()`
        // property resolves only once and keeps that first one.
        bind<OpenMeterPlanDescriptionPresenter>() with provider {
            OpenMeterPlanBasePresenter(this@OpenMeterPlanDescriptionFragment, instance())
        }
    }

    override val layoutResourceId: Int = R.layout.open_meter_plan_description_fragment

    companion object{
        fun newInstance() = OpenMeterPlanDescriptionFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
