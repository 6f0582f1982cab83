/*
 * Shows a spinner of energy choices loaded from the items_energy_selection string array, wired to
 * EnergySpinnerItemListener, and keeps the host activity as a MeasuresListener for reporting
 * selections upward. The presenter is resolved through Kodein from fragmentModule, which builds a
 * LoadChartsEnergyPresenterImpl around this fragment. Setup order matters: onAttach captures the
 * listener first, then onViewCreated installs the adapter and after it the selection listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.host.ActivityLifecycleView
import app.host.LoadChartsEnergyPresenterImpl
import app.view2.SplashRedirectView

class LoadChartsEnergyFragment :
    BaseFragment<ActivityLifecycleView, SplashRedirectView>(),
    SplashRedirectView {

    var firstInstanceFragment = true
    override val presenter: ActivityLifecycleView by instance()
    override val layoutResourceId: Int = R.layout.fragment_load_charts_energy
    var energySelectListener: MeasuresListener? = null

    /**
     * Valid only after onViewCreated assigns it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chooseEnergySpinnerAdapter: DisableablePositionSpinnerAdapter


    companion object {
        const val FIRST_GRAPH = "first_graph"
    }

    override val fragmentModule = Kodein.Module {
        // A provider binding builds a new presenter on each lookup. The by instance() delegate
        // resolves once and reuses that result for this fragment.
        bind<ActivityLifecycleView>() with provider {
            LoadChartsEnergyPresenterImpl(
                this@LoadChartsEnergyFragment,
                instance()
            )
        }
    }

    /**
     * Relies on view!!, so it must run only once the view exists; onViewCreated is its only caller
     * here.
     */
    private fun initListeners() {
        view!!.findViewById<Spinner>(ViewIdentifiers.spinnerMenuEnergySelection)
            .onItemSelectedListener =
            EnergySpinnerItemListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MeasuresListener, or this cast throws
        // ClassCastException on attach.
        energySelectListener = activity as MeasuresListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toMutableList gives a fresh list, so any changes made through the adapter never touch
        // the resource array.
        val energySelectList: MutableList<String> = resources
            .getStringArray(R.array.items_energy_selection)
            .toMutableList()

        // Spinner
        chooseEnergySpinnerAdapter = DisableablePositionSpinnerAdapter(
            requireContext(),
            energySelectList
        )

        this.view!!.findViewById<Spinner>(ViewIdentifiers.spinnerMenuEnergySelection)
            .adapter = chooseEnergySpinnerAdapter

        // Runs after the adapter is set, so the listener is attached to a spinner that already
        // holds its items.
        initListeners()
    }
}
