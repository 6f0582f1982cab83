/*
 * Shows a spinner of PODs for the GSE/Terna flow and fills it from a presenter that Kodein builds
 * with this fragment as its view. After the view is created, init reads the preselected POD and
 * the multisite flag from the arguments, starts the presenter and attaches the item-selected
 * listener. The presenter answers through displayPods. That method picks one of two item types and
 * adapters based on the multisite flag, and every later cast of a spinner item must match that
 * same flag. Loading state is passed to the host activity, which must implement GSETernaListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import app.launch.ActivityLaunch
import app.model.Pod
import app.navigation.Navigator
import app.view2.PodDisplayView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GseTernaView
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.PodSelectionPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerItemAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SearchClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class GSETernaSelectPodFragment : BaseFragment<GseTernaView, PodDisplayView>(), PodDisplayView,
    SearchClickListener {

    companion object {

        /**
         * Argument key holding the POD code to preselect; a missing value is read as an empty
         * string.
         */
        private const val KEY_SELECTED_POD = "KEY_SELECTED_POD"
        /**
         * Argument key for the boolean that selects the multisite item type and adapter.
         */
        private const val MULTISITE = "MULTISITE"

    }

    override val presenter: GseTernaView by instance()

    override val layoutResourceId = R.layout.fragment_custom_select_pod
    /**
     * Each request gets a new PodSelectionPresenter. It is given this fragment as its view plus
     * three dependencies resolved from Kodein.
     */
    override val fragmentModule = Kodein.Module {
        bind<GseTernaView>() with provider {
            PodSelectionPresenter(
                this@GSETernaSelectPodFragment,
                instance(),
                instance(),
                instance()
            )
        }
    }

    private var podSpinnerAdapter: PodSpinnerItemAdapter? = null

    private var isMultisite = false

    private var podSpinnerAdapterMultisite: PodSpinnerAdapter? = null

    var itemSelectListener: GSETernaListener? = null

    /**
     * Index of selectedPOD in the last list shown. It stays -1 when selectedPOD is empty or not in
     * the list.
     */
    private var selectedPODPosition: Int = -1
    private var selectedPOD:String =""


    /**
     * Returns the Pod wrapped by the current spinner item. The cast only holds if isMultisite
     * still matches the adapter set in displayPods.
     */
    fun getSelectedPOD(): Pod {
        return if (!isMultisite) {
            val singleSelectedPod =
                (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).selectedItem as PODSpinnerItemView)
                    .item
            singleSelectedPod
        } else {
            val singleSelectedPodMultisite =
                (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).selectedItem as PODSpinnerMultisiteItemView)
                    .item
            return singleSelectedPodMultisite
        }
    }

    // Position of the given POD in the spinner, or 0 if it is not there
    private fun getIndex(myString: String): Int {
        val count = view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).count
        // Returns the first match. For example, items with pods "A", "B", "C" and argument "B"
        // give 1.
        for (i in 0 until count) {
            if (!isMultisite) {
                val elemnet =
                    view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods)
                        .getItemAtPosition(i) as PODSpinnerItemView
                if (elemnet.pod == myString) {
                    return i
                }
            } else {
                val elemnet =
                    view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods)
                        .getItemAtPosition(i) as PODSpinnerMultisiteItemView
                if (elemnet.pod == myString) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Finds the first pod whose PED_POD equals selectedPOD. When nothing matches, the previous
     * position is kept.
     */
    private fun getPositionSelectedPODFromSearchSupplies(pods:List<Pod>) {

        if(selectedPOD.isNotEmpty()){

            for((index ,pod) in pods.withIndex()){
                if(pod.PED_POD == selectedPOD){
                    selectedPODPosition = index;
                    break;
                }
            }
        }
    }

    private fun init() {
        initData()
        initListeners()

    }


    private fun initData() {

        selectedPOD = requireArguments().getString(KEY_SELECTED_POD) ?: ""
        // Read before the presenter starts, because displayPods chooses the adapter from this
        // flag.
        isMultisite = requireArguments().getBoolean(MULTISITE, false)

        presenter.onViewStartReady()
    }

    private fun initListeners() {

        // SelectPodItemListener gets this fragment, so it reacts to selections made here and to
        // the ones the user makes.
        view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).onItemSelectedListener =
            SelectPodItemListener(
                this
            )

    }

    override fun displayPods(pods: List<Pod>) {

        if (pods.isNotEmpty()) {

            // Computed before the adapters are built, so the selection step further down can use
            // it.
            getPositionSelectedPODFromSearchSupplies(pods)

            if (!isMultisite) {

                // Each item carries the supply name and POD code, with null fields turned into
                // empty strings, plus the Pod itself.
                val data = ArrayList<PODSpinnerItemView>(pods.size)
                for (pod in pods) {
                    data.add(
                        PODSpinnerItemView(
                            pod.PED_Nome_Fornitura ?: "",
                            pod.PED_POD ?: "",
                            R.drawable.line,
                            pod
                        )
                    )
                }
                podSpinnerAdapter = PodSpinnerItemAdapter(ctx, data.toMutableList())

                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).adapter =
                    podSpinnerAdapter
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).setSelection(
                    getIndex(
                        (requireActivity() as GSETernaListener).podSelectionFromHome
                    )
                )
                // The spinner is disabled when it holds exactly one POD, since there is nothing to
                // choose.
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods)
                    .setEnabled(!(podSpinnerAdapter != null && podSpinnerAdapter!!.count == 1))
            } else {

                val data = ArrayList<PODSpinnerMultisiteItemView>(pods.size)
                for (pod in pods) {
                    data.add(
                        PODSpinnerMultisiteItemView(
                            pod.PED_POD ?: "",
                            R.drawable.line,
                            pod
                        )
                    )
                }
                // This fragment is passed as the SearchClickListener, which lets the multisite
                // adapter trigger onSearchClick.
                podSpinnerAdapterMultisite = PodSpinnerAdapter(ctx, data.toMutableList(), this)
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).adapter =
                    podSpinnerAdapterMultisite

            }

            // With no preselected POD, the selection follows the POD chosen on the home screen.
            // Otherwise it uses the position found by the search. For example, selectedPOD
            // matching the third pod selects index 2.
            if(selectedPOD.isEmpty()) {
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).setSelection(
                getIndex(
                    (requireActivity() as GSETernaListener).podSelectionFromHome
                ))
            }
            else {
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).setSelection(
                    selectedPODPosition
                )
            }

            view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).visibility =
                View.VISIBLE

        } else {
            // An empty list hides the spinner and shows the no-POD error.
            view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).visibility =
                View.GONE
            showNoPODsErrorOnReadings()
        }
    }

    override fun hideLoading() {
        itemSelectListener?.hideLoadingFromFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a ClassCastException if the host activity does not implement GSETernaListener.
        itemSelectListener = activity as GSETernaListener
    }

    override fun onSearchClick() {
        // Opens the supply search screen and passes "GSETerna" as its origin.
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()), "GSETerna")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun showErrorDataAndClose() {
        // Shows the network-error popup with a single "OK" button.
        PopupDialogUtils.showPopup(ctx, false, getString(R.string.title_network_error),
            getString(R.string.message_network_error), "OK", null, null, true)
    }

    override fun showLoading() {
       itemSelectListener?.showLoadingFromFragment()
    }
}
