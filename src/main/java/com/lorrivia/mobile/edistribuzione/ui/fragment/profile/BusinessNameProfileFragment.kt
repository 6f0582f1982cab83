/*
 * Shows and edits a business profile's company name, registered-office address and tax fields,
 * using spinners that cascade from nation to province to commune to postal code. The presenter
 * loads the data and lists, then calls back into the view methods here. printData fills the form
 * from GlobalUserDataHolder and selects the stored nation. For Italia, provinces are requested,
 * and the province, commune and postal-code lists arrive one after another through
 * setProvincesList, setCommuneList and setPostalCodeList. During that chain the loading overlay
 * stays up and the done item stays hidden, and orientation is locked while a request is in flight.
 * updateData copies the form into accountData and sends it through onUpdateUserClicked.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.Toponim
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ModifyProfileCommunePresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ModifyProfileCommunePresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileEditActions
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSimpleSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ToponimSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.ToponymCatalog
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.PrintDataView
import kotlinx.android.synthetic.main.fragment_modify_profile_business.*
import app.model.Municipality
import app.response.AccountDataResponse

class BusinessNameProfileFragment : BaseFragment<ModifyProfileCommunePresenter, PrintDataView>(), PrintDataView {

    override val presenter: ModifyProfileCommunePresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_modify_profile_business
    private lateinit var countrySpinnerAdapter: DisableablePositionSpinnerAdapter
    private lateinit var communeSpinnerAdapter: DisableablePositionSpinnerAdapter
    internal lateinit var postalCodeSpinnerAdapter: DisableablePositionSpinnerAdapter
    private lateinit var provinceSpinnerAdapter: ProvinciaSimpleSpinnerAdapter
    private lateinit var toponymSpinnerAdapter: ToponimSpinnerAdapter
    /**
     * The provider builds a new ModifyProfileCommunePresenterImpl each time it is resolved,
     * passing this fragment as the view plus eight instances from the container. With
     * allowSilentOverride set to false, a second binding of the same type cannot silently replace
     * this one.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {

        bind<ModifyProfileCommunePresenter>() with provider { ModifyProfileCommunePresenterImpl(this@BusinessNameProfileFragment,
            instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance()) }

    }
    private var buttonDone: MenuItem? = null
    /**
     * One object is reused across saves, so any field that updateData does not reassign keeps its
     * earlier value.
     */
    private var accountData: AccountDataResponse = AccountDataResponse()

    private val countryList = mutableListOf<String>()
    /**
     * Its single entry fills the province spinner whenever the chosen nation is not Italia.
     */
    private val nonItalyList = mutableListOf(Provincia("EE", "EE"))
    /**
     * Holds both the catalog display value and the api_name of the stored toponym; printData fills
     * both fields.
     */
    private var toponym: Toponim = Toponim("", "")
    private var province: Provincia = Provincia("","")
    var commune: String = ""
    var state: String = ""
    private var postalCode: String = ""
    /**
     * Kept in the same order as the commune spinner's strings, including the blank at position 0,
     * so position i in the spinner is element i here.
     */
    var temporaryCommuneList: MutableList<Municipality> = mutableListOf()
    /**
     * Shared as the placeholder data of both the commune and postal-code adapters until the
     * presenter supplies real lists.
     */
    var emptyList: MutableList<String> = mutableListOf("")
    private val emptyListProv: MutableList<Provincia> = mutableListOf(Provincia("",""))
    private val itemNationSelected = BusinessNameNationListener(this)
    private val itemProvinceSelected = BusinessNameProvinceListener(this)
    private val itemCommuneSelected = BusinessNameCommuneListener(this)
    /**
     * Scans every item and keeps the last position whose value equals myString; with no match it
     * returns 0. Example: for items "", "Roma", "Milano", "Milano" gives 2 and "Torino" gives 0,
     * which selects the blank entry.
     */
    private fun getIndex(spinner: Spinner, myString: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == myString) {
                index = i
            }
        }
        return index
    }
    /**
     * Same scan as getIndex, but it compares the sigla of each item, which must be a Provincia
     * because the province spinner always uses a ProvinciaSimpleSpinnerAdapter.
     */
    private fun getIndexProvince(spinner: Spinner, sigla: String): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Provincia).sigla == sigla) {
                index = i
            }
        }
        return index
    }
    /**
     * The views get their adapters first, then selection listeners are detached, and only then
     * does the presenter start loading.
     */
    private fun init() {
        initView()
        initListeners()
        initData()
    }

    private fun initData() {

        // Orientation is locked while the initial request runs; the result callbacks unlock it.
        ScreenOrientation.lockOrientation(this, true)
        presenter.initPresenter()
    }
    private fun initListeners() {
        pb_loading.setOnClickListener(ignoreInitClick)
        // With no listeners, installing adapters does not trigger selection handling before the
        // stored data is known.
        s_office_nation.onItemSelectedListener = null
        s_office_provincia.onItemSelectedListener = null
        s_office_common.onItemSelectedListener = null
    }
    private fun initView() {
        countryList.clear()
        countryList.addAll(
            resources.getStringArray(R.array.nations).toMutableList()
        )
        // Provinces, communes and postal codes start as placeholder lists; the real lists replace
        // these adapters when the presenter delivers them.
        countrySpinnerAdapter = DisableablePositionSpinnerAdapter(
           ctx,
            countryList
        )
        s_office_nation.adapter = countrySpinnerAdapter
        provinceSpinnerAdapter = ProvinciaSimpleSpinnerAdapter(
           ctx,
            emptyListProv
        )
        s_office_provincia.adapter = provinceSpinnerAdapter
        communeSpinnerAdapter = DisableablePositionSpinnerAdapter(
           ctx,
            emptyList
        )
        s_office_common.adapter = communeSpinnerAdapter
        postalCodeSpinnerAdapter = DisableablePositionSpinnerAdapter(
           ctx,
            emptyList
        )
        s_office_CAP.adapter = postalCodeSpinnerAdapter
        toponymSpinnerAdapter = ToponimSpinnerAdapter(
           ctx,
            ToponymCatalog.toponimoList
        )
        s_office_toponim.adapter = toponymSpinnerAdapter
        // The overlay stays visible until printData or a list callback decides the loading chain
        // has ended.
        showLoading(true)

    }
    /**
     * For Italia, the commune, CAP and toponym spinners replace the free-text fields, and a
     * province request starts with loading shown. For any other nation, the province spinner is
     * fixed to nonItalyList and disabled, and free text is used for the rest.
     */
    internal fun onNationSelected() {
        if (s_office_nation.selectedItem.toString() == "Italia") {
            s_office_common.visibility = View.VISIBLE
            s_office_CAP.visibility = View.VISIBLE
            s_office_toponim.visibility = View.VISIBLE
            et_office_common.visibility = View.GONE
            et_office_CAP.visibility = View.GONE
            et_office_toponim.visibility = View.GONE
            s_office_provincia.isEnabled = true
            // The toponym spinner is re-selected only when printData resolved a display value from
            // the catalog.
            if (toponym.value.isNotEmpty()) {
                s_office_toponim.setSelection(ToponymCatalog.getItemToponim(toponym.value))
            }
            showLoading(true)
            ScreenOrientation.lockOrientation(this, true)
            presenter.getProvincesList()

        } else {
            // The listener is attached before the new adapter, so the selection that follows the
            // adapter change is reported.
            s_office_provincia.onItemSelectedListener = itemProvinceSelected
            provinceSpinnerAdapter = ProvinciaSimpleSpinnerAdapter(
                ctx,
                nonItalyList
            )
            s_office_provincia.adapter = provinceSpinnerAdapter
            s_office_provincia.isEnabled = false
            s_office_common.visibility = View.GONE
            s_office_CAP.visibility = View.GONE
            s_office_toponim.visibility = View.GONE
            et_office_common.visibility = View.VISIBLE
            et_office_CAP.visibility = View.VISIBLE
            et_office_toponim.visibility = View.VISIBLE
            showLoading(false)
        }
    }
    private fun scrollUp() {
        (activity as ProfileEditActions).scrollUp()
    }

    /**
     * The done item is hidden and disabled while loading, which blocks a save while lists are
     * still arriving. buttonDone is null until the menu is created.
     */
    internal fun showLoading(flag: Boolean) {
        buttonDone?.isVisible = !flag
        buttonDone?.isEnabled = !flag
        if (flag) {
            pb_loading.visibility = View.VISIBLE
        } else {
            pb_loading.visibility = View.GONE
        }
    }
    /**
     * Fields are read from whichever set of views onNationSelected made visible: spinners for
     * Italia, text fields otherwise.
     */
    private fun updateData() {
        accountData.ragioneSociale = et_name.text.toString()
        accountData.nazione = s_office_nation.selectedItem.toString()
        // The cast holds because the province spinner is backed by Provincia items in both
        // branches of onNationSelected.
        accountData.provincia = (s_office_provincia.selectedItem as Provincia).sigla
        if (accountData.nazione == "Italia") {
            accountData.comune = s_office_common.selectedItem.toString()
            accountData.CAP = s_office_CAP.selectedItem.toString()
            // The spinner shows the catalog's display value, but the server receives its api_name.
            // With no catalog match, toponimo keeps its previous value.
            ToponymCatalog.toponimoList.find { it.value == s_office_toponim.selectedItem.toString()}?.let {
                accountData.toponimo = it.api_name
            }
        } else {
            accountData.comune = et_office_common.text.toString()
            accountData.CAP = et_office_CAP.text.toString()
            accountData.toponimo = et_office_toponim.text.toString()
        }
        accountData.localita = et_office_location.text.toString()
        accountData.indirizzo = et_office_address.text.toString()
        accountData.numeroCivico = et_office_civic_number.text.toString()
        accountData.partitaIVA = GlobalUserDataHolder.globalGetUserDataResponse.accountData?.partitaIVA.toString()
        accountData.codiceFiscale = GlobalUserDataHolder.globalGetUserDataResponse.accountData?.codiceFiscale.toString()
        accountData.codiceFiscale = et_cf.text.toString()
        accountData.partitaIVA = et_piva.text.toString()
        accountData.sitoWeb = et_website.text.toString()
        accountData.FAX = et_fax.text.toString()

        // The overlay and orientation lock are released by updateDone or by one of the error
        // callbacks.
        showLoading(true)
        ScreenOrientation.lockOrientation(this, true)
        presenter.onUpdateUserClicked(accountData)
    }

    companion object {
        // Consume clicks on the loading overlay so the views below it are not touched
        @SuppressLint("ClickableViewAccessibility")
        val ignoreInitClick = View.OnClickListener {  }
        /**
         * Installed by printData in place of ignoreInitClick; it also consumes taps on the
         * overlay.
         */
        @SuppressLint("ClickableViewAccessibility")
        val ignorePrintClick = View.OnClickListener { }

    }

    /** MENU    */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        this.buttonDone = menu.findItem(R.id.item_done)
        // The menu can be created after showLoading has already run while buttonDone was still
        // null, so the done item is synced here with the overlay's current visibility.
        val isLoading = pb_loading?.visibility == View.VISIBLE
        buttonDone?.isVisible = !isLoading
        buttonDone?.isEnabled = !isLoading
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.item_done) {
            KeyboardUtils.hideKeyboard(this)
            // updateData runs after the keyboard is hidden, then the activity scrolls back to the
            // top. Returning true marks the item as handled.
            updateData()
            scrollUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        init()
    }

    override fun onViewStart() {
        printData()
    }


    /**
     * Mostra nei rispettivi campi i dati ricevuti dal server.
     */
    override fun printData() {
        // Listeners are detached first so that replacing adapters and filling fields does not fire
        // selection callbacks with half-restored values.
        pb_loading.setOnClickListener(ignorePrintClick)
        s_office_nation.onItemSelectedListener = null
        s_office_provincia.onItemSelectedListener = null
        s_office_common.onItemSelectedListener = null
        showLoading(true)
        ScreenOrientation.lockOrientation(this, false)
        // The name stays editable unless flagAnagraficaCompleta is exactly true; null or false
        // both leave it enabled.
        et_name.isEnabled = !(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.flagAnagraficaCompleta == true)
        this.et_name.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.ragioneSociale)
        this.et_office_address.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.indirizzo)
        this.et_office_location.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.localita)
        this.et_office_civic_number.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.numeroCivico)
        // The stored province, commune and postal code are kept in fields. The later list
        // callbacks use them to pre-select entries once the lists exist.
        this.province.sigla = GlobalUserDataHolder.globalGetUserDataResponse.accountData?.provincia.toString()
        commune = GlobalUserDataHolder.globalGetUserDataResponse.accountData?.comune.toString()
        postalCode = GlobalUserDataHolder.globalGetUserDataResponse.accountData?.CAP.toString()
        toponym.api_name = GlobalUserDataHolder.globalGetUserDataResponse.accountData?.toponimo.toString()
        // Converts the stored api_name into the catalog display value that the toponym spinner
        // uses.
        ToponymCatalog.toponimoList.find { it.api_name == toponym.api_name }?.let {
            toponym.value = it.value
        }
        this.et_cf.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.codiceFiscale)
        this.et_piva.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.partitaIVA)
        this.et_website.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.sitoWeb)
        this.et_fax.setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.FAX)
        //Recupero nazione selezionata
        s_office_nation.onItemSelectedListener = itemNationSelected
        countrySpinnerAdapter = DisableablePositionSpinnerAdapter(
            ctx,
            countryList
        )
        s_office_nation.adapter = countrySpinnerAdapter
        val nazioneL = GlobalUserDataHolder.globalGetUserDataResponse.accountData?.nazione
        // With no stored nation, no cascade starts, so the overlay is dropped right away.
        // Otherwise it stays until the chain of list callbacks ends.
        if (nazioneL != null && nazioneL.isNotEmpty()) {
            s_office_nation.setSelection(getIndex(s_office_nation, nazioneL))
        } else {
            showLoading(false)
        }
        // A missing nation also takes this branch, so the free-text fields are filled from the
        // stored values.
        if (nazioneL != "Italia") {
            this.et_office_common
                .setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.comune)
            this.et_office_CAP
                .setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.CAP)
            this.et_office_toponim
                .setText(GlobalUserDataHolder.globalGetUserDataResponse.accountData?.toponimo)
        } else { //Mostro il toponimo selezionato
            if (this.toponym.value.isNotEmpty()) {
                s_office_toponim.setSelection(ToponymCatalog.getItemToponim(toponym.value))
            }
        }
    }

    /**
     * Assegno al campo comune il dato ricevuto dal server.
     */
    override fun setCommuneList(communeList: MutableList<Municipality>) {

        // The inserted blank at position 0 lets the spinner start with no commune chosen. This
        // mutates the caller's list.
        communeList.add(0, Municipality("", ""))
        temporaryCommuneList = communeList
        val communeListString: MutableList<String> = mutableListOf()
        // map is used only for its side effect of filling communeListString; its result is
        // discarded.
        communeList.map { communeListString.add(it.comune) }
        s_office_common.onItemSelectedListener = itemCommuneSelected
        communeSpinnerAdapter = DisableablePositionSpinnerAdapter(
            this.requireContext(),
            communeListString
        )
        s_office_common.adapter = communeSpinnerAdapter

        // When a stored commune exists, loading stays on because selecting it leads toward the
        // postal-code request. Without one, the chain stops here.
        if (commune.isNotEmpty()) {
            showLoading(true)
            s_office_common.setSelection(getIndex(s_office_common, commune))
        } else {
            showLoading(false)
        }
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Assegno al campo CAP il dato ricevuto dal server.
     */
    override fun setPostalCodeList(postalCodeList: MutableList<String>) {
        // Prepends a blank entry, so the spinner can show no postal code chosen.
        postalCodeList.add(0, "")
        if (postalCodeList.isNotEmpty()) {
            postalCodeSpinnerAdapter = DisableablePositionSpinnerAdapter(
                ctx,
                postalCodeList
            )
            s_office_CAP.adapter = postalCodeSpinnerAdapter
            if (postalCode.isNotEmpty()) {
                s_office_CAP.setSelection(getIndex(s_office_CAP, postalCode))
            }
        }
        // The postal-code list is the last step of the cascade, so the overlay and orientation
        // lock are always released here.
        showLoading(false)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Assegno al campo provincia il dato ricevuto dal server.
     */
    override fun setProvincesList(provincesList: MutableList<Provincia>) {
        ScreenOrientation.lockOrientation(this, false)

        // An empty result installs nothing and ends loading. Otherwise a blank first entry is
        // added before the list is shown.
        if (provincesList.isNotEmpty()) {
            provincesList.add(0, Provincia("", ""))
            s_office_provincia.onItemSelectedListener = itemProvinceSelected
            provinceSpinnerAdapter = ProvinciaSimpleSpinnerAdapter(
                ctx,
                provincesList
            )
            s_office_provincia.adapter = provinceSpinnerAdapter
            // Selecting the stored province hands progress to the province listener, so the method
            // returns with loading still shown.
            if (province.sigla.isNotEmpty()) {
                s_office_provincia.setSelection(getIndexProvince(s_office_provincia, province.sigla))
                return
            }
        }
        showLoading(false)
    }

    override fun showError(message: String) {
        showLoading(false)
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Shows a popup saying that nation and address are required, then releases loading and the
     * orientation lock.
     */
    override fun showErrorDati() {
        showLoading(false)
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_attention),
            msg = "Nazione e indirizzo sono campi obbligatori",
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showGenericError() {
        showLoading(false)
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Called after a successful save; it shows a confirmation popup and releases the lock.
     */
    override fun updateDone() {
        showLoading(false)
        PopupDialogUtils.showPopup(
            context = ctx,
            msg = "Update eseguito con successo.",
            acceptText = getString(android.R.string.ok),
            showAccept = true,
            cancelable = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }
    override fun openProfileMenu() {
        showLoading(false)
        ScreenOrientation.lockOrientation(this, false)
        // The profile options are opened only when the activity has a left drawer; loading and the
        // lock are released in either case.
        if (UiHelper.isLeftDrawerPresent(requireActivity())) {
            (requireActivity() as ProfileEditActions).openMainProfileOptions()
        }
    }
}
