/*
 * Shows the provinces returned by a presenter and saves the chosen one into the stored POD filter.
 * After the view is created, init attaches the list, sets the host title, shows the progress bar
 * and asks the presenter to start. The presenter answers with onItemResults, which hides the
 * progress bar and fills the adapter, or with showErrorAndGoBack, which shows a popup. Picking a
 * province writes it into the saved filter and asks the host to reopen the filter screen. The
 * activity must implement PODListHost, because it is cast to that type without a check.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.response.GetSiglaProvinciaSigleResponse
import app.view2.ItemSelectionView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODFilter
import com.lorrivia.mobile.edistribuzione.presenter.pod.PodProvinciaSelectionView
import com.lorrivia.mobile.edistribuzione.presenter.pod.ProvincePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinceAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class PODFilterProvinceFragment : BaseFragment<PodProvinciaSelectionView, ItemSelectionView>(),
    ItemSelectionView {

    companion object

    /**
     * The adapter is built when the fragment is constructed, before any view exists; initView
     * attaches it and onItemResults fills it.
     */
    private val provinciaAdapter =
        ProvinceAdapter(
            PODFilterProvinceItemSelectedListener(this)
        )

    /**
     * The list is attached before the presenter is asked for data, so results always have an
     * adapter on screen to land in.
     */
    private fun init() {
        initView()
        initData()
    }

    private fun initData() {
        (requireActivity() as PODListHost).setTopTitle("Filtri Province")
        // The progress bar stays visible until onItemResults hides it; the error path shown here
        // does not hide it.
        requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
        presenter.onViewStartReady()
    }


    override val presenter:PodProvinciaSelectionView by instance()
    override val layoutResourceId: Int
        get() = R.layout.fragment_pod_filter_province
    /**
     * Resolving the presenter binding builds a new ProvincePresenter with this fragment as its
     * view and three dependencies taken from the Kodein container; with allowSilentOverride false,
     * a clashing binding fails instead of replacing another.
     */
    override val fragmentModule:Kodein.Module= Kodein.Module(allowSilentOverride = false){
        bind<PodProvinciaSelectionView>() with provider { ProvincePresenter(this@PODFilterProvinceFragment,instance(),instance(),instance()) }

    }


    private fun initView() {
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_list).adapter = provinciaAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_list).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_list).isNestedScrollingEnabled=false
    }

    override fun onItemResults(items: List<GetSiglaProvinciaSigleResponse>) {
          requireView().findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
          // toMutableList passes the adapter its own copy, so later changes to the presenter's
          // list do not reach it.
          provinciaAdapter.replace(items.toMutableList())

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The sigla and name are saved together, and the temporary city is cleared so a city from an
     * earlier province is not kept; the filter is saved before the host reopens the filter screen.
     */
    override fun onItemSelected(item: GetSiglaProvinciaSigleResponse) {
            with(PODFilter.load(ctx)){
                tempProvinceSigla=item.sigla
                tempProvince=item.provincia
                tempCity=null
                save(ctx)
                (requireActivity() as PODListHost).requestOpenFilter()
            }

    }
    /**
     * Returns to the filter screen without touching the saved filter.
     */
    fun onBack(){
        (requireActivity() as PODListHost).requestOpenFilter()

    }

    /**
     * The only button is the platform OK label, and the accept listener gets this fragment so the
     * dismissal can act on it.
     */
    override fun showErrorAndGoBack() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(android.R.string.ok),
            null,
            null,
            true,
            false,
            false,
            acceptedListener = PODFilterProvinceAcceptListener(this)
        )
    }

}
