/*
 * Shows a spinner of the user's supply points (Pod) for an open meter plan request and passes the
 * send press to the host activity. Once the view exists, init reads the arguments set by
 * newInstance and asks the presenter, which Kodein binds to an OpenMeterPlanPodsPresenter, to
 * start. The presenter then calls back into displayPods or showErrorDataAndClose. The isMultisite
 * flag picks which item view type and adapter fill the spinner, and every later read casts items
 * to that same type. The host activity must implement OpenMeterPlanListener, because onAttach and
 * displayPods cast it to that type.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import app.launch.ActivityLaunch
import app.model.Pod
import app.navigation.Navigator
import app.view2.OpenMeterPlanPODView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan.OpenMeterPlanPODPresenter
import com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan.OpenMeterPlanPodsPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OpenMeterPlanListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerItemAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SearchClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class OpenMeterPlanPODFragment : BaseFragment<OpenMeterPlanPODPresenter, OpenMeterPlanPODView>(), OpenMeterPlanPODView, SearchClickListener {

    override val presenter: OpenMeterPlanPODPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_open_meter_plan_pod
    /**
     * The provider binding builds a new OpenMeterPlanPodsPresenter on each lookup, with this
     * fragment as its view and six more dependencies from the enclosing Kodein container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<OpenMeterPlanPODPresenter>() with provider {
            OpenMeterPlanPodsPresenter(this@OpenMeterPlanPODFragment,
                    instance(), instance(), instance(), instance(), instance(), instance())
        }
    }

    /**
     * Set from the host activity in onAttach; the open button forwards its press through it.
     */
    internal var itemSelectListener: OpenMeterPlanListener? = null

    private var podSpinnerAdapter: PodSpinnerItemAdapter? = null
    private var podSpinnerAdapterMultisite: PodSpinnerAdapter? = null

    /**
     * Holds the KEY_SELECTED_POD argument, or an empty string when that argument is absent or
     * null.
     */
    private var selectedPOD: String = ""
    private var isMultisite: Boolean = false
    /**
     * Stays -1 unless a Pod whose code matches selectedPod is found in a list passed to
     * displayPods.
     */
    private var selectedPODPosition: Int = -1
    private var selectedPod: Pod? = null

    /**
     * Casts the current spinner item to the item type that matches isMultisite; the cast throws if
     * no item is selected, and view!! throws if the view is gone.
     */
    internal fun getSelectedPOD(): Pod {
        return if(!isMultisite){
            (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).selectedItem as PODSpinnerItemView).item
        }else{
            (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).selectedItem as PODSpinnerMultisiteItemView).item
        }
    }

    // Position of the spinner item whose POD equals myString, or 0 if none matches.
    private fun getIndex(myString: String): Int {
        // Starting at 0 makes an unmatched code fall back to the first item: with items "A" and
        // "B", searching for "C" returns 0.
        var index = 0

        val spinner = view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods)
        for (i in 0 until spinner.count) {
            // The cast must match the item type that displayPods chose for the current mode, or it
            // throws ClassCastException.
            if(!isMultisite) {
                if ((view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).getItemAtPosition(i) as PODSpinnerItemView).pod == myString) {
                    index = i
                    break
                }
            }else{
                if ((view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).getItemAtPosition(i) as PODSpinnerMultisiteItemView).pod == myString) {
                    index = i
                    break
                }
            }
        }

        return index
    }

    // Stores the position of selectedPod within pods, matched by its POD code.
    private fun getPositionSelectedPODFromSearchSupplies(pods: List<Pod>) {
        // If selectedPod is null or no code matches, selectedPODPosition keeps its previous value.
        if (selectedPod != null) {
            for (i in pods.indices) {
                if (pods[i].PED_POD == selectedPod!!.PED_POD) {
                    selectedPODPosition = i
                    break
                }
            }
        }
    }

    private fun init() {
        initData()
        initListeners()
    }

    /**
     * Must set isMultisite before the presenter calls displayPods, because displayPods and every
     * spinner read branch on it; onViewStartReady is what makes the presenter start.
     */
    private fun initData() {
        // orEmpty turns a missing or null argument into an empty string.
        selectedPOD = requireArguments().getString(KEY_SELECTED_POD).orEmpty()
        isMultisite = requireArguments().getBoolean(MULTISITE, false)

        (presenter as OpenMeterPlanPodsPresenter).onViewStartReady()

    }

    private fun initListeners() {
        // The spinner reports item selections to a PodSelectionListener that is given this
        // fragment.
        view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).onItemSelectedListener = PodSelectionListener(this)
        // The safe call makes the press do nothing if no listener was attached.
        view!!.findViewById<Button>(ViewIdentifiers.buttonOpenMeterPlan).setOnClickListener {
            itemSelectListener?.onSendOpenMeterPlanPress()
        }

    }

    /**
     * Hides the POD section, the bottom text and the send button, leaving only the error text
     * visible.
     */
    internal fun podNotSupported() {
        view!!.findViewById<LinearLayout>(ViewIdentifiers.ly_pod).visibility = View.GONE
        view!!.findViewById<TextView>(ViewIdentifiers.bottom_text).visibility = View.GONE
        view!!.findViewById<Button>(ViewIdentifiers.buttonOpenMeterPlan).visibility = View.GONE
        view!!.findViewById<TextView>(ViewIdentifiers.error_text).visibility = View.VISIBLE
    }

    /**
     * Shows a dismissable popup; pressing OK hands control to an OpenMeterPlanAcceptListener built
     * with this fragment.
     */
    private fun showErrorAndGoBack() {
        PopupDialogUtils.showPopup(ctx,
                title = getString(R.string.title_attention),
                msg = getString(R.string.service_not_available),
                acceptText = getString(android.R.string.ok),
                cancelable = true,
                acceptedListener = OpenMeterPlanAcceptListener(this),
                showAccept = true
        )
    }

    /**
     * A non-empty list fills the spinner, restores a selection and shows it; an empty list hides
     * the spinner and opens the service-unavailable popup instead.
     */
    override fun displayPods(pods: List<Pod>) {
        if (pods.isNotEmpty()) {
            getPositionSelectedPODFromSearchSupplies(pods)
            if (!isMultisite) {
                // A null name or code becomes an empty string, so each item view always gets
                // non-null text.
                val list = pods.map { pod ->
                    PODSpinnerItemView(pod.PED_Nome_Fornitura ?: "", pod.PED_POD ?: "", R.drawable.ic_pod_list_item, pod)
                }.toMutableList()

                podSpinnerAdapter = PodSpinnerItemAdapter(ctx, list)

                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).apply {
                    adapter = podSpinnerAdapter

                    // With exactly one POD there is nothing to choose, so the spinner is disabled;
                    // with two or more it stays enabled.
                    isEnabled = podSpinnerAdapter?.count != 1
                }

            } else {
                val list = pods.map { pod ->
                    PODSpinnerMultisiteItemView(pod.PED_POD ?: "", R.drawable.ic_pod_list_item, pod)
                }.toMutableList()

                // The multisite adapter also gets this fragment as its SearchClickListener, so the
                // list can trigger onSearchClick.
                podSpinnerAdapterMultisite = PodSpinnerAdapter(ctx, list, this)
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).adapter = podSpinnerAdapterMultisite
            }

            // With no selectedPod, the first selection is the item whose code matches the
            // activity's home selection, or position 0 when getIndex finds no match.
            if (selectedPod == null) {
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).setSelection(getIndex((requireActivity() as OpenMeterPlanListener).getPodSelectionFromHome()))
            } else {
                // Otherwise it uses the position that getPositionSelectedPODFromSearchSupplies
                // computed earlier in this call.
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).setSelection(selectedPODPosition)
            }

            view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).visibility = View.VISIBLE
        } else {
            view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).visibility = View.GONE
            showErrorAndGoBack()
        }
    }

    /**
     * This network-error popup has no accept listener, so pressing OK only dismisses it.
     */
    override fun showErrorDataAndClose() {
        PopupDialogUtils.showPopup(ctx,
                title = getString(R.string.title_network_error),
                msg = getString(R.string.message_network_error),
                acceptText = "OK",
                cancelable = true,
                showAccept = true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is null or does not implement
        // OpenMeterPlanListener.
        itemSelectListener = activity as OpenMeterPlanListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs only here because it and the presenter callbacks it triggers look up views
        // through view!!.
        init()
    }

    override fun onSearchClick() {
        // Starts the supply search screen from the current activity through Navigator, passing the
        // string "openMeter".
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()), "openMeter")
    }

    companion object {
        private const val MULTISITE = "MULTISITE"
        private const val KEY_SELECTED_POD = "KEY_SELECTED_POD"

        /**
         * selectedPOD may be null; initData then reads it back as an empty string.
         */
        fun newInstance(isMultisite: Boolean, selectedPOD: String?): OpenMeterPlanPODFragment {
            val fragment = OpenMeterPlanPODFragment()
            val bundle = Bundle()
            bundle.putBoolean(MULTISITE, isMultisite)
            bundle.putString(KEY_SELECTED_POD, selectedPOD)
            fragment.arguments = bundle
            return fragment
        }
    }
}
