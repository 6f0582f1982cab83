/*
 * Lets the user narrow a supply point (POD) search by province, commune and CAP, plus tension,
 * request typology or a date range depending on the host activity, and then hands the filter to
 * the presenter. onViewCreated runs init, which reads the CompilationHelpFilter argument, wires
 * the date pickers, spinners and apply button, lays out the screen for the host, restores saved
 * tension, dates and typology, and asks the presenter for provinces. The presenter answers through
 * initProvincesSpinner, initCommonsSpinner and initCAPsSpinner, which restore a saved location
 * value once and then clear it. On apply, saveFilterState copies the widgets into filterObject and
 * buildReqType turns it into a CompilationHelp for onCompilationHelpPress; results come back
 * through openPODList or a popup method.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import com.lorrivia.mobile.edistribuzione.R
import app.model.CompilationHelp
import app.model.Municipality
import app.model.SupplyPointBody
import app.model.User
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.others.CompilationHelpFilterPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionActivity
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import app.view2.PodSearchView

/**
 * Plays two roles: it is the PodSearchView the presenter calls back into, and the BaseFragment
 * that owns that presenter. Most host-dependent steps check the activity against ten concrete
 * types. An activity outside that set gets no layout changes and no user, and the apply button
 * does nothing for it.
 */
class CompilationHelpFilterFragment : BaseFragment<CompilationHelpFilterFragmentPresenter, PodSearchView>(),
    PodSearchView {

    companion object {
        /**
         * Argument key for the Parcelable CompilationHelpFilter. initData reads it back under the
         * same key, so a fragment created without this argument fails as soon as its view is
         * created.
         */
        const val KEY_INFO_OBJECT = "KEY_INFO_OBJECT"

        /** The request activities open the filter through here; the companion object fills the arguments. */
        fun newInstance(compilationHelpFilter: CompilationHelpFilter) =
            CompilationHelpFilterFragmentCompanion.newInstance(compilationHelpFilter)
    }

    /**
     * Resolved through the injector from the binding declared in fragmentModule. That binding
     * receives this fragment as its view. The code below casts it to
     * CompilationHelpFilterPresenterImpl before calling any method outside the interface.
     */
    override val presenter: CompilationHelpFilterFragmentPresenter by injector.instance()

    /**
     * Every view id looked up below must exist in this layout, including the widgets a given host
     * hides: startDate, endDate, date_layout, the tension and request typology spinners and
     * titles, the three location spinners, description and apply_button.
     */
    override val layoutResourceId: Int = R.layout.fragment_compilation_help_filter

    /**
     * Working copy of the filter that is shared by all steps. initData sets it from the arguments
     * and saveFilterState writes the user's choices into it. The three spinner callbacks read
     * saved province, istat code and CAP from it and then null them, and buildReqType reads it to
     * build the request. Reading it before initData throws an uninitialized-property error.
     */
    internal lateinit var filterObject: CompilationHelpFilter

    /**
     * Holds the picker most recently opened by either date field. Each click builds a new dialog
     * and overwrites this reference, so it never refers to more than one picker.
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Uses a provider binding, so a new CompilationHelpFilterPresenterImpl is built whenever the
     * binding is resolved. That presenter gets this fragment first and then five further
     * dependencies from the container, in constructor order.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {

        bind<CompilationHelpFilterFragmentPresenter>() with provider {
            CompilationHelpFilterPresenterImpl(this@CompilationHelpFilterFragment, instance(), instance(), instance(), instance(), instance())
        }

    }

    //<editor-fold desc="INITIALIZATION">
    private fun init() {
        // initData must run first because listeners and layout both read filterObject. Listeners
        // are attached before initView installs the spinner adapters and selections.
        initData()
        initListeners()
        initView()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initData() {
        // A missing argument gives null here, and the !! on the next line turns that into a
        // NullPointerException. An argument of another Parcelable type fails the cast with a
        // ClassCastException.
        val infoObjectBundle = requireArguments().getParcelable<Parcelable>(KEY_INFO_OBJECT)
        filterObject = infoObjectBundle!! as CompilationHelpFilter
    }

    private fun initView() {
        // Order matters. initLayout installs the tension and request adapters and the default
        // dates, and printDataFromRequest then looks up indexes in those adapters and can
        // overwrite the dates. The province request goes out last, when the placeholders are
        // already in place.
        initLayout()
        printDataFromRequest()
        initSpinner()
    }

    /**
     * Fetches the logged-in user from whichever supported activity hosts the fragment. Without a
     * user no province list is requested, and the province spinner keeps its single empty
     * placeholder.
     */
    private fun initSpinner() {
        val activity = requireActivity()

        // Each branch casts requireActivity() again even though the when has already matched its
        // type. The result is the same activity instance.
        val user: User? = when (activity) {
            is DemolitionGripActivity -> {
                (requireActivity() as DemolitionGripActivity).user
            }
            is DemolitionGripSPIDActivity -> {
                (requireActivity() as DemolitionGripSPIDActivity).user
            }
            is FOCActivity -> {
                (requireActivity() as FOCActivity).user
            }
            is VerifyCounterActivity -> {
                (requireActivity() as VerifyCounterActivity).user
            }
            is VerifyTensionActivity -> {
                (requireActivity() as VerifyTensionActivity).user
            }
            is PowerIncreaseActivity -> {
                (requireActivity() as PowerIncreaseActivity).user
            }
            is PowerDecreaseActivity -> {
                (requireActivity() as PowerDecreaseActivity).user
            }
            is PowerDecreaseSPIDActivity -> {
                (requireActivity() as PowerDecreaseSPIDActivity).user
            }
            is ShiftCounterActivity -> {
                (requireActivity() as ShiftCounterActivity).user
            }
            is OtherRequestsActivity -> {
                (requireActivity() as OtherRequestsActivity).user
            }
            else -> {
                null
            }
        }

        // The province list does not come back from this call. It arrives later through
        // initProvincesSpinner, which the presenter calls on this view.
        if (user != null) {
            (presenter as CompilationHelpFilterPresenterImpl).getUserviceProvinces(user)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners() {

        // Opens a date picker seeded with the date now shown in the start field. The chosen date
        // is written back in the same dd/MM/yyyy form.
        requireView().findViewById<TextView>(R.id.startDate).setOnClickListener {

            // Defaults to the current moment. It keeps that value when the field text cannot be
            // parsed, so the picker then opens on today.
            val cal = Calendar.getInstance()
            val startDateCalendar = requireView().findViewById<TextView>(R.id.startDate).text.toString()
            // The code treats an "ERROR" key in the returned map as a failed parse. Otherwise it
            // reads "YEAR", "MONTH" and "DAY", and any of these that is absent leaves the
            // calendar's current value in place.
            val mapStartDateOnCalendar = DateUtils.buildDateOnCalendarString(startDateCalendar)

            if (!mapStartDateOnCalendar.containsKey("ERROR")) {

                val year = mapStartDateOnCalendar["YEAR"]
                year?.let { cal.set(Calendar.YEAR, it) }

                val month = mapStartDateOnCalendar["MONTH"]
                // The map holds a 1-based month, while Calendar.MONTH is 0-based. For text
                // "05/03/..." the map gives MONTH 3, and the calendar gets 2.
                month?.let { cal.set(Calendar.MONTH, it - 1) }

                val day = mapStartDateOnCalendar["DAY"]
                day?.let { cal.set(Calendar.DAY_OF_MONTH, it) }

            }

            // These values are read back from the calendar only to seed the dialog's initial
            // selection. Dates the user picks later do not come through here.
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)

            // The callback writes the chosen date straight into the TextView. It does not update
            // filterObject; that happens only when saveFilterState runs on apply.
            datePickerDialog = DatePickerDialog(
                requireActivity(),
                { _, selectedYear, monthOfYear, dayOfMonth ->
                    val dayString = "" + dayOfMonth
                    // Pads to two digits. dayOfMonth 5 becomes "05", and monthOfYear 2 (0-based)
                    // becomes "3" and then "03", giving "05/03/" followed by the four-digit year.
                    val formattedDay = if (dayString.length == 1) "0$dayString" else dayString
                    val monthString = "" + (monthOfYear + 1)
                    val formattedMonth = if (monthString.length == 1) "0$monthString" else monthString
                    requireView().findViewById<TextView>(R.id.startDate).text =
                        "$formattedDay/$formattedMonth/$selectedYear"
                },
                year, month, day
            )

            // Caps the picker at the current moment, so neither date field can be set to a future
            // day. There is no minimum date.
            val maxDateCalendar = Calendar.getInstance()
            datePickerDialog!!.datePicker.maxDate = maxDateCalendar.timeInMillis

            datePickerDialog!!.show()

        }

        // Same flow as the start field, but it reads and writes the endDate TextView. The picker
        // has the same maximum date.
        requireView().findViewById<TextView>(R.id.endDate).setOnClickListener {

            val cal = Calendar.getInstance()
            val endDateCalendar = requireView().findViewById<TextView>(R.id.endDate).text.toString()
            val mapEndDateOnCalendar = DateUtils.buildDateOnCalendarString(endDateCalendar)

            if (!mapEndDateOnCalendar.containsKey("ERROR")) {

                val year = mapEndDateOnCalendar["YEAR"]
                year?.let { cal.set(Calendar.YEAR, it) }

                val month = mapEndDateOnCalendar["MONTH"]
                // As with the start field, the 1-based month from the map is turned into
                // Calendar's 0-based month.
                month?.let { cal.set(Calendar.MONTH, it - 1) }

                val day = mapEndDateOnCalendar["DAY"]
                day?.let { cal.set(Calendar.DAY_OF_MONTH, it) }

            }

            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)

            datePickerDialog = DatePickerDialog(
                requireActivity(),
                { _, selectedYear, monthOfYear, dayOfMonth ->
                    val dayString = "" + dayOfMonth
                    // The same two-digit padding as the start picker, so both fields share the
                    // dd/MM/yyyy format that formatStringDate parses.
                    val formattedDay = if (dayString.length == 1) "0$dayString" else dayString
                    val monthString = "" + (monthOfYear + 1)
                    val formattedMonth = if (monthString.length == 1) "0$monthString" else monthString
                    requireView().findViewById<TextView>(R.id.endDate).text =
                        "$formattedDay/$formattedMonth/$selectedYear"
                },
                year, month, day
            )

            val maxDateCalendar = Calendar.getInstance()
            datePickerDialog!!.datePicker.maxDate = maxDateCalendar.timeInMillis

            cal.add(Calendar.YEAR, -1)

            datePickerDialog!!.show()

        }

        requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).onItemSelectedListener =
            ProvinceSelectedListener(this)

        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).onItemSelectedListener =
            CommuneSelectedListener(this)

        requireView().findViewById<AppCompatButton>(R.id.apply_button).setOnClickListener {

            // user is assigned in each matched branch before use. For an activity not listed here
            // the when has no else branch, so nothing is saved or sent.
            val activity = requireActivity()
            val user: User

            when (activity) {
                is DemolitionGripActivity -> {
                    // saveFilterState must run before buildReqType, because buildReqType reads the
                    // province, commune, CAP and tension values that saveFilterState copies from
                    // the spinners into filterObject.
                    saveFilterState()
                    user = (requireActivity() as DemolitionGripActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodDM1", buildReqType(user), this.filterObject, "DM1"
                    )
                }

                is DemolitionGripSPIDActivity -> {
                    saveFilterState()
                    user = (requireActivity() as DemolitionGripSPIDActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodDM1", buildReqType(user), this.filterObject, "DM1"
                    )
                }

                is FOCActivity -> {
                    // FOC reads both raw date texts and lets the presenter judge the range.
                    // filterObject is not touched at all until the range passes.
                    val startDateValue =
                        requireView().findViewById<TextView>(R.id.startDate).text.toString()
                    val endDateValue =
                        requireView().findViewById<TextView>(R.id.endDate).text.toString()

                    if ((presenter as CompilationHelpFilterPresenterImpl).isDateOK(
                            startDateValue,
                            endDateValue
                        )
                    ) {
                        // Saved only after validation, so rejected dates never reach filterObject
                        // or the FOC host.
                        saveFilterState()

                        user = (requireActivity() as FOCActivity).user
                        (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                            user, "SearchPodFOC", buildReqType(user), this.filterObject, "FOC"
                        )
                    } else {
                        // The message asks for a consistent range of at most one year. The actual
                        // rule is whatever the presenter's isDateOK enforces.
                        showError("Le date selezionate non sono valide, per continuare occorre selezionare un intervallo di tempo coerente e non superiore ad un anno.")
                    }
                }

                is VerifyCounterActivity -> {
                    saveFilterState()
                    user = (requireActivity() as VerifyCounterActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodV01", buildReqType(user), this.filterObject, "V01"
                    )
                }

                is VerifyTensionActivity -> {
                    saveFilterState()
                    user = (requireActivity() as VerifyTensionActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodV02", buildReqType(user), this.filterObject, "V02"
                    )
                }

                is PowerIncreaseActivity -> {
                    saveFilterState()
                    user = (requireActivity() as PowerIncreaseActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodMC1", buildReqType(user), this.filterObject, "V01"
                    )
                }

                is PowerDecreaseActivity -> {
                    saveFilterState()
                    user = (requireActivity() as PowerDecreaseActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodMC1", buildReqType(user), this.filterObject, "MC1"
                    )
                }

                is PowerDecreaseSPIDActivity -> {
                    saveFilterState()
                    user = (requireActivity() as PowerDecreaseSPIDActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodMC1", buildReqType(user), this.filterObject, "MC1"
                    )
                }

                is ShiftCounterActivity -> {
                    saveFilterState()
                    user = (requireActivity() as ShiftCounterActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "SearchPodSP1", buildReqType(user), this.filterObject, "SP1"
                    )
                }

                is OtherRequestsActivity -> {
                    saveFilterState()
                    user = (requireActivity() as OtherRequestsActivity).user
                    (presenter as CompilationHelpFilterPresenterImpl).onCompilationHelpPress(
                        user, "aiutoCompilazioneMC1", buildReqType(user), this.filterObject, "V01"
                    )
                }

            }

        }

    }
    //</editor-fold>

    //<editor-fold desc="LISTENERS">
    internal fun checkRequiredFields() {
        // Works out the selected province name and commune name, then lets the presenter enable or
        // disable the apply button from those two strings.
        val provincia = if (requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).selectedItem is Provincia) {
            (requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).selectedItem as Provincia).provincia
        } else {
            // Any item that is not a Provincia falls back to its toString text, so this branch
            // never throws.
            requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).selectedItem.toString()
        }
        // A Municipality contributes its comune name. Any other item is cast to String and throws if it
        // is not one.
        val comune = if (requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).selectedItem is Municipality) {
            (requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).selectedItem as Municipality).comune
        } else {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).selectedItem as String
        }

        (presenter as CompilationHelpFilterPresenterImpl).also { presenter ->
            presenter.disableOrEnableButton(
                provincia, comune, requireView().findViewById(R.id.apply_button)
            )
        }
    }
    //</editor-fold>

    //<editor-fold desc="PRESENTER ROUTINES & UTILITIES">
    @SuppressLint("SimpleDateFormat")
    private fun formatStringDate(date: String): String? {
        // Converts dd/MM/yyyy text into the yyyy-MM-dd'T'HH:mm:ss'Z' form stored in filterObject.
        // Any parse failure or exception leaves the result null.
        var resDate: String? = null
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over; day 32 of
            // month 01 parses as day 1 of month 02. The text is read as midnight in the device's
            // default time zone.
            val inputFormat = SimpleDateFormat("dd/MM/yyyy")
            val parsedDate = inputFormat.parse(date)
            if (parsedDate != null) {
                val tz = TimeZone.getTimeZone("CET")
                // The quoted 'Z' is printed as a literal character, not as an offset, and the
                // clock time is rendered in CET. On a device set to CET, "05/03/yyyy" becomes
                // "yyyy-03-05T00:00:00Z".
                val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                outputFormat.timeZone = tz

                resDate = outputFormat.format(parsedDate)
            }
        } catch (e: Exception) {
        }

        return resDate
    }

    /**
     * Maps a stored request-typology code back to the label shown in the FOC request spinner. The
     * labels must match the spinner entries exactly, because getSpinnerIndex compares strings with
     * ==.
     */
    private fun getRequestTypologyNameByCode(requestTypology: String): String {
        // An unknown code keeps this placeholder label. It is the spinner's first entry, so the
        // selection falls back to index 0.
        var res = "Seleziona tipologia richiesta"
        when (requestTypology) {
            "AL1" -> {
                res = "Allacciamento Collettivo"
            }
            "ATC" -> {
                res = "Prima attivazione con modifica delle condizioni di connessione"
            }
            "ATP" -> {
                res = "Prima attivazione"
            }
            "LO1" -> {
                res = "Lottizzazione"
            }
            "MDC" -> {
                res = "Modifica di condizioni di connessione e contrattuali"
            }
            "NCA" -> {
                res = "Installazione nuovo contatore con attivazione"
            }
            "NCC" -> {
                res = "Installazione nuovo contatore"
            }
            "SPG" -> {
                res = "Spostamento presa e/o contatore"
            }
            "SPI" -> {
                res = "Spostamento impianti"
            }
            "SUB" -> {
                res = "Subentro"
            }
            "SUC" -> {
                res = "Subentro con modifica delle condizioni di connessione"
            }
        }
        return res
    }

    /**
     * Returns the host to its first page, with no POD carried over. FOC uses
     * openFirstPageInsertData.
     */
    fun goPreviousStep() {
        // Each host's attachFirstPage has its own signature, and every call passes no POD. An
        // activity outside the listed types is left where it is.
        val activity = requireActivity()
        when (activity) {
            is DemolitionGripActivity -> {
                (requireActivity() as DemolitionGripActivity).attachFirstPage(false)
            }
            is DemolitionGripSPIDActivity -> {
                (requireActivity() as DemolitionGripSPIDActivity).attachFirstPage()
            }
            is FOCActivity -> {
                (requireActivity() as FOCActivity).openFirstPageInsertData(null, null)
            }
            is VerifyCounterActivity -> {
                (requireActivity() as VerifyCounterActivity).attachFirstPage(null)
            }
            is VerifyTensionActivity -> {
                (requireActivity() as VerifyTensionActivity).attachFirstPage(null)
            }
            is PowerIncreaseActivity -> {
                (requireActivity() as PowerIncreaseActivity).attachFirstPage(null)
            }
            is PowerDecreaseActivity -> {
                (requireActivity() as PowerDecreaseActivity).attachFirstPage()
            }
            is PowerDecreaseSPIDActivity -> {
                (requireActivity() as PowerDecreaseSPIDActivity).attachFirstPage()
            }
            is ShiftCounterActivity -> {
                (requireActivity() as ShiftCounterActivity).attachFirstPage(null)
            }
            is OtherRequestsActivity -> {
                (requireActivity() as OtherRequestsActivity).attachFirstPage(false, null, null)
            }
        }
    }

    /**
     * Leaves the CAP spinner with a single empty-string item. saveFilterState skips empty strings,
     * so no CAP is stored while this placeholder is selected.
     */
    internal fun hideCAPs() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, arrayListOf(""))
    }

    /**
     * Resets commune and CAP together. The Municipality("", "") placeholder has an empty name, so
     * saveFilterState does not copy it into filterObject.
     */
    internal fun hideCommonsAndCAPs() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))

        // Uses the same empty CAP placeholder as hideCAPs, so clearing the commune also clears any
        // CAP choice.
        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, arrayListOf(""))
    }
    //</editor-fold>

    //<editor-fold desc="VIEW">
    @SuppressLint("SetTextI18n")
    private fun initLayout() {
        // For each host, sets the description, shows or hides the date range, tension and
        // request-typology widgets, retitles the toolbar, hides the stepper, and installs any
        // host-specific adapter. The three location spinners are then reset for every host.
        val activity = requireActivity()
        activity.let { act ->
            when (act) {
                is DemolitionGripActivity -> {
                    // Demolition hosts filter by tension, not by date or request typology. The
                    // description comes from a string resource rather than the fixed Italian text
                    // used by most other hosts.
                    requireView().findViewById<TextView>(R.id.description).text =
                        getString(R.string.compilation_help_description_tension)
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as DemolitionGripActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as DemolitionGripActivity).hideStepper()
                    // The first entry is a placeholder, and saveFilterState ignores any item
                    // starting with "Seleziona". This list has no "Alta tensione", so a stored
                    // "AT" code falls back to index 0 in printDataFromRequest.
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).adapter =
                        StringSpinnerAdapter(
                            ctx, arrayListOf(
                                "Seleziona la tensione", "Bassa tensione", "Media tensione"
                            )
                        )
                }

                is DemolitionGripSPIDActivity -> {
                    requireView().findViewById<TextView>(R.id.description).text =
                        getString(R.string.compilation_help_description_tension)
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as DemolitionGripSPIDActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as DemolitionGripSPIDActivity).hideStepper()
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).adapter =
                        StringSpinnerAdapter(
                            ctx, arrayListOf(
                                "Seleziona la tensione", "Bassa tensione", "Media tensione"
                            )
                        )
                }

                is FOCActivity -> {
                    // FOC is the only host that shows the date range and the request-typology
                    // spinner, and it hides the tension spinner.
                    requireView().findViewById<TextView>(R.id.description).text =
                        getString(R.string.compilation_help_description_foc)
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.VISIBLE

                    (requireActivity() as FOCActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as FOCActivity).hideStepper()
                    // These labels must match, character for character, the names in
                    // getRequestTypologyNameByCode and setRequestTypologyCodeByName. A label with
                    // no match saves as a null code.
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).adapter =
                        StringSpinnerAdapter(
                            ctx, arrayListOf(
                                "Seleziona tipologia richiesta",
                                "Allacciamento Collettivo",
                                "Prima attivazione con modifica delle condizioni di connessione",
                                "Prima attivazione",
                                "Lottizzazione",
                                "Modifica di condizioni di connessione e contrattuali",
                                "Installazione nuovo contatore con attivazione",
                                "Installazione nuovo contatore",
                                "Spostamento presa e/o contatore",
                                "Spostamento impianti",
                                "Subentro",
                                "Subentro con modifica delle condizioni di connessione"
                            )
                        )
                    // Fills default dates now. printDataFromRequest runs after initLayout and
                    // replaces them with any dates saved in filterObject.
                    initDates()
                }

                is VerifyCounterActivity -> {
                    // Hosts like this one show only the location spinners, so their saved filter
                    // holds only province, commune, istat code and CAP.
                    requireView().findViewById<TextView>(R.id.description).text =
                        "Abbiamo verificato che ci sono molte pratiche per questa utenza, abbiamo pensato di aiutarti a trovare il POD che stai cercando con un sistema di filtri."
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as VerifyCounterActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as VerifyCounterActivity).hideStepper()
                }

                is VerifyTensionActivity -> {
                    requireView().findViewById<TextView>(R.id.description).text =
                        "Abbiamo verificato che ci sono molte pratiche per questa utenza, abbiamo pensato di aiutarti a trovare il POD che stai cercando con un sistema di filtri."
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as VerifyTensionActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as VerifyTensionActivity).hideStepper()
                }

                is PowerIncreaseActivity -> {
                    requireView().findViewById<TextView>(R.id.description).text =
                        "Abbiamo verificato che ci sono molte pratiche per questa utenza, abbiamo pensato di aiutarti a trovare il POD che stai cercando con un sistema di filtri."
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as PowerIncreaseActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as PowerIncreaseActivity).hideStepper()
                }

                is PowerDecreaseActivity -> {
                    requireView().findViewById<TextView>(R.id.description).text =
                        "Abbiamo verificato che ci sono molte pratiche per questa utenza, abbiamo pensato di aiutarti a trovare il POD che stai cercando con un sistema di filtri."
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as PowerDecreaseActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as PowerDecreaseActivity).hideStepper()
                }

                is PowerDecreaseSPIDActivity -> {
                    // Same layout as the other location-only hosts. The only difference is the
                    // toolbar title, "Seleziona POD".
                    requireView().findViewById<TextView>(R.id.description).text =
                        "Abbiamo verificato che ci sono molte pratiche per questa utenza, abbiamo pensato di aiutarti a trovare il POD che stai cercando con un sistema di filtri."
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as PowerDecreaseSPIDActivity).changeToolbarTitle("Seleziona POD")
                    (requireActivity() as PowerDecreaseSPIDActivity).hideStepper()
                }

                is ShiftCounterActivity -> {
                    // ShiftCounter shows the tension spinner, like the demolition hosts.
                    requireView().findViewById<TextView>(R.id.description).text =
                        "Abbiamo verificato che ci sono molte pratiche per questa utenza, abbiamo pensato di aiutarti a trovare il POD che stai cercando con un sistema di filtri."
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as ShiftCounterActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as ShiftCounterActivity).hideStepper()
                    // This host's tension list also offers "Alta tensione", so all three codes
                    // handled by getTensionNameByCode can be restored here.
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).adapter =
                        StringSpinnerAdapter(
                            ctx, arrayListOf(
                                "Seleziona la tensione",
                                "Bassa tensione",
                                "Media tensione",
                                "Alta tensione"
                            )
                        )
                }

                is OtherRequestsActivity -> {
                    requireView().findViewById<TextView>(R.id.description).text =
                        "Abbiamo verificato che ci sono molte pratiche per questa utenza, abbiamo pensato di aiutarti a trovare il POD che stai cercando con un sistema di filtri."
                    requireView().findViewById<LinearLayout>(R.id.date_layout).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.title_request_typology).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).visibility =
                        View.GONE

                    (requireActivity() as OtherRequestsActivity).changeToolbarTitle("Seleziona Fornitura")
                    (requireActivity() as OtherRequestsActivity).hideStepper()
                }
            }
        }

        // These placeholders make the casts in saveFilterState succeed before any list arrives.
        // Their empty names are skipped, so nothing is written into filterObject.
        requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).adapter =
            ProvinciaSpinnerAdapter(ctx, arrayListOf(Provincia("", "")))

        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, arrayListOf(Municipality("", "")))

        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, arrayListOf(""))

    }

    @SuppressLint("SetTextI18n")
    private fun initDates() {
        // Default start date: six months back. Calendar.add rolls the year and clamps the day, so
        // a start taken on a 31st in a month whose target month has 30 days lands on the 30th.
        val startCal = Calendar.getInstance()
        startCal.add(Calendar.MONTH, -6)

        val startYear = startCal.get(Calendar.YEAR)
        val startMonth = startCal.get(Calendar.MONTH)
        val startDay = startCal.get(Calendar.DAY_OF_MONTH)

        // Builds dd/MM/yyyy by hand. A day below 10 gets a leading zero, and the 0-based month is
        // shifted by one before padding, so month index 8 becomes "09".
        val startDate = (if (startDay >= 10) {
            "$startDay"
        } else {
            "0$startDay"
        }) + "/" + (if ((startMonth + 1) >= 10) {
            "${startMonth + 1}"
        } else {
            "0${startMonth + 1}"
        }) + "/$startYear"

        requireView().findViewById<TextView>(R.id.startDate).text = startDate

        // Default end date: today, which is also the latest date either picker allows.
        val endCal = Calendar.getInstance()

        val endYear = endCal.get(Calendar.YEAR)
        val endMonth = endCal.get(Calendar.MONTH)
        val endDay = endCal.get(Calendar.DAY_OF_MONTH)

        val endDate = (if (endDay >= 10) {
            "$endDay"
        } else {
            "0$endDay"
        }) + "/" + (if ((endMonth + 1) >= 10) {
            "${endMonth + 1}"
        } else {
            "0${endMonth + 1}"
        }) + "/$endYear"

        requireView().findViewById<TextView>(R.id.endDate).text = endDate
    }

    /**
     * Builds the host-specific CompilationHelp request from filterObject. It pairs a lowercase
     * type code with a 14-argument SupplyPointBody whose fixed null positions vary between hosts.
     */
    private fun buildReqType(user: User): CompilationHelp {
        // An activity outside the listed types gets a default CompilationHelp(). The apply button
        // never calls this method for such an activity.
        val res: CompilationHelp = when (requireActivity()) {

            is DemolitionGripActivity -> {
                // The ?. chain leaves email null when contactData is null, and the request is
                // still built.
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, "CES"
                )

                // Both demolition hosts send "dm1". They are also the only bodies that pass "CES"
                // as the last argument, where every other host passes null.
                CompilationHelp("dm1", supplyPointBody)
            }

            is DemolitionGripSPIDActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, "CES"
                )

                CompilationHelp("dm1", supplyPointBody)
            }

            is FOCActivity -> {
                // FOC puts the dates at positions six and seven, the istat code at eight, the CAP
                // at eleven and the request-typology code at twelve. Province and commune names
                // are not sent.
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null,
                    filterObject.startDate, filterObject.endDate, filterObject.istatCode, null,
                    null, filterObject.CAP, filterObject.requestTypology, null, null
                )

                // The dates come from formatStringDate, so each is in the literal-Z form or null
                // if its text could not be parsed.
                CompilationHelp("foc", supplyPointBody)
            }

            is VerifyCounterActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, null
                )

                CompilationHelp("v01", supplyPointBody)
            }

            is VerifyTensionActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, null
                )

                CompilationHelp("v02", supplyPointBody)
            }

            is PowerIncreaseActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, null
                )

                // PowerIncrease, PowerDecrease, PowerDecreaseSPID and OtherRequests all send "mc1"
                // with the same body layout.
                CompilationHelp("mc1", supplyPointBody)
            }

            is PowerDecreaseActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, null
                )

                CompilationHelp("mc1", supplyPointBody)
            }

            is PowerDecreaseSPIDActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, null
                )

                CompilationHelp("mc1", supplyPointBody)
            }

            is ShiftCounterActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, null
                )

                CompilationHelp("sp1", supplyPointBody)
            }

            is OtherRequestsActivity -> {
                val email = user.data.contactData?.email
                val supplyPointBody = SupplyPointBody(
                    email, null, null, null, null, null, null, null,
                    filterObject.province, filterObject.common, filterObject.CAP, null,
                    filterObject.tensionTypology, null
                )

                CompilationHelp("mc1", supplyPointBody)
            }

            else -> CompilationHelp()
        }

        return res
    }

    /**
     * Puts the non-location parts of a saved filter back into the widgets. Province, commune and
     * CAP are restored later, in the spinner callbacks, once the presenter has supplied their
     * lists.
     */
    private fun printDataFromRequest() {

        val activity = requireActivity()

        if (activity is DemolitionGripActivity) {
            // getTensionNameByCode returns null for any code other than AT, BT or MT, and the !!
            // below then throws. A code whose name is missing from this host's list selects index
            // 0.
            if (filterObject.tensionTypology != null) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).setSelection(
                    getSpinnerIndex(
                        requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology),
                        getTensionNameByCode(filterObject.tensionTypology!!)!!
                    )
                )
            }
        } else if (activity is DemolitionGripSPIDActivity) {
            if (filterObject.tensionTypology != null) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).setSelection(
                    getSpinnerIndex(
                        requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology),
                        getTensionNameByCode(filterObject.tensionTypology!!)!!
                    )
                )
            }
        } else if (activity is FOCActivity) {
            if (filterObject.startDate != null) {
                // Converts the stored literal-Z form back to dd/MM/yyyy through DateUtils. This
                // overwrites the defaults written by initDates.
                requireView().findViewById<TextView>(R.id.startDate).text =
                    DateUtils.parseISO8601DateToLocalDate(
                        filterObject.startDate,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "dd/MM/yyyy"
                    )
            }
            if (filterObject.endDate != null) {
                requireView().findViewById<TextView>(R.id.endDate).text =
                    DateUtils.parseISO8601DateToLocalDate(
                        filterObject.endDate,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "dd/MM/yyyy"
                    )
            }
            if (filterObject.requestTypology != null) {
                // Code to label to index. An unknown code gives the placeholder label, which sits
                // at index 0.
                requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).setSelection(
                    getSpinnerIndex(
                        requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology),
                        getRequestTypologyNameByCode(filterObject.requestTypology!!)
                    )
                )
            }
        } else if (activity is VerifyCounterActivity) {
            // fare nulla
        } else if (activity is VerifyTensionActivity) {
            // fare nulla
        } else if (activity is PowerIncreaseActivity) {
            // fare nulla
        } else if (activity is PowerDecreaseActivity) {
            // fare nulla
        } else if (activity is PowerDecreaseSPIDActivity) {
            // fare nulla
        } else if (activity is ShiftCounterActivity) {
            if (filterObject.tensionTypology != null) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).setSelection(
                    getSpinnerIndex(
                        requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology),
                        getTensionNameByCode(filterObject.tensionTypology!!)!!
                    )
                )
            }
        } else if (activity is OtherRequestsActivity) {
            // fare nulla
        } else {
            // fare nulla
        }

    }

    /**
     * Inverse of getTensionCodeByName. It is used only to restore a saved tension into the
     * spinner.
     */
    private fun getTensionNameByCode(code: String?): String? {
        return when (code) {
            "AT" -> {
                "Alta tensione"
            }
            "BT" -> {
                "Bassa tensione"
            }
            "MT" -> {
                "Media tensione"
            }
            else -> null
        }
    }

    /**
     * Compares every item with == and keeps the last match, not the first. With no match it
     * returns 0, the placeholder. For example, "Media tensione" in the three-item demolition list
     * gives 2.
     */
    private fun getSpinnerIndex(spinner: Spinner, item: String): Int {
        var index = 0
        val size = spinner.count
        for (i in 0 until size) {
            if (spinner.getItemAtPosition(i) == item) index = i
        }
        return index
    }

    /**
     * Turns a visible tension label into the code stored in filterObject. Any other label,
     * including the placeholder, gives null.
     */
    private fun getTensionCodeByName(name: String?): String? {
        return when (name) {
            "Bassa tensione" -> {
                "BT"
            }
            "Media tensione" -> {
                "MT"
            }
            "Alta tensione" -> {
                "AT"
            }
            else -> null
        }
    }

    /**
     * Copies the current selections into filterObject and hands it to the host's
     * saveCompilationHelpFilterObject. A field is overwritten only when its selection is real. The
     * spinner callbacks have already nulled province, commune, istat code and CAP, so a
     * placeholder selection leaves those fields null.
     */
    private fun saveFilterState() {
        val request: String?

        val selectedProvinceString =
            (requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).selectedItem as Provincia)
        // Skips both the empty placeholder and any "Seleziona" item. The province abbreviation
        // (sigla) is stored, not the name, because getProvinceIndex matches on sigla when
        // restoring.
        if (!selectedProvinceString.provincia.startsWith("Seleziona") &&
            selectedProvinceString.provincia != ""
        ) {
            this.filterObject.province = selectedProvinceString.sigla
        }

        val selectedCommonString =
            (requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).selectedItem as Municipality)
        if (!selectedCommonString.comune.startsWith("Seleziona") &&
            selectedCommonString.comune != ""
        ) {
            // Stores both the commune name and its istat code. The name goes into most request
            // bodies, while FOC bodies and commune restoration use the istat code.
            this.filterObject.common = selectedCommonString.comune
            this.filterObject.istatCode = selectedCommonString.istat
        }

        // CAP items are plain Strings, so this cast relies on the CAP adapter holding only
        // Strings.
        val selectedCAPString =
            (requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).selectedItem as String)
        if (!selectedCAPString.startsWith("Seleziona") && selectedCAPString != "") {
            this.filterObject.CAP = selectedCAPString
        }

        val activity = requireActivity()

        if (activity is DemolitionGripActivity) {
            val selectedTensionTypology =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).selectedItem as String
            // The placeholder leaves any earlier tension code in place. Any other label is mapped,
            // and an unrecognised label would store null.
            if (!selectedTensionTypology.startsWith("Seleziona")) {
                this.filterObject.tensionTypology = getTensionCodeByName(selectedTensionTypology)
            }
            (requireActivity() as DemolitionGripActivity).saveCompilationHelpFilterObject(
                this.filterObject
            )
        } else if (activity is DemolitionGripSPIDActivity) {
            val selectedTensionTypology =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).selectedItem as String
            if (!selectedTensionTypology.startsWith("Seleziona")) {
                this.filterObject.tensionTypology = getTensionCodeByName(selectedTensionTypology)
            }
            (requireActivity() as DemolitionGripSPIDActivity).saveCompilationHelpFilterObject(
                this.filterObject
            )
        } else if (activity is FOCActivity) {
            // Unlike the other fields, both dates are always overwritten. Text that
            // formatStringDate cannot parse stores null.
            val startDate = requireView().findViewById<TextView>(R.id.startDate).text.toString()
            this.filterObject.startDate = formatStringDate(startDate)
            val endDate = requireView().findViewById<TextView>(R.id.endDate).text.toString()
            this.filterObject.endDate = formatStringDate(endDate)
            request =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_request_typology).selectedItem as String
            if (!request.startsWith("Seleziona")) {
                // Stores the code for the chosen label. The placeholder leaves any earlier code in
                // place.
                this.filterObject.requestTypology = setRequestTypologyCodeByName(request)
            }
            (requireActivity() as FOCActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else if (activity is VerifyCounterActivity) {
            (requireActivity() as VerifyCounterActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else if (activity is VerifyTensionActivity) {
            (requireActivity() as VerifyTensionActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else if (activity is PowerIncreaseActivity) {
            (requireActivity() as PowerIncreaseActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else if (activity is PowerDecreaseActivity) {
            (requireActivity() as PowerDecreaseActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else if (activity is PowerDecreaseSPIDActivity) {
            (requireActivity() as PowerDecreaseSPIDActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else if (activity is ShiftCounterActivity) {
            val selectedTensionTypology =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_tension_typology).selectedItem as String
            if (!selectedTensionTypology.startsWith("Seleziona")) {
                this.filterObject.tensionTypology = getTensionCodeByName(selectedTensionTypology)
            }
            (requireActivity() as ShiftCounterActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else if (activity is OtherRequestsActivity) {
            (requireActivity() as OtherRequestsActivity).saveCompilationHelpFilterObject(this.filterObject)
        } else {
            // fare nulla
        }

    }

    /**
     * Exact-string inverse of getRequestTypologyNameByCode, applied to the spinner's selected
     * label. A label that is not listed returns null.
     */
    private fun setRequestTypologyCodeByName(requestTypology: String): String? {
        return when (requestTypology) {
            "Allacciamento Collettivo" -> {
                "AL1"
            }
            "Prima attivazione con modifica delle condizioni di connessione" -> {
                "ATC"
            }
            "Prima attivazione" -> {
                "ATP"
            }
            "Lottizzazione" -> {
                "LO1"
            }
            "Modifica di condizioni di connessione e contrattuali" -> {
                "MDC"
            }
            "Installazione nuovo contatore con attivazione" -> {
                "NCA"
            }
            "Installazione nuovo contatore" -> {
                "NCC"
            }
            "Spostamento presa e/o contatore" -> {
                "SPG"
            }
            "Spostamento impianti" -> {
                "SPI"
            }
            "Subentro" -> {
                "SUB"
            }
            "Subentro con modifica delle condizioni di connessione" -> {
                "SUC"
            }
            else -> null
        }
    }

    /**
     * Returns the first item whose sigla matches, or 0 when none does, so a miss looks like the
     * placeholder to callers. Every item must be a Provincia, or the cast throws.
     */
    private fun getProvinceIndex(spinner: Spinner, provinceCode: String): Int {
        val size = spinner.count
        for (i in 0 until size) {
            val item = spinner.getItemAtPosition(i) as Provincia
            if (item.sigla == provinceCode) return i
        }
        return 0
    }

    /**
     * Matches on istat. It returns 0 both for a miss and for a match at position 0, and every item
     * must be a Municipality.
     */
    private fun getCommonIndex(spinner: Spinner, istat: String): Int {
        val size = spinner.count
        for (i in 0 until size) {
            val item = spinner.getItemAtPosition(i) as Municipality
            if (item.istat == istat) return i
        }
        return 0
    }

    /**
     * Compares each item with the saved CAP using string equality and returns the first match, or
     * 0 when there is none.
     */
    private fun getCAPIndex(spinner: Spinner, CAP: String): Int {
        val size = spinner.count
        for (i in 0 until size) {
            if (spinner.getItemAtPosition(i) == CAP) return i
        }
        return 0
    }
    //</editor-fold>

    //<editor-fold desc="PRESENTER FUNCTIONS">
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        // Installs the presenter's province list, then applies a saved province once. The saved
        // value is cleared afterwards, so a later reload of the list starts with no selection.
        requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces).adapter =
            ProvinciaSpinnerAdapter(ctx, provinces)

        if (filterObject.province != null) {
            val index =
                getProvinceIndex(
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces),
                    filterObject.province!!
                )
            // Index 0 means either a miss or a match at the placeholder position, so no further
            // loading step is expected and the indicator is hidden now. When a province is found,
            // hideLoading is not called here and the indicator stays until a later callback hides
            // it.
            if (index == 0) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces)
                    .setSelection(0, false)
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_provinces)
                    .setSelection(index, false)
            }
            // Clearing it makes the restore happen only once. If the user chooses no province
            // before applying, saveFilterState leaves this field null.
            filterObject.province = null
        } else {
            hideLoading()
        }
    }

    /**
     * Same pattern as initProvincesSpinner, but it matches on istat code and clears both the
     * commune name and the istat code after restoring.
     */
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).adapter =
            ComuneSpinnerAdapter(ctx, commons)

        if (filterObject.istatCode != null) {
            val index =
                getCommonIndex(
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_commons),
                    filterObject.istatCode!!
                )
            if (index == 0) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).setSelection(
                    0, false
                )
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_commons).setSelection(
                    index, false
                )
            }
            filterObject.common = null
            filterObject.istatCode = null
        } else {
            hideLoading()
        }
    }

    /**
     * The last step in the location chain. hideLoading runs at the end in every case, including a
     * second call after the index-0 branch.
     */
    override fun initCAPsSpinner(CAPs: ArrayList<String>) {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).adapter =
            StringSpinnerAdapter(ctx, CAPs)

        if (filterObject.CAP != null) {
            val index =
                getCAPIndex(
                    requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs),
                    filterObject.CAP!!
                )
            if (index == 0) {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).setSelection(
                    0, false
                )
                hideLoading()
            } else {
                requireView().findViewById<AppCompatSpinner>(R.id.sp_CAPs).setSelection(
                    index, false
                )
            }
            // Cleared like province and commune, so a CAP is restored at most once per saved
            // filter.
            filterObject.CAP = null
        }
        hideLoading()
    }

    /**
     * Offers retry and cancel. Both buttons get listeners built with this fragment, and their
     * behaviour is defined in those listener classes.
     */
    override fun showPopupError() {
        val textTitle = getString(R.string.compilation_help)
        val textMessage = getString(R.string.compilation_help_popup_error)
        val acceptText = getString(R.string.tracking_filter_retry)
        val negativeText = getString(R.string.compilation_help_cancel)

        PopupDialogUtils.showPopup(ctx, false, textTitle, textMessage, acceptText, negativeText, "",
            true, showNegative = true,
            acceptedListener = EraseFilterAcceptListener(this),
            negativeListener = EraseFilterRefuseListener(this))
    }

    /**
     * Shows a single button that leads back through FirstPageAcceptListener. The message is fixed
     * Italian text rather than a string resource.
     */
    override fun showPopupErrorManualInsert() {
        val cancelText = getString(R.string.compilation_help_cancel)
        val textTitle = getString(R.string.compilation_help)

        val textMessage =
            "La ricerca ha prodotto troppi risultati. Se non sei riuscito a recuperare i dati di cui hai bisogno, chiama il nostro Numero Verde 800.123 dal lunedì al venerdì dalle 9 alle 18 e il sabato dalle 9 alle 13."

        PopupDialogUtils.showPopup(ctx, false, textTitle, textMessage, cancelText, "", "",
            true, acceptedListener = FirstPageAcceptListener(this))
    }

    /**
     * Asks the user to add filters. Its only button is wired to EraseFilterConfirmListener.
     */
    override fun showPopupErrorRefineSearch() {
        val acceptText = getString(R.string.tracking_filter_retry)
        val textTitle = getString(R.string.compilation_help)
        val textMessage =
            "Abbiamo cercato nei nostri sistemi in base ai filtri da te inseriti, il numero dei risultati è troppo grande per essere visualizzato con questo sistema, ti chediamo di raffinare la ricerca aggiungedo altri filtri."

        PopupDialogUtils.showPopup(ctx, false, textTitle, textMessage, acceptText, "", "",
            true, acceptedListener = EraseFilterConfirmListener(this))
    }

    /**
     * Shows a service-unavailable notice with one OK button, which is handled by
     * CompilationHelpFilterAcceptListener.
     */
    override fun showPopupErrorAndGoBack() {
        val textTitle = getString(R.string.title_attention)
        val textMessage = getString(R.string.service_not_available)
        val cancelText = getString(android.R.string.ok)

        PopupDialogUtils.showPopup(ctx, false, textTitle, textMessage, cancelText, "", "",
            true, acceptedListener = CompilationHelpFilterAcceptListener(this))
    }

    /**
     * Delegates the loading indicator to the host activity. An unlisted host shows nothing.
     */
    override fun showLoading() {
        val activity = requireActivity()

        if (activity is DemolitionGripActivity) {
            (requireActivity() as DemolitionGripActivity).showLoading()
        } else if (activity is DemolitionGripSPIDActivity) {
            (requireActivity() as DemolitionGripSPIDActivity).showLoading()
        } else if (activity is FOCActivity) {
            (requireActivity() as FOCActivity).showLoading()
        } else if (activity is VerifyCounterActivity) {
            (requireActivity() as VerifyCounterActivity).showLoading()
        } else if (activity is VerifyTensionActivity) {
            (requireActivity() as VerifyTensionActivity).showLoading()
        } else if (activity is PowerIncreaseActivity) {
            (requireActivity() as PowerIncreaseActivity).showLoading()
        } else if (activity is PowerDecreaseActivity) {
            (requireActivity() as PowerDecreaseActivity).showLoading()
        } else if (activity is PowerDecreaseSPIDActivity) {
            (requireActivity() as PowerDecreaseSPIDActivity).showLoading()
        } else if (activity is ShiftCounterActivity) {
            (requireActivity() as ShiftCounterActivity).showLoading()
        } else if (activity is OtherRequestsActivity) {
            (requireActivity() as OtherRequestsActivity).showLoading()
        } else {
            // fare nulla
        }

    }

    /**
     * Mirrors showLoading. It is also called by the spinner callbacks, so an unlisted host has no
     * indicator to clear.
     */
    override fun hideLoading() {
        val activity = requireActivity()

        if (activity is DemolitionGripActivity) {
            (requireActivity() as DemolitionGripActivity).hideLoading()
        } else if (activity is DemolitionGripSPIDActivity) {
            (requireActivity() as DemolitionGripSPIDActivity).hideLoading()
        } else if (activity is FOCActivity) {
            (requireActivity() as FOCActivity).hideLoading()
        } else if (activity is VerifyCounterActivity) {
            (requireActivity() as VerifyCounterActivity).hideLoading()
        } else if (activity is VerifyTensionActivity) {
            (requireActivity() as VerifyTensionActivity).hideLoading()
        } else if (activity is PowerIncreaseActivity) {
            (requireActivity() as PowerIncreaseActivity).hideLoading()
        } else if (activity is PowerDecreaseActivity) {
            (requireActivity() as PowerDecreaseActivity).hideLoading()
        } else if (activity is PowerDecreaseSPIDActivity) {
            (requireActivity() as PowerDecreaseSPIDActivity).hideLoading()
        } else if (activity is ShiftCounterActivity) {
            (requireActivity() as ShiftCounterActivity).hideLoading()
        } else if (activity is OtherRequestsActivity) {
            (requireActivity() as OtherRequestsActivity).hideLoading()
        } else {
            // fare nulla
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super.onViewCreated. The view has been attached to the fragment by then,
        // so the requireView() calls inside init succeed.
        init()
    }

    /**
     * Passes the search results to the host. FOC uses openCompilationHelpList, and the other
     * listed hosts use openCompilationHelpPODList.
     */
    override fun openPODList(list: ArrayList<String>, searchBox: Boolean) {
        val activity = requireActivity()

        if (activity is DemolitionGripActivity) {
            (requireActivity() as DemolitionGripActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is DemolitionGripSPIDActivity) {
            (requireActivity() as DemolitionGripSPIDActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is FOCActivity) {
            (requireActivity() as FOCActivity).openCompilationHelpList(list, searchBox)
        } else if (activity is VerifyCounterActivity) {
            (requireActivity() as VerifyCounterActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is VerifyTensionActivity) {
            (requireActivity() as VerifyTensionActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is PowerIncreaseActivity) {
            (requireActivity() as PowerIncreaseActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is PowerDecreaseActivity) {
            (requireActivity() as PowerDecreaseActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is PowerDecreaseSPIDActivity) {
            (requireActivity() as PowerDecreaseSPIDActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is ShiftCounterActivity) {
            (requireActivity() as ShiftCounterActivity).openCompilationHelpPODList(list, searchBox)
        } else if (activity is OtherRequestsActivity) {
            (requireActivity() as OtherRequestsActivity).openCompilationHelpPODList(list, searchBox)
        } else {
            // fare nulla
        }

    }
    //</editor-fold>

}
