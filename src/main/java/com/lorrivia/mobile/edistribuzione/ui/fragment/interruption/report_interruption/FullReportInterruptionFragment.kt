/*
 * Shows a logged-in user's PODs in a spinner, then shows the outage information for the chosen POD
 * as a list of text rows, and offers a report. onViewCreated reads the arguments and builds the
 * row adapter before it starts the presenter. The presenter then calls back through
 * HomePodListView: showPods fills the spinner, and initRecyclerView or productionPODCase fill the
 * rows. initRecyclerView also stores the holder's name, surname and holder flag. onReportClick
 * reads those values later, together with the POD selected at click time.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launch.ActivityLaunch
import app.model.Pod
import app.navigation.Navigator
import app.response.GetOutagesInfoResponseData
import app.view2.HomePodListView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.FullReportInterruptionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.FullReportInterruptionPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerItemAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SearchClickListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.content.ContextCompat

/**
 * Report flow for FULL users: the user's PODs in a spinner, the outage information of the chosen
 * one and the way on to the report (the counterpart of FullVerifyInterruptionFragment).
 */
class FullReportInterruptionFragment : BaseFragment<FullReportInterruptionPresenter, HomePodListView>(),
    HomePodListView, SearchClickListener {

    /**
     * The presenter comes from Kodein through fragmentModule, with this fragment as its view and
     * seven more dependencies taken from the injector.
     */
    override val presenter: FullReportInterruptionPresenter by instance()
    override val layoutResourceId: Int = R.layout.full_verify_interruption_fragment
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<FullReportInterruptionPresenter>() with provider {
            FullReportInterruptionPresenterImpl(
                this@FullReportInterruptionFragment,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * This is created in onViewCreated, so a row callback that ran before that point would throw.
     */
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    /**
     * This is read only once, to place the spinner's first selection.
     */
    private var selectedPOD: String = ""
    /**
     * name, surname, message and isHolder stay empty or false until initRecyclerView runs, and
     * onReportClick reads them.
     */
    private var name: String = ""
    private var surname: String = ""
    private var message: String = ""
    private var isHolder = false
    /**
     * Today's date as day/month/four-digit year. Locale.ROOT keeps the digits and separators the
     * same on every device.
     */
    var date: String = ""
    /**
     * This picks the spinner adapter and item type, and onReportClick must cast the selected item
     * to the matching type.
     */
    var isMultisite: Boolean = false

    companion object {
        private const val KEY_SELECTED_POD = "KEY_SELECTED_POD"
        private const val MULTISITE = "MULTISITE"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing MULTISITE key gives false and a missing POD gives an empty string, but a
        // fragment with no arguments at all throws.
        isMultisite = requireArguments().getBoolean(MULTISITE)
        selectedPOD = requireArguments().getString(KEY_SELECTED_POD) ?: ""
        date = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date())
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
        // This comes last, because the presenter's callbacks use the adapter and the date.
        presenter.onViewStartReady()
    }

    override fun showPods(podlist: List<Pod>) {
        // Without PODs of their own the user reports on a POD they type in.
        if (podlist.isEmpty()) {
            (requireActivity() as OutageReportView).showLightReportInterruption()
            return
        }
        // The link to report for someone else's POD is set up only when the user has PODs.
        addClickableText()
        val spinner = requireView().findViewById<AppCompatSpinner>(R.id.sp_pods)
        if (!isMultisite) {
            // A null supply name or POD becomes an empty string.
            spinner.adapter = PodSpinnerItemAdapter(ctx, podlist.map {
                PODSpinnerItemView(it.PED_Nome_Fornitura ?: "", it.PED_POD ?: "", R.drawable.ic_img_supply_light, it)
            }.toMutableList())
            // A single POD leaves nothing to choose, so the spinner is turned off.
            spinner.isEnabled = podlist.size != 1
        } else {
            // This adapter also gets this fragment as its SearchClickListener, which leads to
            // onSearchClick.
            spinner.adapter = PodSpinnerAdapter(ctx, podlist.map {
                PODSpinnerMultisiteItemView(it.PED_POD ?: "", R.drawable.ic_img_supply_light, it)
            }, this)
        }
        // indexOfFirst gives -1 when the POD is not found. coerceAtLeast then turns that into 0,
        // the first entry. For example, with [A, B], "B" selects 1, and "" selects 0.
        spinner.setSelection(podlist.indexOfFirst { it.PED_POD == selectedPOD }.coerceAtLeast(0))
        spinner.onItemSelectedListener = PodSpinnerItemSelectedListener(this)
        // One listener class serves all three buttons, and the integer passed to it tells them
        // apart.
        requireView().findViewById<Button>(R.id.home_btn).setOnClickListener(FullReportInterruptionClickListener(this, 0))
        requireView().findViewById<TextView>(R.id.annulla_btn).setOnClickListener(FullReportInterruptionClickListener(this, 1))
        requireView().findViewById<AppCompatButton>(R.id.report_btn).setOnClickListener(FullReportInterruptionClickListener(this, 2))
    }

    private fun addClickableText() {
        val textToSpan =
            SpannableString("Vuoi segnalare un'interruzione relativa ad una fornitura non intestata a te? Puoi farlo qui.")
        // "Puoi farlo qui" is the link; the final period stays plain.
        val start = textToSpan.indexOf("Puoi farlo qui")
        // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of the span does not join the link.
        textToSpan.setSpan(ShowLightReportSpan(this), start, start + "Puoi farlo qui".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.textLinked).apply {
            text = textToSpan
            // Without LinkMovementMethod, a tap on the span would not reach its click handler.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun initRecyclerView(fullname: String, outagesInfo: GetOutagesInfoResponseData) {
        name = outagesInfo.firstNamePOD ?: ""
        surname = outagesInfo.lastNamePOD ?: ""
        message = outagesInfo.message ?: ""
        isHolder = outagesInfo.isHolder ?: false

        // Clearing first keeps rows from piling up when a new POD is chosen.
        simpleRecyclerViewAdapter.clear()
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "DATA: $date", null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "POD: $fullname", null))
        // The address is trimmed, so an address made only of spaces adds no row.
        val address = outagesInfo.addressPOD?.trim() ?: ""
        if (address.isNotEmpty()) {
            simpleRecyclerViewAdapter.add(SimpleListItemView(null, "INDIRIZZO: $address", null))
        }
        // MT wins over inactive, inactive over VIP; only those three block the report.
        when {
            outagesInfo.isMT == true -> {
                simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, "La fornitura selezionata risulta di Media Tensione. Per segnalare un disservizio occorre chiamare il numero 800 555 dopo aver verificato che non sia scattato l'interruttore del contatore."))
                showFooter(false, false)
            }
            outagesInfo.isInactive == true -> {
                simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, "La fornitura selezionata risulta non attiva. Per riattivarla, puoi rivolgerti ad un venditore a tua scelta."))
                showFooter(false, false)
            }
            outagesInfo.isVip == true -> {
                // A non-empty message comes first on its own line. Here both report and cancel
                // stay visible.
                simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, (if (message.isNotEmpty()) "$message\n" else "") + "Per la fornitura selezionata ti consigliamo di contattare il numero verde 800.555 per una gestione preferenziale."))
                showFooter(true, true)
            }
            else -> {
                // An empty message adds no row, and only the report path is offered.
                if (message.isNotEmpty()) simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, message))
                showFooter(true, false)
            }
        }
        showList()
    }

    /**
     * The home button is always hidden. report controls both the footer and the report button, and
     * cancel controls only the cancel button. For example, (false, false) hides all four.
     */
    private fun showFooter(report: Boolean, cancel: Boolean) {
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = if (report) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.annulla_btn).visibility = if (cancel) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatButton>(R.id.report_btn).visibility = if (report) View.VISIBLE else View.GONE
    }

    /**
     * The adapter and layout manager are set again on every call. The decoration count check keeps
     * repeated calls from adding more dividers, and the !! throws if the drawable cannot be found.
     */
    private fun showList() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = simpleRecyclerViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        if (recyclerView.itemDecorationCount == 0) {
            val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.dark_blue_line_correction)!!)
            recyclerView.addItemDecoration(itemDecorator)
        }
    }

    /**
     * Production PODs are not reported here: only the date, the POD and the production text.
     */
    internal fun productionPODCase(pod: String) {
        // This hides loading by itself, because this path does not go through initRecyclerView.
        hideLoading()
        simpleRecyclerViewAdapter.clear()
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "DATA: $date", null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "POD: $pod", null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, getString(R.string.testo_prod_flow)))
        // (false, false) hides every button, so nothing can be reported from this screen.
        showFooter(false, false)
        showList()
    }

    fun onHomeClick(view: View) {
        goToHome()
    }

    /**
     * Cancel leaves the screen in the same way as home.
     */
    fun onCancelClick(view: View) {
        goToHome()
    }

    fun onReportClick(view: View) {
        val spinner = requireView().findViewById<AppCompatSpinner>(R.id.sp_pods)
        // The POD is read from the spinner when the button is tapped. name, surname and isHolder
        // come from the last initRecyclerView.
        val pod = if (isMultisite) (spinner.selectedItem as PODSpinnerMultisiteItemView).pod
        else (spinner.selectedItem as PODSpinnerItemView).pod
        (requireActivity() as OutageReportView).openReport(name, surname, pod, isHolder)
    }

    override fun onSearchClick() {
        // The string is passed to the navigator just as it stands.
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()), "fullReportInterruption")
    }

    override fun showErrorAndGoBack() {
        // Accepting the popup is handled by FullReportBackListener, which holds this fragment.
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available), getString(android.R.string.ok),
            showAccept = true, acceptedListener = FullReportBackListener(this)
        )
    }

    /**
     * This and the next two methods pass the call to the host activity, which must implement
     * OutageReportView or the cast throws.
     */
    override fun showLoading() {
        (requireActivity() as OutageReportView).showLoading()
    }

    override fun hideLoading() {
        (requireActivity() as OutageReportView).hideLoading()
    }

    override fun goToHome() {
        (requireActivity() as OutageReportView).goToHome()
    }
}
