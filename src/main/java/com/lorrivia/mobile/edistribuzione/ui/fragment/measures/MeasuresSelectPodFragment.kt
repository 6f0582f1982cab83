/*
 * Shows a spinner of supply points (Pod) on the measures screens and passes each selection to the
 * host activity through MeasuresListener. Once the view exists, the fragment reads its arguments,
 * starts the presenter and then installs the spinner listener. The PodListView callback
 * displayPods builds one of two adapters, chosen by the multisite flag, and picks the first row to
 * select. That row is the pod chosen in the supply search if one was passed in, or otherwise the
 * activity's podSelectionFromHome. Loading indicators go to the activity, and the host activity
 * must implement MeasuresListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.measures

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import app.launch.ActivityLaunch
import app.model.Pod
import app.navigation.Navigator
import app.view2.PodListView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.presenter.measures.MeasuresSelectPodPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.measures.MeasuresSelectPodPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerItemAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SearchClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class MeasuresSelectPodFragment(
) : BaseFragment<MeasuresSelectPodPresenter, PodListView>(), PodListView, SearchClickListener {

    /**
     * Resolved through Kodein from the binding declared in fragmentModule.
     */
    override val presenter: MeasuresSelectPodPresenter by instance<MeasuresSelectPodPresenter>()

    private var podSpinnerAdapter: PodSpinnerItemAdapter? = null

    private var podSpinnerAdapterMultisite: PodSpinnerAdapter? = null

    /**
     * Stays -1 until a pod matching selectedPod is found among the displayed pods.
     */
    private var positionSelectedPOD = -1

    /**
     * Pod code passed in from the supply search; empty means none, so the home selection is used
     * instead.
     */
    private var selectedPod = ""

    private var isMultisite: Boolean = false

    private var itemSelectListener: MeasuresListener? = null

    override val fragmentModule = Kodein.Module {
        // The provider creates a presenter with this fragment as its view and three dependencies
        // taken from the surrounding container.
        bind<MeasuresSelectPodPresenter>() with provider { MeasuresSelectPodPresenterImpl(this@MeasuresSelectPodFragment, instance(), instance(), instance()) }
    }

    override val layoutResourceId: Int = R.layout.fragment_measures_selectpod

    // --------------------------------
    // DATA
    // --------------------------------
    private fun getSelectedPOD(): Pod {
        val podItem: Pod
        // The spinner's item type depends on which adapter displayPods installed, so this cast has
        // to follow the same isMultisite flag.
        if (!isMultisite) {
            val podItemView = (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).selectedItem as PODSpinnerItemView)
            podItem = podItemView.item
        } else {
            val podItemView = (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).selectedItem as PODSpinnerMultisiteItemView)
            podItem = podItemView.item
        }
        return podItem
    }

    /**
     * Scans every spinner row for one whose pod code equals myString; with codes [A, B], B gives 1
     * and C gives 0, and a null myString also gives 0.
     */
    private fun getIndex(myString: String?): Int {

        val nSpinnerItem: Int = view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).count

        for (i: Int in 0 until nSpinnerItem) {

            if (!isMultisite) {
                val spinnerItem: PODSpinnerItemView = (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).getItemAtPosition(i) as PODSpinnerItemView)
                if (spinnerItem.pod == myString) {
                    return i
                }
            } else {
                val spinnerItem = (view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).getItemAtPosition(i) as PODSpinnerMultisiteItemView)
                if (spinnerItem.pod == myString) {
                    return i
                }
            }
        }

        return 0
    }

    /**
     * The index found in pods equals the spinner row because the adapter lists are mapped from
     * pods in the same order.
     */
    private fun getPositionSelectedPODFromSearchSupplies(pods: List<Pod>) {
        if (selectedPod.isNotEmpty()) {
            for (index in pods.indices) {
                val pod = pods[index]
                if (pod.PED_POD == selectedPod) {
                    positionSelectedPOD = index
                    break
                }
            }
        }
    }

    private fun init() {
        initData()
        initListeners()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initData() {

        // A null argument becomes an empty string, which makes displayPods fall back to the home
        // selection.
        selectedPod = requireArguments().getString(KEY_SELECTED_POD) ?: ""
        isMultisite = requireArguments().getBoolean(MULTISITE, false)
        // Arguments are read first because displayPods depends on selectedPod and isMultisite.
        presenter.onViewStartReady()
    }

    // --------------------------------
    // LISTENERS
    // --------------------------------
    private fun initListeners() {
        // Selection and no selection both send the current spinner item to the activity through
        // getSupplyByPod.
        view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                itemSelectListener?.getSupplyByPod(getSelectedPOD())
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                itemSelectListener?.getSupplyByPod(getSelectedPOD())
            }
        }
    }

    // --------------------------------
    // VIEW
    // --------------------------------
    override fun displayPods(pods: List<Pod>) {
        if (pods.isNotEmpty()) {
            // Runs before the adapters are set so that positionSelectedPOD is ready for the shared
            // setSelection below.
            getPositionSelectedPODFromSearchSupplies(pods)
            if (!isMultisite) {
                podSpinnerAdapter = PodSpinnerItemAdapter(ctx, pods.map {
                    PODSpinnerItemView(
                        name = it.PED_Nome_Fornitura ?: "", pod = it.PED_POD ?: "", iconResId = R.drawable.ic_enel_logo, item = it
                    )
                }.toMutableList())
                with(ViewIdentifiers.sp_pods) {
                    view!!.findViewById<AppCompatSpinner>(this).adapter = podSpinnerAdapter
                    view!!.findViewById<AppCompatSpinner>(this).setSelection(getIndex(
                        (requireActivity() as MeasuresListener).podSelectionFromHome)
                    )
                    // With exactly one pod there is nothing to switch to, so the spinner is
                    // disabled; with two or more it stays enabled.
                    view!!.findViewById<AppCompatSpinner>(this).isEnabled = !(podSpinnerAdapter != null && podSpinnerAdapter!!.count == 1)
                }
            } else {
                // Multisite rows receive this fragment as SearchClickListener, so onSearchClick
                // handles their search action.
                podSpinnerAdapterMultisite = PodSpinnerAdapter(ctx, pods.map {
                    PODSpinnerMultisiteItemView(
                        pod = it.PED_POD ?: "", iconResId = R.drawable.ic_enel_logo, item = it
                    )
                }.toMutableList(), this)
                view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).adapter = podSpinnerAdapterMultisite
            }
            // Runs in both modes and overrides the single-site selection above, so a pod from the
            // supply search takes priority over the home selection.
            with(ViewIdentifiers.sp_pods) {
                view!!.findViewById<AppCompatSpinner>(this).apply {
                    setSelection(
                        if (selectedPod.isEmpty()) {
                            getIndex((requireActivity() as MeasuresListener).podSelectionFromHome)
                        } else {
                            positionSelectedPOD
                        }
                    )
                }
            }
            view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).visibility = View.VISIBLE
        } else {
            // With no pods the spinner is hidden and an error message is shown instead.
            view!!.findViewById<AppCompatSpinner>(ViewIdentifiers.sp_pods).visibility = View.GONE
            showNoPODsErrorOnReadings()
        }
    }

    override fun showErrorDataAndClose() {
        // Shows a cancelable network error popup with a single OK button.
        PopupDialogUtils.showPopup(ctx, title = getString(R.string.title_network_error), msg = getString(R.string.message_network_error),
            acceptText = "OK",
            cancelable = true,
            showAccept = true
        )
    }

    override fun hideLoading() {
        // Does nothing until onAttach has set the listener.
        itemSelectListener?.hideLoadingFromFragment()
    }

    override fun showLoading() {
        itemSelectListener?.showLoadingFromFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

       // The cast throws if the host activity does not implement MeasuresListener.
       itemSelectListener = activity as MeasuresListener
    }

    override fun onSearchClick() {
        // Opens the supply search and passes the string "measures" to Navigator.
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()), "measures")
    }

    companion object {
        private const val KEY_SELECTED_POD = "KEY_SELECTED_POD"
        private const val MULTISITE = "MULTISITE"

        /**
         * initData reads these values back under the same keys.
         */
        fun newInstance(multisite: Boolean, selectedPod: String?) = MeasuresSelectPodFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean(MULTISITE, multisite)
                bundle.putString(KEY_SELECTED_POD, selectedPod)
                arguments = bundle
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init runs only now because it looks up the spinner through the inflated view.
        init()
    }
}
