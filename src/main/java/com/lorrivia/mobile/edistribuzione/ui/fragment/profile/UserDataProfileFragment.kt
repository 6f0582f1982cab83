/*
 * Shows the user's contact data in a form, lets the user edit part of it and sends the result
 * through the presenter. onViewCreated runs init, which sets the birth-date click listener, loads
 * the spinner string arrays, shows the progress bar, locks orientation and asks the presenter for
 * data. printData then fills the fields from GlobalUserDataHolder, builds the three spinner
 * adapters and keeps the loaded contact data in contactData. The done menu item copies the form
 * into contactData and passes it to onUpdateUser. updateDone, showError, showGenericError and
 * openProfileMenu each hide the progress bar, re-enable the done item and unlock orientation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import app.response.ContactDataResponse
import app.response.GetUserDataResponse
import app.view2.ProfileUpdateView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.UserDataProfilePresenter
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.UserDataProfilePresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileEditActions
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.Calendar

/**
 * Fragment showing the user's personal data and letting the user edit and save it.
 */
class UserDataProfileFragment: BaseFragment<UserDataProfilePresenter, ProfileUpdateView>(), ProfileUpdateView {

    // Presenter, implemented by UserDataProfilePresenterImpl and injected by Kodein.
    // The injected property resolves it on first access and keeps the instance afterwards.
    override val presenter: UserDataProfilePresenter by injector.instance()

    //Store the menu item to enable/disable the button
    private var buttonDone: MenuItem? = null

    // Layout file associated with this fragment
    override val layoutResourceId: Int
        get() = R.layout.fg_user_data_profile

    // IoC: binds the presenter of this view.
    override val fragmentModule: Kodein.Module = Kodein.Module {

        // provider builds a new UserDataProfilePresenterImpl each time the binding is resolved. It
        // passes this fragment as the view and resolves the other five constructor arguments from
        // Kodein by type.
        bind<UserDataProfilePresenter>() with provider {
            UserDataProfilePresenterImpl(
                    this@UserDataProfileFragment,
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
            )
        }
    }

    /**
     * Set only in printData; onOptionsItemSelected checks formazioneSpinnerAdapter alone to tell
     * whether all three exist yet.
     */
    private lateinit var formazioneSpinnerAdapter: DisableablePositionSpinnerAdapter
    private lateinit var professioneSpinnerAdapter: DisableablePositionSpinnerAdapter
    private lateinit var nazionalitaSpinnerAdapter: DisableablePositionSpinnerAdapter

    /**
     * Start empty and are replaced in initData from string arrays; each adapter keeps the list
     * reference current when printData builds it, so the arrays must be loaded before printData
     * runs.
     */
    private var formazioneList: MutableList<String> = mutableListOf()
    private var professioneList :MutableList<String> = mutableListOf()
    private var nazionalitaList: MutableList<String> = mutableListOf()
    /**
     * Default instance until printData replaces it with the holder's contactData, when that is
     * non-null; updateData then writes the form values into it before each save.
     */
    private var contactData: ContactDataResponse = ContactDataResponse()

    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Undoes the progress bar and orientation lock set in initData, then fills the form from
     * GlobalUserDataHolder rather than from its argument.
     */
    override fun printData(getUserDataResponse: GetUserDataResponse) {
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        ScreenOrientation.lockOrientation(this, false)

        // Check if user data is already complete for name and surname: if so, locks them. Otherwise, leaves them editable.
        GlobalUserDataHolder.globalGetUserDataResponse.contactData?.let {
            // The flag is nullable, so only an explicit true locks name and surname; null or false
            // leaves them editable.
            if (it.flagAnagraficaCompleta == true) {
                requireView().findViewById<EditText>(R.id.et_name).isEnabled = false
                requireView().findViewById<EditText>(R.id.et_surname).isEnabled = false
            }
        }

        // Nacionality dropdown list may only be viewed, not edited.
        requireView().findViewById<Spinner>(R.id.s_nacionality).isEnabled = false

        requireView().findViewById<EditText>(R.id.et_name).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.nome)
        requireView().findViewById<EditText>(R.id.et_surname).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.cognome)
        requireView().findViewById<EditText>(R.id.et_fiscal_code).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.codiceFiscale)
        // A null birth date reaches parseDataFromService as the text "null", because toString on a
        // nullable value gives that string.
        requireView().findViewById<TextView>(R.id.et_born_date).text = (presenter as UserDataProfilePresenterImpl).parseDataFromService(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.datadinascita.toString())
        requireView().findViewById<EditText>(R.id.et_sex).setText(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.sesso)

        // Missing values become "", which makes the helpers skip setSelection, so each spinner
        // stays at position 0.
        getFormazioneTypes(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.formazione ?: "")
        getNazionalitaTypes(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.nazionalitaCF ?: "")
        getProfessioneTypes(GlobalUserDataHolder.globalGetUserDataResponse.contactData?.professione ?: "")

        // When contactData is null, the previous contactData object is kept and later saves write
        // into it.
        GlobalUserDataHolder.globalGetUserDataResponse.contactData?.let { it ->
            this.contactData = it
        }
    }

    /**
     * Binds an adapter over formazioneList to the spinner and selects the loaded value when one
     * exists.
     */
    private fun getFormazioneTypes(formazione: String) {
        formazioneSpinnerAdapter = DisableablePositionSpinnerAdapter(requireContext(), formazioneList)
        requireView().findViewById<Spinner>(R.id.s_formation).adapter = formazioneSpinnerAdapter
        if(formazione != "") {
            requireView().findViewById<Spinner>(R.id.s_formation).setSelection(getIndex(requireView().findViewById(R.id.s_formation), formazione))
        }
    }

    /**
     * Linear scan that returns the last matching position, or 0 when nothing matches. For items A,
     * B, A and "A" it returns 2; for "C" it returns 0, so an unknown stored value shows the first
     * entry.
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
     * The adapter is built here even though printData has already disabled this spinner, so the
     * loaded nationality is shown but cannot be changed.
     */
    private fun getNazionalitaTypes(nazionalita: String) {
        nazionalitaSpinnerAdapter = DisableablePositionSpinnerAdapter(requireContext(), nazionalitaList)
        nazionalitaSpinnerAdapter.setDisableViewAtPosition(0) // first position will be disabled (unclickable)
        requireView().findViewById<Spinner>(R.id.s_nacionality).adapter = nazionalitaSpinnerAdapter
        if(nazionalita != "") {
            requireView().findViewById<Spinner>(R.id.s_nacionality).setSelection(getIndex(requireView().findViewById(R.id.s_nacionality), nazionalita))
        }
    }


    private fun getProfessioneTypes(professione: String) {
        professioneSpinnerAdapter = DisableablePositionSpinnerAdapter(requireContext(), professioneList)
        requireView().findViewById<Spinner>(R.id.s_profession).adapter = professioneSpinnerAdapter
        if(professione != "") {
            requireView().findViewById<Spinner>(R.id.s_profession).setSelection(getIndex(requireView().findViewById(R.id.s_profession), professione))
        }
    }

    /**
     * Listeners are set before initData starts the data request.
     */
    private fun init() {
        initListeners()
        initData()
    }

    private fun initData() {
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        ScreenOrientation.lockOrientation(this, true)
        // Loaded before onReceiveUserData so printData has the entries when it builds the
        // adapters.
        formazioneList = resources.getStringArray(R.array.formazione).toMutableList()
        professioneList = resources.getStringArray(R.array.professioni).toMutableList()
        nazionalitaList = resources.getStringArray(R.array.nationality).toMutableList()
        (presenter as UserDataProfilePresenterImpl).onReceiveUserData()
    }

    /**
     * Method to handle all listeners linked with the layout.
     */
    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        // Passes the fragment itself so the static picker code can read and write its views and
        // datePickerDialog.
        requireView().findViewById<TextView>(R.id.et_born_date).setOnClickListener { openBornDatePicker(this, it) }
    }

    /**
     * Function triggered when  the "layout" is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the done item never appears.
        setHasOptionsMenu(true)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_default, menu)
        // buttonDone stays null if the menu has no such item; every later use goes through a safe
        // call.
        buttonDone = menu.findItem(R.id.default_done)
        buttonDone?.let {
            it.isVisible = true
        }
        buttonDone?.isEnabled = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.default_done -> {
                // Ignored until printData has filled the fields and set the spinner adapters.
                if (!::formazioneSpinnerAdapter.isInitialized) return true
                // updateData must run before onUpdateUser so the sent object holds the current
                // form values.
                KeyboardUtils.hideKeyboard(this)
                updateData()
                requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
                ScreenOrientation.lockOrientation(this, true)
                // Stays disabled until updateDone, showError, showGenericError or openProfileMenu
                // re-enables it, which blocks a second save while one is running.
                buttonDone?.isEnabled = false
                (presenter as UserDataProfilePresenterImpl).onUpdateUser(this.contactData)
                scrollUp()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    /**
     * Asks the host activity to scroll up.
     */
    private fun scrollUp() {
        (activity as ProfileEditActions)
                .scrollUp()
    }

    /**
     * Form fields come from the views; fields the form doesn't edit are copied from the holder's
     * contactData, so they are sent as loaded.
     */
    private fun updateData() {
        this.contactData.nome = requireView().findViewById<EditText>(R.id.et_name).text.toString()
        this.contactData.cognome = requireView().findViewById<EditText>(R.id.et_surname).text.toString()
        this.contactData.codiceFiscale = requireView().findViewById<EditText>(R.id.et_fiscal_code).text.toString()
        this.contactData.nazionalitaCF = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.nazionalitaCF
        // An empty date field sends null; otherwise the shown text, day/month/year when set by the
        // picker, is converted by parseDataToService.
        this.contactData.datadinascita = if(requireView().findViewById<TextView>(R.id.et_born_date).text.toString() == "") null else (presenter as UserDataProfilePresenterImpl).parseDataToService(requireView().findViewById<TextView>(R.id.et_born_date).text.toString())
        this.contactData.sesso = requireView().findViewById<EditText>(R.id.et_sex).text.toString()
        // selectedItem is whatever the spinner shows, which is the first entry when getIndex found
        // no match.
        this.contactData.formazione = requireView().findViewById<Spinner>(R.id.s_formation).selectedItem.toString()
        this.contactData.professione = requireView().findViewById<Spinner>(R.id.s_profession).selectedItem.toString()
        // Every save sends this clause as loaded, or false when none was loaded.
        this.contactData.clausolaFacoltativa = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.clausolaFacoltativa ?: false

        // Birth place and representation data have no inputs in this form and are sent unchanged.
        this.contactData.nazioneNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.nazioneNascita
        this.contactData.luogoNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.luogoNascita
        this.contactData.tipoRappresentanza = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.tipoRappresentanza
        this.contactData.codIstatNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.codIstatNascita
        this.contactData.provNascita = GlobalUserDataHolder.globalGetUserDataResponse.contactData?.provNascita
    }

    /**
     * Restores the form's idle state first; the main profile options are opened only when the host
     * activity has a left drawer.
     */
    override fun openProfileMenu() {
        buttonDone?.isEnabled = true
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        ScreenOrientation.lockOrientation(this, false)

        if(UiHelper.isLeftDrawerPresent(this.requireActivity())) {
            (requireActivity() as ProfileEditActions).openMainProfileOptions()
        }
    }

    /**
     * Same restore steps as updateDone, so the user can correct the data and save again.
     */
    override fun showError(message: String) {
        buttonDone?.isEnabled = true
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        super.showError(message)
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Same restore steps as showError, for failures without a specific message.
     */
    override fun showGenericError() {
        buttonDone?.isEnabled = true
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        super.showGenericError()
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun updateDone() {
        buttonDone?.isEnabled = true
        requireView().findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        // The popup is shown after the progress bar is hidden and before the orientation lock is
        // released.
        PopupDialogUtils.showPopup(getCtx(), true, msg = "Update eseguito con successo.", acceptText = getString(android.R.string.ok), showAccept = true)
        ScreenOrientation.lockOrientation(this, false)
    }

    // Handles the click on the birth date field and the date picked in its DatePicker.

    companion object{
        /**
         * Opens the picker on the date currently shown, or on today when the text cannot be
         * parsed. The second parameter is not read.
         */
        private fun openBornDatePicker(view: UserDataProfileFragment, any: Any?) {
            val cal = Calendar.getInstance()
            val morningMap: MutableMap<String, Int>?

            morningMap = DateUtils.buildDateOnCalendarString(view.requireView().findViewById<TextView>(R.id.et_born_date).text.toString())

            // DateUtils marks unparsable text with an ERROR key; then the Calendar keeps the
            // current date.
            if (!morningMap.containsKey("ERROR")) {
                morningMap["YEAR"]?.let{ cal.set(Calendar.YEAR,it ) }
                // Calendar months are 0-based, so a MONTH of 3 from the map becomes 2, which is
                // March.
                morningMap["MONTH"]?.let{ cal.set(Calendar.MONTH, it-1) }
                morningMap["DAY"]?.let{ cal.set(Calendar.DAY_OF_MONTH, it) }
            }

            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)

            // Stored on the fragment so the dialog reference outlives this static call; the
            // callback writes the picked date back into the same fragment.
            view.datePickerDialog = DatePickerDialog(view.requireActivity(), { picker, pickedYear, pickedMonth, pickedDay -> onBornDateSet(view, picker, pickedYear, pickedMonth, pickedDay) }, year, month, day)

            view.datePickerDialog!!.show()
        }

        /**
         * Converts the picker's 0-based month to 1-based and zero-pads day and month. For year
         * 1990, month 2, day 5 the field becomes "05/03/1990", the form updateData passes to
         * parseDataToService.
         */
        fun onBornDateSet(view: UserDataProfileFragment, datePicker: DatePicker?, year: Int, month: Int, day: Int) {
            var newMonth = "" + (month + 1)
            var newDay = "" + day

            if (newDay.length == 1) {
                newDay = "0$newDay"
            }

            if (newMonth.length == 1) {
                newMonth = "0$newMonth"
            }

            // run only wraps the assignment; the text is set directly on the birth-date view.
            run { view.requireView().findViewById<TextView>(R.id.et_born_date).text = "$newDay/$newMonth/$year" }
        }
    }

}
