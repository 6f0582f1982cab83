/*
 * Shows and edits the first step of a collective connection request: a province, municipality and
 * CAP chosen from cascading spinners, plus an address and a subdivision number. The request
 * arrives in the fragment arguments, its saved values prefill the form, and the presenter fills
 * each spinner through the CapFormView callbacks. The code then selects the stored entry again by
 * matching its code. The host activity, reached through collectiveConnectionListener, controls the
 * loader, toolbar and stepper. Before the request goes back to the host through startAlgorithm,
 * the current form values are copied into it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.model.Municipality
import app.view2.CapFormView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.LocationDataPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionView
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class CollectiveConnectionFirstPageFragment :
    BaseFragment<CollectiveConnectionFirstPageFragmentPresenter, CapFormView>(),
    CapFormView {

    override val presenter: CollectiveConnectionFirstPageFragmentPresenter by injector.instance()

    /**
     * Set in onAttach. It stays null until then, and every use goes through a safe call, so host
     * calls are skipped while it is null.
     */
    @JvmField internal var collectiveConnectionListener: CollectiveConnectionView? = null
    /**
     * Assigned in initData from the fragment arguments. Any read before onViewCreated throws,
     * because the property is still uninitialized.
     */
    lateinit var collectiveConnectionRequest: CollectiveConnectionRequest
    override val layoutResourceId: Int = R.layout.fragment_collective_connection_first_step
    /**
     * The provider builds a new LocationDataPresenter for each resolution, with this fragment as
     * its view and four dependencies taken from the injector. The casts to LocationDataPresenter
     * elsewhere in the class rely on this binding.
     */
    override val fragmentModule = Kodein.Module {
        bind<CollectiveConnectionFirstPageFragmentPresenter>() with provider {
            LocationDataPresenter(
                this@CollectiveConnectionFirstPageFragment,
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Reads the current CAP and address and lets the presenter enable or disable the go-ahead
     * button. The selected CAP must be a String, since the CAP spinner only ever gets a
     * StringSpinnerAdapter here.
     */
    internal fun checkGoAheadMandatory() {
        val sp_CAP = requireView().findViewById<Spinner>(ViewIdentifiers.sp_CAPs)
        val cap: String = sp_CAP.selectedItem as String
        val txt_address = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address)
        val address: String = txt_address.text.toString()
        val btn = requireView().findViewById(ViewIdentifiers.go_ahead) as AppCompatButton
        (presenter as LocationDataPresenter).disableOrEnableButton(cap, address, btn)
    }

    internal fun disableSave() {
        requireView().findViewById<TextView>(ViewIdentifiers.save).isEnabled = false
        requireView().findViewById<TextView>(ViewIdentifiers.save).setTextColor(
            ContextCompat.getColor(
                ctx,
                R.color.grey_progress_bar
            )
        )
    }

    internal fun enableSave() {
        requireView().findViewById<TextView>(ViewIdentifiers.save).isEnabled = true
        requireView().findViewById<TextView>(ViewIdentifiers.save).setTextColor(
            ContextCompat.getColor(
                ctx,
                R.color.enel_ce_primary_color
            )
        )
    }

    /**
     * Linear search for the position whose item equals cap. It returns 0 both when nothing matches
     * and when the match is at position 0, so callers treat 0 as "not found". For example, a
     * stored CAP at position 2 of a three-item list gives 2, and an absent one gives 0.
     */
    private fun getCAPIndex(spinner: Spinner, cap: String): Int {
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == cap)
                return i

        }
        return 0
    }

    /**
     * Same search as getCAPIndex, but it compares the istat code of each Municipality. Every
     * adapter item must be a Municipality, or the cast throws.
     */
    private fun getCommonIndex(spinner: Spinner, istat: String): Int {
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Municipality).istat == istat)
                return i
        }
        return 0
    }

    /**
     * Matches the province by its sigla. A result of 0 again means either "not found" or "first
     * entry".
     */
    private fun getProvinceIndex(spinner: Spinner, provinceCode: String): Int {
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Provincia).sigla == provinceCode)
                return i
        }
        return 0
    }

    /**
     * Resets the CAP spinner to a single empty entry, so a CAP list from an earlier selection
     * cannot stay visible.
     */
    internal fun hideCAPs() {
        requireView().findViewById<Spinner>(ViewIdentifiers.sp_CAPs).adapter = StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    /**
     * Clears both lower levels of the cascade when the province changes, leaving one blank
     * municipality and one blank CAP.
     */
    internal fun hideCommonsAndCAPs() {
        requireView().findViewById<Spinner>(ViewIdentifiers.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))
        requireView().findViewById<Spinner>(ViewIdentifiers.sp_CAPs).adapter = StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    /**
     * The order matters: initData must set collectiveConnectionRequest before the listeners and
     * the view, because both read it.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    /**
     * requireArguments throws when the fragment has no arguments, and the !! throws when the key
     * is missing.
     */
    private fun initData() {
        collectiveConnectionRequest =
            requireArguments().getParcelable<Parcelable>(KEY_COLLECTIVE_CONNECTION_REQUEST)!! as CollectiveConnectionRequest
    }

    /**
     * The province, municipality and CAP listeners drive the cascade and the mandatory-field
     * check. The address watcher re-checks the fields as the user types.
     */
    private fun initListeners() {
        requireView().findViewById<Spinner>(ViewIdentifiers.sp_provinces).onItemSelectedListener =
            CollectiveConnectionProvinceSelectedListener(this)
        requireView().findViewById<Spinner>(ViewIdentifiers.sp_commons).onItemSelectedListener =
            CollectiveConnectionComuneSelectedListener(this)
        requireView().findViewById<Spinner>(ViewIdentifiers.sp_CAPs).onItemSelectedListener =
            CollectiveConnectionMandatoryCheckListener(this)
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address)
            .addTextChangedListener(AddressTextWatcher(this))
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead).setOnClickListener {
            // A draft keeps its status, anything else is marked as initialized
            if (collectiveConnectionRequest.status != "Bozza") {
                collectiveConnectionRequest.status = "Inizializzata"
            }
            startAlgorithm("goAheadFirstStep")
        }
        // Save always marks the request as a draft before it is handed to the host.
        requireView().findViewById<TextView>(ViewIdentifiers.save).setOnClickListener {
            collectiveConnectionRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    /**
     * Gives each spinner one blank placeholder item. Until the presenter delivers real lists,
     * selectedItem is then non-null and of the type that the saveRequestState casts expect.
     */
    private fun initSpinner() {

        val provinces = requireView().findViewById(ViewIdentifiers.sp_provinces) as Spinner
        provinces.adapter = ProvinciaSpinnerAdapter(ctx, arrayListOf(Provincia("", "")))

        val commons = requireView().findViewById(ViewIdentifiers.sp_commons) as Spinner
        commons.adapter = ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))
        val caps = requireView().findViewById(ViewIdentifiers.sp_CAPs) as Spinner
        caps.adapter = StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    /**
     * Prepares the host chrome for the first step, then installs the placeholder spinners before
     * printDataFromRequestObject starts loading the provinces.
     */
    private fun initView() {
        collectiveConnectionListener?.hideLoading()
        collectiveConnectionListener?.setToolbarTitle()
        collectiveConnectionListener?.changeMenu()
        collectiveConnectionListener?.showStepper()
        collectiveConnectionListener?.editStepper("FIRST")
        initSpinner()

        printDataFromRequestObject()
    }

    /**
     * Restores the address and the subdivision number only when the request holds them. The
     * province load starts only when both the host and its user are non-null, so without them the
     * spinners keep their placeholders.
     */
    private fun printDataFromRequestObject() {
        if (collectiveConnectionRequest.address != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address).setText(collectiveConnectionRequest.address)

        }
        if (collectiveConnectionRequest.subdivisionNumber != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_subdivison_number).setText(
                collectiveConnectionRequest.subdivisionNumber
            )

        }

        collectiveConnectionListener?.user?.let { (presenter as LocationDataPresenter).getUserviceProvinces(it) }

    }

    /**
     * Copies the form into the request. A spinner entry whose text contains "Seleziona" counts as
     * no choice and is stored as an empty string. The municipality is stored by description and
     * istat, and the province by sigla and description.
     */
    private fun saveRequestState() {
        val sp_provincia = requireView().findViewById(ViewIdentifiers.sp_provinces) as Spinner
        val provincia = sp_provincia.selectedItem as Provincia
        if (provincia.provincia.contains("Seleziona")) {
            collectiveConnectionRequest.provinceSigle = ""

            collectiveConnectionRequest.provinceDescription = ""

        } else {
            collectiveConnectionRequest.provinceSigle = provincia.sigla

            collectiveConnectionRequest.provinceDescription = provincia.provincia
        }

        val sp_comuni = requireView().findViewById(ViewIdentifiers.sp_commons) as Spinner
        val comune = sp_comuni.selectedItem as Municipality
        if (comune.comune.contains("Seleziona")) {
            collectiveConnectionRequest.commonDescription = ""
            collectiveConnectionRequest.commonIstat = ""

        } else {
            collectiveConnectionRequest.commonDescription = comune.comune
            collectiveConnectionRequest.commonIstat = comune.istat
        }

        val sp_CAP = requireView().findViewById(ViewIdentifiers.sp_CAPs) as Spinner
        val cap: String = sp_CAP.selectedItem as String
        if (cap.contains("Seleziona"))
            collectiveConnectionRequest.CAP = ""
        else
            collectiveConnectionRequest.CAP = cap

        val txt_address = requireView().findViewById(ViewIdentifiers.txt_data_address) as EditText
        collectiveConnectionRequest.address = txt_address.text.toString()

        val txt_subdivison_number = requireView().findViewById(ViewIdentifiers.txt_data_subdivison_number) as EditText
        collectiveConnectionRequest.subdivisionNumber = txt_subdivison_number.text.toString()

    }

    /**
     * The request is saved first, so the host receives the values the user can see and not the
     * ones loaded at start-up.
     */
    fun startAlgorithm(buttonType: String) {
        saveRequestState()
        collectiveConnectionListener?.startAlgorithm(buttonType, collectiveConnectionRequest)
    }

    /**
     * Swaps in the CAP list, then reselects the stored CAP if it is found at a position other than
     * 0. If the CAP is missing, the spinner falls back to position 0. The loader is hidden on
     * every path.
     */
    override fun initCAPsSpinner(CAPs: ArrayList<String>) {
        val sp_CAPs = requireView().findViewById(ViewIdentifiers.sp_CAPs) as Spinner
        sp_CAPs.adapter = StringSpinnerAdapter(ctx, CAPs)

        if (!(collectiveConnectionRequest.CAP.isNullOrEmpty())) {
            val index = getCAPIndex(sp_CAPs, collectiveConnectionRequest.CAP!!)
            if (index != 0) {
                sp_CAPs.setSelection(index, false)
            } else {
                requireView().findViewById<Spinner>(ViewIdentifiers.sp_CAPs).setSelection(0, false)
                hideLoading()
            }

        }

        hideLoading()
    }

    /**
     * If the stored istat is found, the method returns right after selecting it and the loader is
     * not hidden here. Otherwise it falls back to position 0 and hides the loader.
     */
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        val sp_comuni = requireView().findViewById(ViewIdentifiers.sp_commons) as Spinner
        sp_comuni.adapter = ComuneSpinnerAdapter(ctx, commons)

        if (!(collectiveConnectionRequest.commonIstat.isNullOrEmpty())) {
            val index = getCommonIndex(sp_comuni, collectiveConnectionRequest.commonIstat!!)
            if (index != 0) {
                sp_comuni.setSelection(index, false)
                return
            } else {
                requireView().findViewById<Spinner>(ViewIdentifiers.sp_commons).setSelection(0, false)

            }

        }

        hideLoading()
    }

    /**
     * Same pattern as initCommonsSpinner for provinces: a matched sigla returns early without
     * hiding the loader, while an empty or unmatched code leaves position 0 and hides it.
     */
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {

        val sp_provinces = requireView().findViewById(ViewIdentifiers.sp_provinces) as Spinner
        sp_provinces.adapter = ProvinciaSpinnerAdapter(ctx, provinces)

        if (!(collectiveConnectionRequest.provinceSigle.isNullOrEmpty())) {
            val index = getProvinceIndex(sp_provinces, collectiveConnectionRequest.provinceSigle!!)
            if (index != 0) {
                sp_provinces.setSelection(index, false)
                return
            } else {
                requireView().findViewById<Spinner>(ViewIdentifiers.sp_provinces).setSelection(0, false)
            }

        }

        hideLoading()
    }

    override fun showLoading() {
        collectiveConnectionListener?.showLoading()

    }

    override fun hideLoading() {
        collectiveConnectionListener?.hideLoading()

    }

    /**
     * The popup cannot be dismissed, so the user must press the accept button. That press goes to
     * FirstPageAcceptListener.
     */
    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
            context = ctx,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = getString(R.string.service_not_available),
            acceptText = getString(R.string.ok),
            showAccept = true,
            acceptedListener = FirstPageAcceptListener(this)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host activity does not implement
        // CollectiveConnectionView.
        collectiveConnectionListener = activity as CollectiveConnectionView
    }

    /**
     * init needs the inflated view for every findViewById call, so it runs here and not in
     * onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Argument key under which the caller must put the CollectiveConnectionRequest that initData
     * reads.
     */
    companion object {
        //Parametri in entrata

        private const val KEY_COLLECTIVE_CONNECTION_REQUEST = "KEY_COLLECTIVE_CONNECTION_REQUEST"

    }

}
