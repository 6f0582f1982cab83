/*
 * Shows the user's PODs in a spinner and the readings of the chosen one on the home screen. The
 * module binds a HomeReadingsPresenter that gets this fragment as its view. After the view is
 * created, init wires two links to the measures screen and starts the presenter. The GraphsView
 * overrides are how results reach the layout: the POD list, loading states, readings and errors.
 * The "MULTISITE" preference decides both how the spinner is filled and how selectedPOD reads it,
 * so both must see the same value.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeReadingsPresenter
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeWelcomePODPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerItemAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ReadingsViewHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.GraphsView
import kotlinx.android.synthetic.main.fragment_home_welcome_pod.view.*
import app.launch.PodSelectionLaunch
import app.model.Pod
import app.navigation.Navigator

class HomeWelcomePODFragment :
    BaseFragment<HomeWelcomePODPresenter, GraphsView>(), GraphsView {

    override val presenter: HomeWelcomePODPresenter by injector.instance()
    override val layoutResourceId = R.layout.fragment_home_welcome_pod
    override val fragmentModule = Kodein.Module {
        // A provider builds a new presenter on each lookup. It passes this fragment as the view
        // and takes every other dependency from the injector.
        bind<HomeWelcomePODPresenter>() with provider {
            HomeReadingsPresenter(
                view = this@HomeWelcomePODFragment,
                persistence = instance(),
                getCurrentUserUseCase = instance(),
                getReadingsUseCase = instance(),
                getReadingsProductionUseCase = instance(),
                getPODsUseCase = instance(),
                getSuppliesUseCase = instance(),
                getPODUseCase = instance(),
                savePODUseCase = instance(),
            )
        }
    }

    private var podSpinnerAdapter: PodSpinnerItemAdapter? = null
    private var podSpinnerMultisiteAdapter: PodSpinnerAdapter? = null

    private var itemSelectListener: MainActivityView? = null

    /**
     * Holds this fragment and is attached to the spinner only in updatePODView.
     */
    private var podSpinnerListener: AdapterView.OnItemSelectedListener =
        PodSpinnerItemSelectedListener(this)

    /**
     * Reads the spinner's current selection on every access. The view must exist and the spinner
     * must hold items of the type matching the flag; otherwise the !! or the cast throws.
     */
    val selectedPOD: Pod
        get() {
            val pod: Pod
            // The flag defaults to false, so the single-site item type is expected when the
            // preference is absent.
            if (PreferencesHolder.preferences.getBoolean("MULTISITE", false)) {
                val podMultisiteItem =
                    view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).selectedItem as PODSpinnerMultisiteItemView
                pod = podMultisiteItem.item
            } else {
                val podItem =
                    view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).selectedItem as PODSpinnerItemView
                pod = podItem.item
            }
            return pod
        }

    companion object {}

    /**
     * Listeners are set before the presenter is asked to start loading data.
     */
    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    private fun initListeners() {
        // Both links open the measures screen the same way, passing the selected POD's code as a
        // string. So they rely on selectedPOD at tap time.
        view!!.myreadings_link.setOnClickListener {
            Navigator.openMeasures(
                PodSelectionLaunch(
                    requireActivity(),
                    false,
                    selectedPOD.PED_POD.toString()
                )
            )
        }

        view!!.tv_load_charts_image_view.setOnClickListener {
            Navigator.openMeasures(
                PodSelectionLaunch(
                    requireActivity(),
                    false,
                    selectedPOD.PED_POD.toString()
                )
            )
        }
    }

    /**
     * With the flag off and three PODs, the spinner shows three items labelled by supply name and
     * POD code, and it stays enabled. With one POD it is disabled. An empty list hides the
     * spinner.
     */
    private fun updatePODView(pods: List<Pod>) {
        if (pods.isNotEmpty()) {
            if (PreferencesHolder.preferences.getBoolean("MULTISITE", false)) {
                // In multisite mode each item is labelled only by its POD code, with orEmpty
                // turning a null code into an empty label. The adapter gets null as its third
                // argument.
                podSpinnerMultisiteAdapter = PodSpinnerAdapter(ctx, pods.map {
                    PODSpinnerMultisiteItemView(
                        it.PED_POD.orEmpty(),
                        R.drawable.ic_pod_spinner,
                        it
                    )
                }.toMutableList(), null)
                view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).adapter = podSpinnerMultisiteAdapter
                view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).visibility = View.VISIBLE

            } else {
                // orEmpty turns a null supply name or POD code into an empty string.
                podSpinnerAdapter = PodSpinnerItemAdapter(ctx, pods.map {
                    PODSpinnerItemView(
                        it.PED_Nome_Fornitura.orEmpty(),
                        it.PED_POD.orEmpty(),
                        R.drawable.ic_pod_spinner,
                        it
                    )
                }.toMutableList())
                view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).adapter = podSpinnerAdapter
                view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).visibility = View.VISIBLE
                // With a single POD there is nothing to choose
                view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).isEnabled = podSpinnerAdapter?.count != 1
            }

        } else {
            view!!.findViewById<AppCompatSpinner>(R.id.sp_pods).visibility = View.GONE
        }
        // The selection listener is set in every branch, including the empty one, after any new
        // adapter is installed.
        view!!.findViewById<AppCompatSpinner>(R.id.sp_pods)
            .onItemSelectedListener = podSpinnerListener
    }

    override fun onPODList(pods: List<Pod>) {
        updatePODView(pods)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainActivityView; any other activity makes this
        // cast throw on attach.
        itemSelectListener = activity as MainActivityView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Forwards to the host activity captured in onAttach. Nothing happens while that reference is
     * null.
     */
    override fun hideLoadingFromFragment() {
        itemSelectListener?.apply {
            hideLoadingFromFragment()
        }
    }

    override fun showLoadingFromFragment() {
        itemSelectListener?.apply {
            showLoadingFromFragment()
        }
    }

    /**
     * Readings and the readings link are hidden first. Then retrieveInfoOrarieta picks the state:
     * false shows the loading text, true shows the charts link instead. A null pod or a
     * non-Boolean value leaves both views as they were.
     */
    override fun showLoadingPodReadings(pod: Pod?) {
        view!!.container_readings.visibility = View.GONE
        view!!.myreadings_link_layout.visibility = View.GONE
        val infoFlex = pod?.retrieveInfoOrarieta
        if (infoFlex is Boolean) {
            if (!infoFlex) {
                view!!.tv_loading_readings.visibility = View.VISIBLE
                view!!.load_charts_link_layout.visibility = View.GONE
            } else {
                view!!.load_charts_link_layout.visibility = View.VISIBLE
                view!!.tv_loading_readings.visibility = View.GONE
            }
        }
    }

    /**
     * Hides only the loading text; the other views are left to updatePODReadings.
     */
    override fun hideLoadingPodReadings() {
        view!!.tv_loading_readings.visibility = View.GONE
    }

    /**
     * Hands every readings view to ReadingsViewHelper, which sets their content and visibility for
     * this pod.
     */
    override fun updatePODReadings(pod: Pod?) {
        ReadingsViewHelper.setReadings(
            pod,
            view!!.container_readings,
            view!!.tv_no_readings,
            view!!.container_readings_data,
            view!!.pb_readings1,
            view!!.pb_readings2,
            view!!.pb_readings3,
            view!!.tv_value1,
            view!!.tv_value2,
            view!!.tv_value3,
            view!!.tv_title1,
            view!!.tv_title2,
            view!!.tv_title3,
            view!!.tv_title_readings,
            view!!.tv_info_readings,
            view!!.myreadings_link_layout,
            view!!.load_charts_link_layout
        )
    }

    override fun hideGraphs() {
        view!!.myreadings_link_layout.visibility = View.GONE
        view!!.load_charts_link_layout.visibility = View.GONE
    }

    /**
     * Shows a popup with a single OK button, with its title and message taken from the network
     * error string resources.
     */
    override fun showErrorDataAndClose() {
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_network_error),
            msg = getString(R.string.message_network_error),
            acceptText = "OK",
            showAccept = true,
        )
    }

}
