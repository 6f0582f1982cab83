/*
 * Fills an address form from the cached user contact data, lets the user edit it, and sends the
 * result to the presenter. Lifecycle setup builds placeholder spinners, loads the country names
 * and notifies the presenter. The presenter then calls back into onViewStart and into the
 * province, comune and CAP list setters, each of which can select a saved value and pass control
 * to the next step. Italy uses cascading spinners, while any other country uses free-text fields
 * and a fixed "EE" province. While a request is pending, the loading overlay stays visible and the
 * screen orientation is locked; the list setters and the error and completion callbacks release
 * both.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import app.model.Municipality
import app.model.User
import app.response.ContactDataResponse
import app.view2.UserDataFormView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.Toponim
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.AddressProfilePresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ModifyProfilePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileEditActions
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSimpleSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ToponimSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder.globalGetUserDataResponse
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.ToponymCatalog
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

/**
 * Fragment used to update the user's address data.
 */
class AddressProfileFragment : BaseFragment<AddressProfilePresenter, UserDataFormView>(),
        UserDataFormView {

    /**
     * Layout inflated for this fragment; every requireView lookup below expects these view ids to
     * exist in it.
     */
    override val layoutResourceId: Int = R.layout.fragment_address_profile

    /**
     * The provider builds a new ModifyProfilePresenter on each lookup, with this fragment as its
     * view and eight injected dependencies. The presenter property resolves it once.
     */
    override val fragmentModule = Kodein.Module {
        bind<AddressProfilePresenter>() with provider {
            ModifyProfilePresenter(
                    this@AddressProfileFragment,
                    instance(),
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
     * Several methods cast this to ModifyProfilePresenter. The cast succeeds only because
     * fragmentModule binds that class.
     */
    override val presenter: AddressProfilePresenter by instance()

    // Adapters
    internal lateinit var capSpinnerAdapter: DisableablePositionSpinnerAdapter
    /**
     * Wraps countryList, so initData must fill the list before onViewStart builds this adapter.
     */
    private lateinit var nazioneSpinnerAdapter: DisableablePositionSpinnerAdapter
    /**
     * Replaced on each list load. It wraps either the presenter's list, nonItalyList or the blank
     * placeholder, and every one of these holds Provincia items.
     */
    private lateinit var provinciaSpinnerAdapter: ProvinciaSimpleSpinnerAdapter
    private lateinit var toponimoSpinnerAdapter: ToponimSpinnerAdapter
    private lateinit var comuneSpinnerAdapter: DisableablePositionSpinnerAdapter

    /**
     * Filled from the nations string array in initData, before the presenter is told the view is
     * ready.
     */
    private val countryList = mutableListOf<String>()
    /**
     * Single entry shown, disabled, in the province spinner for non-Italian countries. updateData
     * then sends its sigla "EE".
     */
    private val nonItalyList = mutableListOf(Provincia("EE", "EE"))
    /**
     * api_name comes from the saved data, and value is looked up in ToponymCatalog. If there is no
     * match, value stays empty and no toponym is preselected.
     */
    private var toponim = Toponim("","")
    /**
     * Saved province code used by setProvinciaList for preselection. A null saved value becomes
     * the text "null", which is non-empty, so the lookup still runs and falls back to index 0.
     */
    var provincia = Provincia("","")
    /**
     * Saved comune name. setComuneList selects it when it is not empty; like provincia, a null
     * source becomes "null".
     */
    var common: String = ""
    /**
     * Sent as iStat by updateData for Italian addresses only. Non-Italian updates send an empty
     * string.
     */
    var istat: String = ""
    var cap: String = ""
    /**
     * Comune list with the blank entry at index 0, so its indices match the comune spinner's
     * positions.
     */
    var temporalComuneList = mutableListOf<Municipality>()

    // Placeholder lists for the empty spinners
    var emptyList = mutableListOf("")
    /**
     * One blank Provincia, so the province spinner has an item of the expected type before real
     * data arrives.
     */
    private var emptyListProv = mutableListOf(Provincia("", ""))

    /**
     * Null until onCreateOptionsMenu runs. Until then, showLoading's safe calls leave the button
     * untouched.
     */
    private var buttonDone: MenuItem? = null

    /**
     * A single instance reused across submissions; updateData overwrites its fields each time.
     */
    private var contactData: ContactDataResponse = ContactDataResponse()

    /**
     * Runs once the view exists, so the requireView calls inside init succeed.
     */
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        init()
    }

    /**
     * Presenter callback that fills the form from globalGetUserDataResponse. Province and comune
     * listeners are cleared first, so stale adapters do not fire while data loads; only the nation
     * listener is reattached here. The lock set in initData is released.
     */
    override fun onViewStart(user: User) {
        // Block all clicks on the loading overlay
        requireView().findViewById<RelativeLayout>(R.id.pb_loading).setOnClickListener { }
        requireView().findViewById<Spinner>(R.id.s_nation).onItemSelectedListener = null
        requireView().findViewById<Spinner>(R.id.s_provincia).onItemSelectedListener = null
        requireView().findViewById<Spinner>(R.id.s_common).onItemSelectedListener = null
        showLoading(true)
        ScreenOrientation.lockOrientation(this, false)
        // A null value from the cache leaves the field empty, since EditText treats null text as
        // empty.
        requireView().findViewById<EditText>(R.id.et_location).setText(globalGetUserDataResponse.contactData?.localita)
        requireView().findViewById<EditText>(R.id.et_direction).setText(globalGetUserDataResponse.contactData?.indirizzo)
        requireView().findViewById<EditText>(R.id.et_civic_number).setText(globalGetUserDataResponse.contactData?.numerocivico)
        provincia.sigla = (globalGetUserDataResponse.contactData?.provincia).toString()
        common = (globalGetUserDataResponse.contactData?.comune).toString()
        cap = (globalGetUserDataResponse.contactData?.CAP).toString()
        toponim.api_name = (globalGetUserDataResponse.contactData?.toponimo).toString()
        // Maps the stored api_name to the display value that the toponym spinner shows.
        val toponimTemp = ToponymCatalog.toponimoList.find{
            it.api_name == toponim.api_name
        }
        if(toponimTemp != null){
            toponim.value = toponimTemp.value
        }

        // Countries
        val nationSpinner = requireView().findViewById<Spinner>(R.id.s_nation)

        // The listener is attached before the adapter and selection, so selecting the saved
        // country notifies it.
        nationSpinner.onItemSelectedListener = itemNationSelected
        this.nazioneSpinnerAdapter = DisableablePositionSpinnerAdapter(ctx, this.countryList)
        nationSpinner.adapter = this.nazioneSpinnerAdapter
        val nazione = globalGetUserDataResponse.contactData?.nazione
        // getIndex falls back to position 0 when the saved country is not in the array. With no
        // saved country, nothing else will hide the overlay, so it is hidden here.
        if (nazione.isNullOrEmpty().not()){
            nationSpinner.setSelection(this.getIndex(nationSpinner, nazione!!))
        } else {
            showLoading(false)
        }

        // Special handling for nonItalian country
        if(globalGetUserDataResponse.contactData?.nazione != "Italia"){

            val comuneEt = requireView().findViewById<EditText>(R.id.et_common)
            comuneEt.setText(globalGetUserDataResponse.contactData?.comune)

            val capEt = requireView().findViewById<EditText>(R.id.et_CAP)
            capEt.setText(globalGetUserDataResponse.contactData?.CAP)

            val toponimEt = requireView().findViewById<EditText>(R.id.et_toponim)
            toponimEt.setText(globalGetUserDataResponse.contactData?.toponimo)
        }

   }

    /**
     * Linear search comparing each item with myString by equality. It returns the first match, or
     * 0 when none matches, so a missing value silently selects the first entry.
     */
    private fun getIndex(spinner: Spinner, myString: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == myString) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Same search as getIndex, but compares the sigla of each item. It requires every item to be a
     * Provincia; otherwise the cast throws.
     */
    private fun getIndexProv(spinner: Spinner, sigla: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Provincia).sigla == sigla) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Order matters: adapters must exist and listeners be cleared before initData asks the
     * presenter to start, since the presenter's callbacks use both.
     */
    private fun init() {
        initView()
        initListeners()
        initData()
    }

    /**
     * Orientation is locked before the presenter call and unlocked in onViewStart or an error
     * callback.
     */
    private fun initData() {
        // Retrieve list of countries
        countryList.clear()
        countryList.addAll(resources.getStringArray(R.array.nations).toMutableList())

        ScreenOrientation.lockOrientation(this, true)
        (presenter as ModifyProfilePresenter).onViewStartReady()
    }

    /**
     * Leaves all three spinners without listeners, so the placeholder adapters set in initView
     * trigger nothing.
     */
    private fun initListeners() {
        // Block all clicks on the loading overlay
        requireView().findViewById<RelativeLayout>(R.id.pb_loading).setOnClickListener { }

        // Spinners
        requireView().findViewById<Spinner>(R.id.s_nation).onItemSelectedListener = null
        requireView().findViewById<Spinner>(R.id.s_provincia).onItemSelectedListener = null
        requireView().findViewById<Spinner>(R.id.s_common).onItemSelectedListener = null
    }

    /**
     * The comune and CAP spinners share the same emptyList instance as their placeholder content.
     */
    private fun initView() {
        // Spinners start with placeholder content until the presenter delivers data
        this.provinciaSpinnerAdapter = ProvinciaSimpleSpinnerAdapter(requireContext(), emptyListProv)
        requireView().findViewById<Spinner>(R.id.s_provincia).adapter = this.provinciaSpinnerAdapter
        this.comuneSpinnerAdapter = DisableablePositionSpinnerAdapter(requireContext(), emptyList)
        requireView().findViewById<Spinner>(R.id.s_common).adapter = this.comuneSpinnerAdapter
        this.capSpinnerAdapter = DisableablePositionSpinnerAdapter(requireContext(), emptyList)
        requireView().findViewById<Spinner>(R.id.s_CAP).adapter = this.capSpinnerAdapter
        this.toponimoSpinnerAdapter = ToponimSpinnerAdapter(requireContext(), ToponymCatalog.toponimoList)
        requireView().findViewById<Spinner>(R.id.s_toponim).adapter = this.toponimoSpinnerAdapter
        showLoading(true)
    }

    /**
     * For Italy, it shows the spinners, enables the province spinner, preselects the toponym and
     * asks the presenter for the province list, keeping the overlay up. Otherwise, it swaps in the
     * fixed "EE" province, shows the text fields and ends loading.
     */
    internal fun onNationSelected() {
        // Italian country handling
        if (requireView().findViewById<Spinner>(R.id.s_nation).selectedItem.toString() == "Italia") {
            requireView().findViewById<Spinner>(R.id.s_common).visibility = View.VISIBLE
            requireView().findViewById<Spinner>(R.id.s_CAP).visibility = View.VISIBLE
            requireView().findViewById<Spinner>(R.id.s_toponim).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.et_common).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.et_CAP).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.et_toponim).visibility = View.GONE

            requireView().findViewById<Spinner>(R.id.s_provincia).isEnabled = true
            // An empty value means the catalog had no match for the saved api_name, so the spinner
            // keeps its current selection.
            if (toponim.value.isNotEmpty()){
                requireView().findViewById<Spinner>(R.id.s_toponim).setSelection(ToponymCatalog.getItemToponim(toponim.value))
            }
            showLoading(true)
            ScreenOrientation.lockOrientation(this, true)
            (this.presenter as ModifyProfilePresenter).onGetSiglaProvincia()


            // Non-italian country handling
        } else {
            // The listener is set before the single-entry adapter, so the "EE" selection reaches
            // it like a normal province choice.
            requireView().findViewById<Spinner>(R.id.s_provincia).onItemSelectedListener = itemProvinciaSelected
            this.provinciaSpinnerAdapter = ProvinciaSimpleSpinnerAdapter(ctx, nonItalyList)
            requireView().findViewById<Spinner>(R.id.s_provincia).adapter = this.provinciaSpinnerAdapter
            requireView().findViewById<Spinner>(R.id.s_provincia).isEnabled = false

            requireView().findViewById<Spinner>(R.id.s_common).visibility = View.GONE
            requireView().findViewById<Spinner>(R.id.s_CAP).visibility = View.GONE
            requireView().findViewById<Spinner>(R.id.s_toponim).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.et_common).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.et_CAP).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.et_toponim).visibility = View.VISIBLE

            showLoading(false)
        }
    }

    /**
     * Property initializers run at construction, so these exist before any lifecycle method or
     * presenter callback uses them.
     */
    private val itemNationSelected = AddressNationSelectedListener(this)
    private val itemProvinciaSelected = AddressProfileProvinceListener(this)
    private val itemComuneSelected = AddressComuneSelectedListener(this)

    /**
     * Requires the hosting activity to implement ProfileEditActions; otherwise the cast throws.
     */
    private fun scrollUp(){
        (this.activity as ProfileEditActions).scrollUp()
    }

    /**
     * Hides and disables the done button while busy, so the form cannot be submitted again during
     * a request.
     */
    internal fun showLoading(isLoading: Boolean) {
        this.buttonDone?.isVisible = !isLoading
        this.buttonDone?.isEnabled = !isLoading

        if (isLoading) {
            requireView().findViewById<RelativeLayout>(R.id.pb_loading).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.pb_loading).visibility = View.GONE
        }
    }

    /**
     * Builds contactData from the form and sends it. Italian addresses read the comune, CAP and
     * toponym spinners, while other countries read the text fields. The toponym display value is
     * converted back to its api_name through ToponymCatalog.
     */
    private fun updateData(){
        //Recupero dati modificabili dall'utente
        contactData.nazione = requireView().findViewById<Spinner>(R.id.s_nation).selectedItem.toString()
        // Safe only because every province adapter set by this class holds Provincia items.
        contactData.provincia = (requireView().findViewById<Spinner>(R.id.s_provincia).selectedItem as Provincia).sigla
        if (contactData.nazione == "Italia"){
            contactData.comune = requireView().findViewById<Spinner>(R.id.s_common).selectedItem.toString()
            contactData.CAP = requireView().findViewById<Spinner>(R.id.s_CAP).selectedItem.toString()
            val toponimTemp = ToponymCatalog.toponimoList.find {
                it.value == requireView().findViewById<Spinner>(R.id.s_toponim).selectedItem.toString()
            }
            if (toponimTemp != null){
                contactData.toponimo = toponimTemp.api_name
            }
            contactData.iStat = istat
        } else {
            contactData.comune = requireView().findViewById<EditText>(R.id.et_common).text.toString()
            contactData.CAP = requireView().findViewById<EditText>(R.id.et_CAP).text.toString()
            contactData.toponimo = requireView().findViewById<EditText>(R.id.et_toponim).text.toString()
            contactData.iStat = ""
        }

        contactData.localita = requireView().findViewById<EditText>(R.id.et_location).text.toString()
        contactData.indirizzo = requireView().findViewById<EditText>(R.id.et_direction).text.toString()
        contactData.numerocivico = requireView().findViewById<EditText>(R.id.et_civic_number).text.toString()

        //Recupero dati NON modificabili dall'utente (richiesti per l'update)
        contactData.nazioneNascita = globalGetUserDataResponse.contactData?.nazioneNascita
        contactData.luogoNascita = globalGetUserDataResponse.contactData?.luogoNascita
        contactData.tipoRappresentanza = globalGetUserDataResponse.contactData?.tipoRappresentanza
        contactData.codIstatNascita = globalGetUserDataResponse.contactData?.codIstatNascita
        contactData.provNascita = globalGetUserDataResponse.contactData?.provNascita

        //Update dati
        showLoading(true)
        ScreenOrientation.lockOrientation(this, true)
        (presenter as ModifyProfilePresenter).onUpdateUser(contactData)
    }

    /**
     * The menu can be created after showLoading has already run, so the button state is derived
     * from the overlay's current visibility. view may be null here, which the safe calls handle by
     * treating it as not loading.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_done, menu)

        this.buttonDone = menu.findItem(R.id.action_done_done)
        val isLoading = view?.findViewById<RelativeLayout>(R.id.pb_loading)?.visibility == View.VISIBLE
        this.buttonDone?.isVisible = !isLoading
        this.buttonDone?.isEnabled = !isLoading
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Hides the keyboard, then builds and submits the data, then asks the activity to scroll up;
     * returning true marks the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done_done -> {
                KeyboardUtils.hideKeyboard(this)
                updateData()
                scrollUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {}

    /**
     * Presenter callback that ends loading and unlocks orientation. It opens the main profile
     * options only when the activity has a left drawer.
     */
    override fun openProfileMenu() {
        showLoading(false)
        ScreenOrientation.lockOrientation(this, false)
        if(UiHelper.isLeftDrawerPresent(requireActivity())) {
            (requireActivity() as ProfileEditActions).openMainProfileOptions()
        }
    }

    /**
     * Mutates the caller's list by appending a blank option at its end. The saved CAP is selected
     * by getIndex, which falls back to 0. This is the last step of the load chain, so loading and
     * the orientation lock end here.
     */
    override fun setCAPList(capList: MutableList<String>) {
        capList.add("")
        // Populate cap spinner
        if (capList.isNotEmpty()) {
            this.capSpinnerAdapter = DisableablePositionSpinnerAdapter(ctx, capList)
            val spinnerCap = requireView().findViewById<Spinner>(R.id.s_CAP)
            spinnerCap.adapter = this.capSpinnerAdapter
            if(cap.isNotEmpty()){
                spinnerCap.setSelection(this.getIndex(requireView().findViewById(R.id.s_CAP), cap))
            }
        }
        showLoading(false)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Inserts a blank Municipality at index 0. For example, presenter entries [A, B] become ["",
     * A, B], and the spinner shows the same three names in the same positions.
     */
    override fun setComuneList(comuneList: MutableList<Municipality>) {
        comuneList.add(0, Municipality("", ""))
        temporalComuneList = comuneList

        // Populate comune spinner
        val comuneSpinnerList = mutableListOf<String>()
        comuneList.mapTo(comuneSpinnerList) { it.comune }
        requireView().findViewById<Spinner>(R.id.s_common).onItemSelectedListener = itemComuneSelected
        this.comuneSpinnerAdapter = DisableablePositionSpinnerAdapter(
                requireContext(),
                comuneSpinnerList
        )
        val spinnerCommon = requireView().findViewById<Spinner>(R.id.s_common)
        spinnerCommon.adapter = this.comuneSpinnerAdapter

        // When a saved comune exists, the overlay stays visible while it is selected; a later
        // callback such as setCAPList or an error hides it.
        if(common.isNotEmpty()){
            showLoading(true)
            spinnerCommon.setSelection(this.getIndex(requireView().findViewById(R.id.s_common), common))
        } else {
            showLoading(false)
        }
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Orientation is unlocked first in every case. When a saved sigla exists, the method returns
     * right after selecting it and leaves the overlay visible for the next step. An empty list
     * keeps the previous adapter and ends loading.
     */
    override fun setProvinciaList(provinciaList: MutableList<Provincia>) {
        ScreenOrientation.lockOrientation(this, false)
        if (provinciaList.isNotEmpty()) {
            provinciaList.add(0, Provincia("", ""))

            requireView().findViewById<Spinner>(R.id.s_provincia).onItemSelectedListener = itemProvinciaSelected
            this.provinciaSpinnerAdapter = ProvinciaSimpleSpinnerAdapter(ctx, provinciaList)
            val spinnerProvincia = requireView().findViewById<Spinner>(R.id.s_provincia)
            spinnerProvincia.adapter = this.provinciaSpinnerAdapter

            if(provincia.sigla.isNotEmpty()){
                spinnerProvincia.setSelection(this.getIndexProv(requireView().findViewById(R.id.s_provincia), provincia.sigla))
                return
            }
        }
        showLoading(false)
    }

    /**
     * Each error path hides the overlay and releases the orientation lock, so a failed request
     * does not leave the screen blocked.
     */
    override fun showError(message: String) {
        // Stop loading animation
        showLoading(false)
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        // Stop loading animation
        showLoading(false)
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Presenter callback after a successful update. It ends loading, shows a confirmation popup
     * and unlocks orientation.
     */
    override fun updateDone() {
        showLoading(false)
        PopupDialogUtils.showPopup(
            context = ctx,
            cancelable = true,
            msg = "Update eseguito con successo.",
            neutralText = getString(android.R.string.ok),
            showNeutral = true,
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Shown when required address fields are missing. The popup lists the mandatory fields, and
     * the method ends loading and unlocks orientation like the other error paths.
     */
    override fun showErrorDati() {
        // Stop loading animation
        showLoading(false)
        PopupDialogUtils.showPopup(
                context = ctx,
                title = getString(R.string.title_attention),
                msg = "Nazione, comune, provincia, CAP, localita, toponimo, indirizzo e numerocivico sono campi obbligatori",
                neutralText = getString(android.R.string.ok),
                showNeutral = true,
        )
        ScreenOrientation.lockOrientation(this, false)
    }

}
