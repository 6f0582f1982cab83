/*
 * Runs a filter screen for a POD list, where the user picks a province and then a city, and leaves
 * the filter state to a presenter. onViewCreated turns on the options menu and wires the row
 * listeners, then locks orientation and asks the presenter to start. The presenter answers through
 * onViewStart with a PODFilter whose temporary province and city set the labels, bold style and
 * which rows react to taps. The confirm menu item, the cancel row and onBack each forward to the
 * presenter, and openPODList hides the keyboard and asks the host to show the list.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODFilter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PODFilterPresenter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PODFilterPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.PodFilterView

class PODFilterFragment : BaseFragment<PODFilterPresenter, PodFilterView>(),
    PodFilterView {
    // A new presenter is created for every lookup
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<PODFilterPresenter>() with provider {
            // Hands this fragment to the presenter as its view, plus one more dependency taken
            // from the container.
            PODFilterPresenterImpl(this@PODFilterFragment, instance())
        }
    }
    override val layoutResourceId = R.layout.fragment_pod_filter
    override val presenter: PODFilterPresenter by instance()

    private fun init() {
        // Listeners are wired before initData, whose presenter call can lead back into
        // onViewStart.
        initListeners()
        initData()
    }

    private fun initData() {
        ScreenOrientation.lockOrientation(this, true)
        presenter.onViewStartReady()
    }

    /**
     * Every host call here and below casts requireActivity() to PODListHost, so the hosting
     * activity must implement it.
     */
    private fun initListeners() {
        requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_province).setOnClickListener {
            (requireActivity() as PODListHost).requestOpenFilterProvince()
        }
        requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_cancel).setOnClickListener {
            ScreenOrientation.lockOrientation(this, true)
            // The presenter clears the filter; this row is only visible while a temporary province
            // is set.
            presenter.onClearFilter()
        }
    }

    fun onBack() {
        // Drops the temporary selection instead of applying it; only the Applica menu item calls
        // onConfirmTempFilter.
        presenter.onCancelTempFilter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pod_list_filter, menu)
        // The confirm item is made visible, enabled and titled Applica each time the menu is
        // built, whatever the menu resource sets.
        menu.findItem(R.id.menuPodFilterConfirm)?.isVisible = true
        menu.findItem(R.id.menuPodFilterConfirm)?.title = "Applica"
        menu.findItem(R.id.menuPodFilterConfirm)?.isEnabled = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuPodFilterConfirm -> {
                presenter.onConfirmTempFilter()
                true
            }
            else -> {
                // This return leaves the function at once, giving the same result as yielding the
                // value from the when.
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call Android never calls onCreateOptionsMenu for this fragment, so the
        // Applica item would not appear.
        setHasOptionsMenu(true)
        init()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewStart(filter: PODFilter) {
        (requireActivity() as PODListHost).setTopTitle("Filtri")

        val provinceLabel = filter.tempProvince
        val cityLabel = filter.tempCity

        // Null and empty strings count the same here, so both show the placeholder title in normal
        // weight.
        if (!provinceLabel.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_province).text = provinceLabel
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_province).setTypeface(null, Typeface.BOLD)
            requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_cancel).visibility = View.VISIBLE
            // The city filter can only be opened once a province is chosen
            requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_citta)
                .setOnClickListener {
                    // This check runs at click time against the same filter object, so if its
                    // tempProvince has been emptied since, the tap does nothing.
                    if (!filter.tempProvince.isNullOrEmpty()) {
                        (requireActivity() as PODListHost).requestOpenFilterCity()
                    }
                }
            requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_citta).isClickable = true

        } else {
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_province).text = "Province"
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_province).setTypeface(null, Typeface.NORMAL)
            requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_cancel).visibility = View.GONE
            // The listener is removed and the row made unclickable, otherwise a listener set by an
            // earlier onViewStart call would keep opening the city filter.
            requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_citta).setOnClickListener(null)
            requireView().findViewById<RelativeLayout>(ViewIdentifiers.container_filter_citta).isClickable = false
        }

        // The city label is set apart from the province, so a filter holding a city with no
        // province still shows that city.
        if (!cityLabel.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_citta).text = cityLabel
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_citta).setTypeface(null, Typeface.BOLD)
        } else {
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_citta).text = "Città"
            requireView().findViewById<TextView>(ViewIdentifiers.tv_title_citta).setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun openPODList() {
        // The keyboard is hidden before leaving so it does not stay open over the list.
        KeyboardUtils.hideKeyboard(this)
        (requireActivity() as PODListHost).requestOpenPodList()
    }

    companion object
}
