/*
 * Shows a list of municipality names for picking a city filter. When the view is created, the list
 * is wired to a ClickableStringAdapter, a progress bar is shown and the presenter is started. The
 * presenter answers through onItemResults, which hides the progress bar and fills the adapter, or
 * through showErrorAndGoBack. A chosen name is stored as tempCity in the saved PODFilter before
 * the host activity reopens the filter screen. The host activity must implement PODListHost, since
 * every call to it casts requireActivity() to that type.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Municipality
import app.view2.PodResultListView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODFilter
import com.lorrivia.mobile.edistribuzione.presenter.pod.ComunePresenter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodItemView
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost
import com.lorrivia.mobile.edistribuzione.ui.adapter.ClickableStringAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein

class PODFilterCityFragment: BaseFragment<PodItemView, PodResultListView>(), PodResultListView {

    override val layoutResourceId: Int = R.layout.page_result_list
    /**
     * The module receives this fragment so that the presenter provider can pass it to
     * ComunePresenter as its view.
     */
    override val fragmentModule: Kodein.Module =
        Kodein.Module(init = PodFilterCityModule( this))

    /**
     * Resolved lazily through the provider binding in PodFilterCityModule.
     */
    override val presenter: PodItemView by injector.Instance(PodFilterCityPresenterSpecialType(), null)

    /**
     * The adapter is created with the fragment before any view exists, and it is attached to the
     * RecyclerView in initListeners.
     */
    private val stringAdapter= ClickableStringAdapter(PODFilterCityItemSelectedListener( this))

    /**
     * Attaches the adapter before the presenter is started in initData.
     */
    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {

        (requireActivity() as PODListHost).setTopTitle("Filtri Città")
        // The progress bar stays visible until onItemResults hides it; showErrorAndGoBack leaves
        // it as it is.
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
        presenter.onViewStartReady()

    }

    private fun initListeners() {

        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_list).adapter=stringAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_list).layoutManager=LinearLayoutManager(activity,
            RecyclerView.VERTICAL, false)
        // Turning off nested scrolling lets the list scroll as part of its parent instead of on
        // its own.
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_list).isNestedScrollingEnabled=false


    }

    /**
     * Returns to the filter screen without changing the saved filter.
     */
    fun onBack(){
        (requireActivity() as PODListHost).requestOpenFilter()
    }

    override fun onItemResults(items: List<Municipality>) {

        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        // Only the comune name of each Municipality reaches the adapter, so two municipalities
        // become a list of two strings that replaces the current contents.
        this.stringAdapter.replace(items.map { it.comune }.toMutableList())


    }

    /**
     * Loads the stored filter, sets tempCity to the picked name (null is passed through as it
     * comes), and saves it before the host reopens the filter screen.
     */
    override fun onItemSelected(item: String?) {

        val filter = PODFilter.load( this.ctx)
        filter.tempCity = item
        filter.save( this.ctx)

        (requireActivity() as PODListHost).requestOpenFilter()


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init has to run here, because requireView() throws until the view has been created.
        this.init()
    }

    override fun showErrorAndGoBack() {

        // The popup cannot be cancelled, so it closes only through OK, which
        // PODFilterCityAcceptListener handles.
        PopupDialogUtils.showPopup(
            context = this.ctx, cancelable = false,
            title = getString(R.string.title_attention),
            msg = getString(R.string.service_not_available),
            acceptText = getString(android.R.string.ok),
            acceptedListener = PODFilterCityAcceptListener( this),
            showAccept = true
            )
    }
}
