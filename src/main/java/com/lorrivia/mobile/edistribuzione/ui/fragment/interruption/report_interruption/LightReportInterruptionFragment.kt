/*
 * Lets the user report an outage by typing a POD code or by picking one from a saved rubric of up
 * to five entries. The Kodein module builds the presenter with this fragment as its view. On view
 * creation, init creates the adapter and notifies the presenter, then loads the stored rubric to
 * choose between the list and the manual entry form, then wires the click and text listeners. POD
 * lookups go to the presenter. Results, loading state and rubric editing are forwarded to the host
 * activity, which must implement OutageReportView or each cast throws ClassCastException.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.LightReportInterruptionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.LightReportInterruptionPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.adapter.PODRubricListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodRubricAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import app.response.GetOutagesInfoResponseData
import app.view2.PodInformationView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class LightReportInterruptionFragment(
) : BaseFragment<LightReportInterruptionPresenter, PodInformationView>(), PodInformationView, PODRubricListener {

    companion object {}

    /**
     * Bound with provider, so every lookup of the presenter builds a new
     * LightReportInterruptionPresenterImpl wired to this fragment and to injected persistence and
     * use cases.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<LightReportInterruptionPresenter>() with provider {
            LightReportInterruptionPresenterImpl(
                view = this@LightReportInterruptionFragment,
                persistence = instance(),
                getCurrentUserUseCase = instance(),
                getOutagesInfoUseCase = instance()
            )
        }
    }

    override val layoutResourceId: Int = R.layout.fragment_light_report_interruption
    /**
     * Resolved through the injector delegate, so the presenter is obtained on first access rather
     * than at construction.
     */
    override val presenter: LightReportInterruptionPresenter by injector.instance()
    /**
     * Assigned in initData, which runs before initRecyclerView and any click handler can read it;
     * touching it before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var podRubricAdapter: PodRubricAdapter

    override fun showPODInformation(pod: String, responseCode: Int, getOutagesInfoResponse: GetOutagesInfoResponseData) {
        (requireActivity() as OutageReportView).showPODInformation(pod, responseCode, getOutagesInfoResponse)
    }

    /**
     * Hides the keyboard and locks orientation before deciding whether the rubric can take one
     * more entry.
     */
    fun onSaveInRubricClick(view: View) {
        KeyboardUtils.hideKeyboard(this)
        ScreenOrientation.lockOrientation(this, true)
        // The rubric holds at most five PODs: with four items the editor opens in add mode (false,
        // blank name, current field text); with five the user gets the max-PODs popup instead.
        if (podRubricAdapter.itemCount < 5) {
            (requireActivity() as OutageReportView).openPODRubric(
                false,
                "",
                requireView().findViewById<EditText>(R.id.txt_data_pod).text.toString()
            )
        } else {
            PopupDialogUtils.showPopup(
                ctx,
                false,
                getString(R.string.title_attention),
                getString(R.string.rubric_max_pods),
                getString(android.R.string.ok),
                showAccept = true
            )
        }
    }

    /**
     * Switches the screen from the saved list back to manual POD entry.
     */
    fun onAddRubricClick(view: View) {
        hidePODRubricItems()
    }


    /**
     * Hides the rubric list and its header, shows the POD entry field, its prefix and action
     * buttons, and hides btn_add because the form is already in entry mode.
     */
    private fun hidePODRubricItems() {
        requireView().findViewById<TextView>(R.id.rubric_tv).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.horizontal_decor_view).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.rubric_description).setVisibility(View.GONE)
        requireView().findViewById<RecyclerView>(R.id.rubric_recycler_view).setVisibility(View.GONE)

        requireView().findViewById<TextView>(R.id.txt_title_pod).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.pod_prefix).setVisibility(View.VISIBLE)
        requireView().findViewById<EditText>(R.id.txt_data_pod).setVisibility(View.VISIBLE)
        requireView().findViewById<LinearLayout>(R.id.buttons_layout).setVisibility(View.VISIBLE)


        requireView().findViewById<LinearLayout>(R.id.bottom_layout).setVisibility(View.VISIBLE)
        requireView().findViewById<Button>(R.id.btn_add).setVisibility(View.GONE)

    }

    /**
     * Exact inverse of hidePODRubricItems: shows the saved list and btn_add, hides the manual
     * entry form.
     */
    private fun showPODRubricItems() {
        requireView().findViewById<TextView>(R.id.rubric_tv).setVisibility(View.VISIBLE)
        requireView().findViewById<View>(R.id.horizontal_decor_view).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.rubric_description).setVisibility(View.VISIBLE)
        requireView().findViewById<RecyclerView>(R.id.rubric_recycler_view).setVisibility(View.VISIBLE)

        requireView().findViewById<TextView>(R.id.txt_title_pod).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.pod_prefix).setVisibility(View.GONE)
        requireView().findViewById<EditText>(R.id.txt_data_pod).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.buttons_layout).setVisibility(View.GONE)

        requireView().findViewById<LinearLayout>(R.id.bottom_layout).setVisibility(View.GONE)
        requireView().findViewById<Button>(R.id.btn_add).setVisibility(View.VISIBLE)
    }

    override fun showLoading() {
        (requireActivity() as OutageReportView).showLoading()
    }

    override fun hideLoading() {
        (requireActivity() as OutageReportView).hideLoading()
    }

    override fun goToHome() {
        (requireActivity() as OutageReportView).goToHome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after super.onViewCreated, because every helper reaches widgets through
        // requireView().
        init()
    }

    /**
     * The order matters: initData must create podRubricAdapter before initView fills it, and
     * listeners are attached last.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initListeners() {

        // The watcher is given this fragment so it can react to edits of the POD field.
        requireView().findViewById<EditText>(R.id.txt_data_pod)
            .addTextChangedListener(PodTextWatcher(this))
        requireView().findViewById<Button>(R.id.btn_continue)
            .setOnClickListener { onContinueClick(it) }

        requireView().findViewById<TextView>(R.id.save_in_rubric)
            .setOnClickListener { onSaveInRubricClick(it) }

        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener { onAddRubricClick(it) }
    }


    private fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView() {

        // An empty stored rubric opens the manual entry form; any saved entry shows the list
        // first. The adapter is filled in both cases.
        val podRubric = PodRubricStore.getCurrentRubric(ctx)

        if (podRubric.isEmpty()) {
            hidePODRubricItems()
        } else {
            showPODRubricItems()
        }
        podRubricAdapter.replace(podRubric)
        val rubricRecyclerView = requireView().findViewById<RecyclerView>(R.id.rubric_recycler_view)
        rubricRecyclerView.adapter = podRubricAdapter
        rubricRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.splitter)
        // The non-null assertion throws if the splitter drawable cannot be loaded.
        dividerItemDecoration.setDrawable(drawable!!)
        rubricRecyclerView.addItemDecoration(dividerItemDecoration)
        // Loading is cleared once the list is set up, after the presenter was notified in
        // initData.
        hideLoading()
    }

    private fun initData() {
        podRubricAdapter = PodRubricAdapter(this)
        // Called after the adapter exists, so presenter callbacks can rely on it.
        presenter.onViewStartReady()
    }

    override fun onPODClick(podRubricItemView: PODRubricItemView) {
        KeyboardUtils.hideKeyboard(this)
        // Clears any typed text so only the POD from the tapped rubric entry is sent to the
        // presenter.
        requireView().findViewById<EditText>(R.id.txt_data_pod).setText("")
        presenter.onPODSelected(podRubricItemView.pod)
    }

    /**
     * Opens the rubric editor in edit mode, prefilled with the entry's name and POD.
     */
    override fun onPODEdit(podRubricItemView: PODRubricItemView, position: Int) {
        (requireActivity() as OutageReportView).openPODRubric(
            true,
            podRubricItemView.name,
            podRubricItemView.pod
        )
    }

    fun onContinueClick(view: View) {
        KeyboardUtils.hideKeyboard(this)

        // The POD is the prefix string resource followed by the typed digits; with a hypothetical
        // prefix "AB" and input "123" the presenter receives "AB123".
        val pod = resources.getString(R.string.pod_prefix) + requireView().findViewById<EditText>(R.id.txt_data_pod).text
        // The field is cleared after its value is read, so returning to this screen starts empty.
        requireView().findViewById<EditText>(R.id.txt_data_pod).setText("")

        ScreenOrientation.lockOrientation(this, true)

        // Orientation is locked before the lookup starts; the result comes back through
        // showPODInformation.
        presenter.onPODSelected(pod)
    }
}
