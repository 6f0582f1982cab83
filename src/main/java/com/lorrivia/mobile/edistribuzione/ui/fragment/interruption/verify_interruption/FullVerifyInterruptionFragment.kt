/*
 * Displays the outage check for one of the user's supply points (POD): a spinner of PODs and a
 * list of dated result rows, with footer buttons whose visibility depends on the outcome.
 * onViewCreated calls init, then initData, which reads the arguments, fixes today's date, creates
 * the list adapter and asks the presenter to start. The presenter answers through getPods, which
 * fills the spinner and wires the listeners, and later through initRecyclerView or
 * productionPODCase, which rebuild the list. initRecyclerView stores the name, surname, holder
 * flag and message fields, and both the case methods and the report button read them. The hosting
 * activity must be a VerifyInterruptionActivity, because every navigation and loading call casts
 * to it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launch.ActivityLaunch
import app.model.Pod
import app.navigation.Navigator
import app.response.GetOutagesInfoResponseData
import app.view2.FullVerifyInterruptionView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.PodVerificationPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.FullVerifyInterruptionPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerItemAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.PodSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SearchClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Acts as both the presenter's view and a SearchClickListener; in multisite mode the spinner
 * adapter receives this fragment so it can call onSearchClick.
 */
class FullVerifyInterruptionFragment : BaseFragment<FullVerifyInterruptionPresenter, FullVerifyInterruptionView>(),
    FullVerifyInterruptionView, SearchClickListener {
    override val presenter by instance<FullVerifyInterruptionPresenter>()
    override val layoutResourceId: Int = R.layout.full_verify_interruption_fragment
    /**
     * The provider binding builds a new PodVerificationPresenter with this fragment as its view
     * each time one is requested; its seven other constructor arguments come from the container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(init = {
        bind<FullVerifyInterruptionPresenter>() with provider {
            PodVerificationPresenter(
                this@FullVerifyInterruptionFragment,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    })

    /**
     * Only one of the two spinner adapters is assigned in getPods, chosen by isMultisite.
     */
    private var podSpinnerAdapter: PodSpinnerItemAdapter? = null
    private var podSpinnerAdapterMultisite: PodSpinnerAdapter? = null
    /**
     * Only PED_POD is filled from the arguments; getPositionSelectedPOD matches PODs by that code
     * alone.
     */
    private var selectedPOD: Pod? = null
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    private lateinit var podList: List<Pod>
    /**
     * getPods replaces both temporary lists, so entries from an earlier POD list never carry over.
     */
    private var temporaryList: MutableList<PODSpinnerItemView> = ArrayList()
    private var temporaryListMultisite: MutableList<PODSpinnerMultisiteItemView> = ArrayList()
    /**
     * name, surname and isHolder keep these defaults until initRecyclerView runs, and openReport
     * sends whatever values they hold at click time.
     */
    var name: String = ""
    var surname: String = ""
    private var message: String = ""
    var isHolder = false
    var date: String = ""
    /**
     * Stays -1 until getPositionSelectedPOD finds a matching code.
     */
    private var selectedPODPosition: Int = -1
    var isMultisite: Boolean = false

    companion object {
        private const val KEY_SELECTED_POD = "KEY_SELECTED_POD"
        private const val MULTISITE = "MULTISITE"
    }

    /**
     * Appends the VIP advice to the server message as one row when a message exists, otherwise
     * adds a standalone advice row; then shows the footer with both the cancel and report buttons.
     */
    private fun isVipCase() {
        if (message.length != 0) {
            simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, message + "\nPer la fornitura selezionata ti consigliamo di contattare il numero 800 555 per una gestione preferenziale."))

        } else {
            simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, "Per la fornitura selezionata ti consigliamo di contattare il numero verde 800.555 per una gestione preferenziale."))
        }
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.annulla_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.report_btn).visibility = View.VISIBLE

    }

    /**
     * Clears the list and shows only the date row, the POD row and the production text; no
     * response fields are read. Home and report are hidden, but the footer and cancel button keep
     * whatever visibility an earlier case left them with.
     */
    internal fun productionPODCase(pod: String) {
        hideLoading()

        simpleRecyclerViewAdapter.clear()
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "DATA: " + date, null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "POD: " + pod, null))
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                null,
                getString(R.string.testo_prod_flow)
            )
        )

        requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.report_btn).visibility = View.GONE

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)

        itemDecorator.setDrawable(
            ContextCompat.getDrawable(
                ctx,
                R.drawable.dark_blue_line_correction
            )!!
        )
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Removes existing decorations before adding the new one, so repeated calls do not stack
        // dividers.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        recyclerView.addItemDecoration(itemDecorator)


    }

    /**
     * Null response fields fall back to empty strings or false. The flags are compared with ==
     * true, so null counts as false, and the first true flag wins in the order MT, inactive, VIP.
     * For example, isMT null with isInactive and isVip both true gives the inactive case.
     */
    override fun initRecyclerView(pod: String, getOutagesInfoResponse: GetOutagesInfoResponseData) {
        name = getOutagesInfoResponse.firstNamePOD ?: ""
        surname = getOutagesInfoResponse.lastNamePOD ?: ""
        message = getOutagesInfoResponse.message ?: ""
        isHolder = getOutagesInfoResponse.isHolder ?: false

        // Clearing first makes the result rows replace, rather than follow, those from a previous
        // POD.
        simpleRecyclerViewAdapter.clear()
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "DATA: " + date, null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "POD: " + pod, null))
        // The address is trimmed, so a blank or null address adds no row.
        val address = getOutagesInfoResponse.addressPOD?.trim() ?: ""
        if (address.isNotEmpty()){
            simpleRecyclerViewAdapter.add(SimpleListItemView(null, "INDIRIZZO: $address", null))
        }

        if (getOutagesInfoResponse.isMT == true) {
            isMTCase()

        } else if (getOutagesInfoResponse.isInactive == true) {
            isInactiveCase()

        } else if (getOutagesInfoResponse.isVip == true) {
            isVipCase()

        } else {
            defaultCase()
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(
            ctx,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                ctx,
                R.drawable.dark_blue_line_correction
            )!!
        )
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        recyclerView.addItemDecoration(dividerItemDecoration)
    }


    /**
     * The text is 93 characters long and the span covers indices 78 to 91, which is "Puoi farlo
     * qui" without the final period. LinkMovementMethod is needed for the TextView to send taps to
     * the span.
     */
    private fun addClickableText() {
        val textToSpan =
            SpannableString("Vuoi verificare un'interruzione relativa ad una fornitura non intestata a te? Puoi farlo qui.")
        val clickableSpan =
            FullVerifyInterruptionLinkSpan(this)
        textToSpan.setSpan(clickableSpan, 78, 92, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.textLinked).apply {
            this.text = textToSpan
            this.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Adds the server message only when it is non-empty. The footer shows the report button but
     * hides cancel.
     */
    private fun defaultCase() {
        if (message.length != 0) {
            simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, message))
        }
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.annulla_btn).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.report_btn).visibility = View.VISIBLE
    }

    /**
     * Linear search in which the first POD whose PED_POD equals the selected code wins. For codes
     * [A, B, C] with B selected, the position becomes 1. With no selected POD, or no match, the
     * position is left unchanged.
     */
    private fun getPositionSelectedPOD(pods: List<Pod>) {
        if (selectedPOD == null){
            return
        }
        for (pod_index in pods.indices) {
            if (pods[pod_index].PED_POD == selectedPOD?.PED_POD){
                selectedPODPosition = pod_index
                break
            }
        }
    }

    private fun init() {
        initData()
    }

    private fun initData() {
        // requireArguments throws if the fragment has no arguments; a missing MULTISITE key reads
        // as false.
        isMultisite = requireArguments().getBoolean(MULTISITE)
        // KEY_SELECTED_POD holds the POD code the activity was opened with (empty from the menus);
        // without a match the spinner falls back to position 0.
        selectedPOD = arguments?.getString(KEY_SELECTED_POD)?.let { Pod(PED_POD = it) }
        // The date is formatted once, at start, and reused in the "DATA:" row of every rebuild.
        date = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date())
        // The adapter is lateinit, so it must exist before the presenter calls back into
        // initRecyclerView or productionPODCase.
        simpleRecyclerViewAdapter =
            SimpleRecyclerViewAdapter(ctx, null)
        (presenter as PodVerificationPresenter).onViewStartReady()
    }

    /**
     * Called at the end of every non-empty getPods, so the listeners are set again each time the
     * spinner is rebuilt.
     */
    private fun initListeners() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_pods).onItemSelectedListener =
            FullVerifyInterruptionSpinnerListener(this)


        requireView().findViewById<Button>(R.id.home_btn).setOnClickListener {
            (requireActivity() as VerifyInterruptionActivity).goToHome()
        }

        requireView().findViewById<TextView>(R.id.annulla_btn).setOnClickListener {
            (requireActivity() as VerifyInterruptionActivity).goToHome()
        }

        // The selectedItem cast must match the adapter type, which the same isMultisite flag chose
        // in getPods.
        requireView().findViewById<AppCompatButton>(R.id.report_btn).setOnClickListener {
            (requireActivity() as VerifyInterruptionActivity).openReport(
                name,
                surname,
                if (isMultisite) (requireView().findViewById<AppCompatSpinner>(R.id.sp_pods).selectedItem as PODSpinnerMultisiteItemView).pod else (requireView().findViewById<AppCompatSpinner>(
                    R.id.sp_pods
                ).selectedItem as PODSpinnerItemView).pod,
                isHolder
            )
        }
    }

    /**
     * Hides the whole footer, so no report or cancel action is offered for an inactive supply.
     */
    private fun isInactiveCase() {
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                null,
                "La fornitura selezionata risulta non attiva. Per riattivarla, puoi rivolgerti ad un venditore a tua scelta."
            )
        )
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.GONE

    }

    /**
     * Like the inactive case, this hides the footer and leaves only the medium-voltage guidance
     * row.
     */
    private fun isMTCase() {
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, "La fornitura selezionata risulta di Media Tensione. Per segnalare un disservizio occorre chiamare il numero 800 555 dopo aver verificato che non sia scattato l'interruttore del contatore."))
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.GONE
    }

    /**
     * An empty list hands over to the light verification screen and returns before podList is
     * assigned, leaving that lateinit field uninitialized.
     */
    override fun getPods(podList: List<Pod>) {
        if (podList.isEmpty()) {
            (requireActivity() as VerifyInterruptionActivity).showLightVerifyInterruption()
            return
        }

        getPositionSelectedPOD(podList)

        this.podList = podList

        temporaryListMultisite = ArrayList()
        temporaryList = ArrayList()

        if (!podList.isEmpty()) {
            addClickableText()
        }
        // Each POD must carry a non-null PED_POD, and in normal mode also a non-null
        // PED_Nome_Fornitura; the !! operators throw otherwise.
        for (pod in podList) {
            if (!isMultisite){
                //caso normal
                temporaryList.add(
                    PODSpinnerItemView(
                        pod.PED_Nome_Fornitura!!, pod.PED_POD!!,
                        R.drawable.ic_img_supply_light, pod
                    )
                )

            } else {
                //caso multisite
                temporaryListMultisite.add(
                    PODSpinnerMultisiteItemView(
                        pod.PED_POD!!,
                        R.drawable.ic_img_supply_light, pod
                    )
                )
            }
        }

        if (!isMultisite){
            podSpinnerAdapter = PodSpinnerItemAdapter(ctx,
                temporaryList
            )
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pods).adapter = podSpinnerAdapter
            // In normal mode the spinner is disabled when it holds exactly one POD, because there
            // is nothing else to choose.
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pods).isEnabled = !(podSpinnerAdapter?.count == 1)
        } else {
            podSpinnerAdapterMultisite = PodSpinnerAdapter(ctx, temporaryListMultisite, this)
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pods).adapter = podSpinnerAdapterMultisite
        }


        // Without a matching selected POD the spinner falls back to the first entry.
        if (selectedPODPosition != -1) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pods).setSelection(selectedPODPosition)
        } else {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pods).setSelection(0)
        }

        initListeners()

    }

    /**
     * Each of these view callbacks delegates to the activity; a host of another type throws
     * ClassCastException.
     */
    override fun goToHome() {
        (requireActivity() as VerifyInterruptionActivity).goToHome()
    }

    override fun hideLoading() {
        (requireActivity() as VerifyInterruptionActivity).hideLoading()
    }

    override fun onSearchClick() {
        // Passes "fullVerifyInterruption" as the origin tag for the search supplies screen.
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()), "fullVerifyInterruption")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super.onViewCreated, so requireView is available to the methods it
        // triggers.
        init()
    }

    override fun showErrorAndGoBack() {
        // Shows the service-unavailable popup with a single OK button; FullVerifyBackListener
        // receives this fragment to handle the accept.
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available), getString(android.R.string.ok),
            showAccept = true, acceptedListener = FullVerifyBackListener(this)
        )
    }

    override fun showLoading() {
        (requireActivity() as VerifyInterruptionActivity).showLoading()
    }


}
