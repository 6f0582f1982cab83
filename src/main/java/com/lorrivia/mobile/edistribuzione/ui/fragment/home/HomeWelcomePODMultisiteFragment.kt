/*
 * Shows the customer's pods in a spinner, with the readings of the chosen pod below it. When the
 * view is created, it wires the two measure links, reads the preselected pod id from the arguments
 * and calls presenter.onViewStartReady(). The presenter is a HomePresenter bound to this fragment,
 * and it calls back onPODList and the readings and loading methods. The spinner selection is the
 * only source of selectedPOD, which both links pass to the measures screen. Full-screen loading is
 * passed on to the host activity, which is captured in onAttach.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.launch.ActivityLaunch
import app.launch.PodSelectionLaunch
import app.model.Pod
import app.navigation.Navigator
import app.view2.PodReadingsView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeWelcomePODMultisitePresenter
import com.lorrivia.mobile.edistribuzione.presenter.home.HomePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SearchClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ReadingsViewHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.multisite_pod_home_fragment.*

class HomeWelcomePODMultisiteFragment: BaseFragment<HomeWelcomePODMultisitePresenter, PodReadingsView>(), PodReadingsView, SearchClickListener {

    // Id of the pod to preselect, taken from the arguments; an empty string means no preselection.
    var pod: String = ""
    private var itemSelectListener: MainActivityView? = null
    // Stays -1 unless a pod in the list matches pod; a match found in an earlier list is kept if a
    // later list has none.
    private var selectedPODPosition: Int = -1
    private lateinit var podSpinnerAdapter: PodSpinnerAdapter
    // Built at construction, but only attached to the spinner in updatePODView, after the adapter
    // is set.
    private var podSpinnerListener: AdapterView.OnItemSelectedListener = PodSpinnerListener(this)

    override val presenter: HomeWelcomePODMultisitePresenter by instance()

    override val layoutResourceId: Int
        get() = R.layout.multisite_pod_home_fragment

    override fun updatePODReadings(pod: Pod?) {
        ReadingsViewHelper.setReadings(
            pod,
            container_readings,
            tv_no_readings,
            container_readings_data,
            pb_readings1,
            pb_readings2,
            pb_readings3,
            tv_value1,
            tv_value2,
            tv_value3,
            tv_title1,
            tv_title2,
            tv_title3,
            tv_title_readings,
            tv_info_readings,
            myreadings_link_layout,
            load_charts_link_layout)
    }

    // The presenter is built per fragment, with this fragment as its view
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<HomeWelcomePODMultisitePresenter>() with provider {
            HomePresenter(
                this@HomeWelcomePODMultisiteFragment,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance())
        }
    }

    // Always hides the readings container and the my-readings link. The chart link and the loading
    // text are switched only when retrieveInfoOrarieta is known: true shows the chart link, and
    // false shows the loading text. A null pod or a null flag leaves both as they were.
    override fun showLoadingPodReadings(pod: Pod?) {
        container_readings.visibility = View.GONE
        myreadings_link_layout.visibility = View.GONE
        if (pod?.retrieveInfoOrarieta!= null) {
            if (pod.retrieveInfoOrarieta == true) {
                load_charts_link_layout.visibility = View.VISIBLE
                tv_loading_readings.visibility = View.GONE
            } else {
                tv_loading_readings.visibility = View.VISIBLE
                load_charts_link_layout.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        // A missing key gives an empty string; requireArguments throws if the fragment has no
        // arguments at all.
        pod = requireArguments().getString(KEY_SELECTED_POD) ?: ""
        presenter.onViewStartReady()
    }

    override fun onPODList(pods: List<Pod>) {
        // The position must be found first, because updatePODView uses it for setSelection.
        getPositionSelectedPOD(pods)
        updatePODView(pods)
    }

    private fun getPositionSelectedPOD(pods: List<Pod>) {
        // A linear scan in which the first pod whose PED_POD equals pod wins, for example pod "B"
        // in [A, B, B] gives index 1.
        if (pod.isNotEmpty()) {
            for (index in pods.indices) {
                if (pods[index].PED_POD == pod) {
                    selectedPODPosition = index
                    break
                }
            }
        }
    }

    private fun initListeners() {
        myreadings_link.setOnClickListener {
            // selectedPOD is read when the link is clicked, so it follows the spinner's current
            // choice.
            Navigator.openMeasures(PodSelectionLaunch(requireActivity(), false, selectedPOD.PED_POD.toString()))
        }

        tv_load_charts_image_view.setOnClickListener {
            Navigator.openMeasures(PodSelectionLaunch(requireActivity(), false, selectedPOD.PED_POD.toString()))
        }
    }

    private fun updatePODView(pods: List<Pod>) {
        if (pods.isNotEmpty()) {
            val podsMultisiteList = pods.map { pod ->
                PODSpinnerMultisiteItemView(pod.PED_POD.orEmpty(), R.drawable.ic_pod, pod)
            }
            podSpinnerAdapter = PodSpinnerAdapter(ctx, podsMultisiteList.toMutableList(), this)
            sp_pods.adapter = podSpinnerAdapter
            sp_pods.visibility = View.VISIBLE
            if (pod.isNotEmpty()) {
                // Without a preselected pod the spinner keeps its default position.
                sp_pods.setSelection(selectedPODPosition)
            }
        } else {
            sp_pods.visibility = View.GONE
        }
        // Set even when the list is empty and the spinner is hidden.
        sp_pods.onItemSelectedListener = podSpinnerListener
    }

    // Needs the spinner to have a selected item; with no adapter or no selection the cast fails.
    val selectedPOD: Pod
        get() = (sp_pods.selectedItem as PODSpinnerMultisiteItemView).item

    override fun hideLoadingPodReadings() {
        tv_loading_readings.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainActivityView. Any other activity fails the
        // cast, and a null activity throws here.
        itemSelectListener = activity as MainActivityView?
            ?: throw NullPointerException("null cannot be cast to non-null type com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView")
    }

    override fun onSearchClick() {
        // Opens search from the current activity, with "home" as the source tag.
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()), "home")
    }

    override fun showErrorDataAndClose() {
        // Shows the network error popup with a single "OK" button.
        PopupDialogUtils.showPopup(ctx, false, getString(R.string.title_network_error), getString(R.string.message_network_error), "OK", null, null, true)
    }

    override fun showLoadingFromFragment() {
        // Does nothing when no host activity is captured.
        itemSelectListener?.showLoadingFromFragment()
    }

    override fun hideLoadingFromFragment() {
        itemSelectListener?.hideLoadingFromFragment()
    }

    companion object {
        /**
         * Argument key under which the caller passes the pod id to preselect.
         */
        private const val KEY_SELECTED_POD = "KEY_SELECTED_POD"
    }
}
