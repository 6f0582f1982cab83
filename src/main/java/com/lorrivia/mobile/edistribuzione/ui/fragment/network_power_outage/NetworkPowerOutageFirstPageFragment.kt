/*
 * Drives the first page of a multi-step power outage request form, working on one
 * NetworkPowerOutageRequest read from the fragment arguments. onAttach takes the hosting activity
 * as the listener, and onViewCreated fills the views: default dates and hours, placeholder
 * spinners, then any values stored in the request. The presenter loads province, municipality and
 * CAP lists and calls back the init…Spinner methods, which reselect stored values by index and
 * then clear them; after the primary chain, checkOtherAddressDeliverySwitch restores the optional
 * delivery address. Save and go ahead parse the date and hour fields for the presenter, and
 * startAlgorithm copies the form into the request and passes it to the listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils.DAY_IN_MILLIS
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.Municipality
import app.view2.DeliveryAddressFormView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageFirstPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.CheckedChangeDispatcher
import com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.TimeFormatter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts both as the base fragment and as the DeliveryAddressFormView that the presenter calls back.
 * Every presenter call here casts it to NetworkPowerOutageFirstPageFragmentPresenterImpl to reach
 * methods outside the interface.
 */
class NetworkPowerOutageFirstPageFragment: BaseFragment<NetworkPowerOutageFirstPageFragmentPresenter, DeliveryAddressFormView>(), DeliveryAddressFormView {
    //data
    private lateinit var networkPowerOutageRequest:NetworkPowerOutageRequest
    /**
     * Holds the most recent date picker; each click on a date field replaces it with a new dialog.
     */
    private var datePickerDialog: DatePickerDialog? = null
    @JvmField internal var networkPowerOutageListener: NetworkPowerOutageListener? = null
    /**
     * Holds the most recent time picker, replaced on each hour click, just like datePickerDialog.
     */
    private var timePickerDialog: TimePickerDialog? = null

    /**
     * The module receives this fragment instance, so its bindings can build objects that depend on
     * it.
     */
    override val fragmentModule = Kodein.Module(false) {
        import(NetworkPowerOutageFragmentModule(this@NetworkPowerOutageFirstPageFragment))
    }
    /**
     * Layout inflated by the base fragment; every ViewIdentifiers lookup below expects its views
     * to be in it.
     */
    override val layoutResourceId = R.layout.fragment_network_power_outage_1
    /**
     * Resolved through the injector delegate on first access, not when the fragment is
     * constructed.
     */
    override val presenter by injector.instance<NetworkPowerOutageFirstPageFragmentPresenter>()

    //KEYS
    companion object {
        // Argument key for the request Parcelable. initData reads it with !!, so a fragment
        // created without this argument throws a NullPointerException in onViewCreated.
        private const val KEY_NETWORK_POWER_OUTAGE_REQUEST = "KEY_NETWORK_POWER_OUTAGE_REQUEST"

        /** CheckedChangeDispatcher's case 2: the delivery address switch. */
        @JvmStatic
        fun onDeliverySwitchChanged(fragment: NetworkPowerOutageFirstPageFragment, buttonView: CompoundButton?, isChecked: Boolean) =
            fragment.onDeliverySwitchChanged(buttonView, isChecked)
    }

    //LOGIC

    /**
     * method to check if switch option is selected. If selected the Other Address Delivery inputs are visible and
     * the values are updated with the correspondent data.
     */
    private fun checkOtherAddressDeliverySwitch() {
        // The restore runs only when the stored request says the delivery switch was on; null and
        // false both take the clearing branch.
        if(networkPowerOutageRequest.switchDelivery==true){
            // Reset before anything else, so the restore happens once. Each later call, which
            // comes from every primary CAP, municipality or province callback, takes the else
            // branch instead.
            networkPowerOutageRequest.switchDelivery = false
            // Checking the switch fires its listener when the switch was off. Through
            // CheckedChangeDispatcher that reaches onDeliverySwitchChanged, which shows the
            // delivery layout and asks the presenter for delivery provinces.
            requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_delivery).isChecked = true
            // Text fields are filled directly here. The delivery spinners are restored later, when
            // their lists arrive in the init…DeliverySpinner callbacks, from the stored delivery
            // province, municipality and CAP values.
            if(networkPowerOutageRequest.addressDelivery != null) {
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address_delivery)
                    .setText(networkPowerOutageRequest.addressDelivery!!)
            }
            if(networkPowerOutageRequest.pressoDelivery != null) {
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_presso_delivery).run {
                    this.setText(networkPowerOutageRequest.pressoDelivery!!)
                }
            }
            if(networkPowerOutageRequest.locationDelivery != null) {
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_location_delivery).run {
                    this.setText(networkPowerOutageRequest.locationDelivery!!)
                }
            }
        } else{
            // Clears every stored delivery value so that the delivery spinner callbacks find
            // nothing to reselect.
            networkPowerOutageRequest.provinceDescriptionDelivery = null
            networkPowerOutageRequest.provinceSigleDelivery = null
            networkPowerOutageRequest.commonDescriptionDelivery = null
            networkPowerOutageRequest.commonIstatDelivery = null
            networkPowerOutageRequest.CAPDelivery = null
            networkPowerOutageRequest.addressDelivery = null
            networkPowerOutageRequest.pressoDelivery = null
            networkPowerOutageRequest.locationDelivery = null
            // Closes the loading indicator through the listener, because the primary restore ends
            // here when no delivery restore follows.
            hideLoading()
        }
    }

    /**
     * method to check if user has selected the cap among main fields section
     */
    internal fun checkSaveMandatory() {
        // After hideCAPs the spinner holds a single empty entry, so the value passed is "" and the
        // presenter can disable save.
        val capPrimaryField = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).selectedItem.toString()
        (presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).disableOrEnableSave(capPrimaryField, requireView().findViewById<TextView>(ViewIdentifiers.save))
    }

    /**
     * method to get index of parameter value (in the same array of CAP spinner), obtained from
     * backend, to set it in the spinner CAP field
     * @return index: position of value in spinner CAP field, 0 if not found
     */
    private fun getCAPIndex(spinner: Spinner, value: String): Int {
        // Linear scan using equals on each spinner item, keeping the first match. Items "", "A",
        // "B" with value "B" give 2. A missing value also gives 0, so callers cannot tell "not
        // found" from "first entry".
        var index = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == value) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * method to hide SpinnerCAPs if empty list of CAPs is returned.
     */
    internal fun hideCAPs() {
        // A single empty entry keeps selectedItem non-null. checkGoAheadMandatory and
        // saveRequestState cast it with "as String", and an empty adapter would make that cast
        // fail.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("")
        )
    }

    /**
     * method to hide SpinnerCAPsDelivery if empty list of CAPsDelivery is returned.
     */
    internal fun hideCAPsDelivery() {
        // Same single-entry placeholder for the delivery CAP spinner, which checkGoAheadMandatory
        // and saveRequestState also cast to String.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("")
        )
    }

    /**
     * method to hide SpinnerCommons and SpinnerCAPs if empty list of commons is returned.
     */
    internal fun hideCommonsAndCAPs() {
        // The Municipality("","") placeholder keeps the "as Municipality" cast in saveRequestState
        // valid, and the CAP spinner is emptied with it because its list depended on the
        // municipality.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).adapter = ComuneSpinnerAdapter(
            ctx, arrayListOf(Municipality("",""))
        )
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("")
        )

    }

    /**
     * method to hide SpinnerCommonsDelivery and SpinnerCAPsDeliveries if empty list of commonsDelivery is returned.
     */
    internal fun hideCommonsAndCAPsDelivery() {
        // Delivery counterpart of hideCommonsAndCAPs: a placeholder municipality and an empty CAP
        // entry keep the later casts valid.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons_delivery).adapter = ComuneSpinnerAdapter(
            ctx, arrayListOf(Municipality("",""))
        )
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("")
        )
    }

    /** method to init fragment data */
    private fun init() {
        // initData must run first, because initView reads the lateinit request; touching it
        // earlier throws UninitializedPropertyAccessException.
        initData()
        // Fills the views before the listeners are attached in the next step.
        initView()
        initListeners()
    }

    /** method to init data */
    private fun initData() {
        // The request object is shared: this fragment edits it in place and passes the same
        // instance on in startAlgorithm.
        networkPowerOutageRequest = requireArguments().getParcelable<NetworkPowerOutageRequest>(KEY_NETWORK_POWER_OUTAGE_REQUEST)!!
    }

    /**
     * Sets the defaults that printDataFromRequest overwrites whenever the request already holds
     * dates or hours.
     */
    @SuppressLint("SetTextI18n")
    private fun initDatesAndHours() {
        //init programmed dates, 10 days from today
        //start date
        val c = Calendar.getInstance()
        // Calendar.add rolls over month and year ends, so the 25th of a 30-day month plus 10 gives
        // the 5th of the next month.
        c.add(Calendar.DATE, 10)
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        // Builds dd/MM/yyyy by hand, the same pattern the save and go ahead parsers use. Day 4
        // with MONTH 3 (zero-based) gives "04/04/" followed by the year.
        var date: String = if (mDay < 10) "0"; else ""
        date += mDay.toString() + "/"
        date += if ((mMonth + 1) < 10) "0"; else ""
        date += (mMonth + 1).toString() + "/"
        date += mYear.toString()
        requireView().findViewById<TextView>(ViewIdentifiers.start_date).run {
            this.text = date
        }
        //end date
        val c2 = Calendar.getInstance()
        // Computed the same way as the start date, so both fields begin on the same day.
        c2.add(Calendar.DATE, 10)
        val mYear2 = c2.get(Calendar.YEAR)
        val mMonth2 = c2.get(Calendar.MONTH)
        val mDay2 = c2.get(Calendar.DAY_OF_MONTH)

        var date2: String = if (mDay2 < 10) "0"; else ""
        date2 += mDay2.toString() + "/"
        date2 += if ((mMonth2 + 1) < 10) "0"; else ""
        date2 += (mMonth2 + 1).toString() + "/"
        date2 += mYear2.toString()
        requireView().findViewById<TextView>(ViewIdentifiers.end_date).run {
            this.text = date2
        }
        //start hour
        val startHour = "08:30"
        requireView().findViewById<TextView>(ViewIdentifiers.start_hour).run {
            this.text = startHour
        }
        //end hour
        val endHour = "15:30"
        requireView().findViewById<TextView>(ViewIdentifiers.end_hour).run {
            this.text = endHour
        }
    }

    /**
     * method to initialize the delivery address layout and user locations.
     * @param [checked] boolean to hide/show the delivery address layout
     */
    private fun initDeliveryLayout(checked: Boolean) {
        // When checked, the delivery lists are requested only if the listener has a user. Without
        // a user the delivery spinners keep their placeholders.
        if(checked) {
            requireView().findViewById<ConstraintLayout>(ViewIdentifiers.delivery_layout).run {
                this.visibility = View.VISIBLE
            }
            if(networkPowerOutageListener?.user != null) {
                (presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).getProvinces(networkPowerOutageListener!!.user!!)
            }
        } else {
            // Hiding leaves the typed delivery values in the views, but saveRequestState ignores
            // them while the switch is off.
            requireView().findViewById<ConstraintLayout>(ViewIdentifiers.delivery_layout).run {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * method to initialize the view listeners
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun initListeners() {
        //spinner
        requireView().findViewById<AppCompatSpinner>((ViewIdentifiers.sp_request_motivation)).onItemSelectedListener= PowerOutageFirstPageSpinnerListener(this)
        // Motivation and applicant title each get their own selection listener. Both spinners are
        // filled with fixed lists in initSpinner.
        requireView().findViewById<AppCompatSpinner>((ViewIdentifiers.sp_applicant_title)).onItemSelectedListener= PowerOutageJuridicTitleSpinnerListener(this)
        //textview
        requireView().findViewById<EditText>((ViewIdentifiers.txt_data_other_juridic_title)).addTextChangedListener(OtherJuridicTitleWatcher(this))
        // The free-text watchers are attached to the "other" fields, whose content
        // checkGoAheadMandatory passes to the presenter.
        requireView().findViewById<EditText>((ViewIdentifiers.txt_data_other_motivation)).addTextChangedListener(OtherMotivationWatcher(this))
        // Each clickable view gets its own index, 0 to 5, for the shared PowerOutageClickListener.
        requireView().findViewById<TextView>(ViewIdentifiers.start_date).run {this.setOnClickListener(PowerOutageClickListener(this@NetworkPowerOutageFirstPageFragment,0))}
        requireView().findViewById<TextView>(ViewIdentifiers.end_date).run {this.setOnClickListener(PowerOutageClickListener(this@NetworkPowerOutageFirstPageFragment,1))}
        requireView().findViewById<TextView>(ViewIdentifiers.start_hour).run {this.setOnClickListener(PowerOutageClickListener(this@NetworkPowerOutageFirstPageFragment,2))}
        requireView().findViewById<TextView>(ViewIdentifiers.end_hour).run {this.setOnClickListener(PowerOutageClickListener(this@NetworkPowerOutageFirstPageFragment,3))}
        // Primary cascade: province selection, then municipality, then CAP. Each listener holds
        // the fragment so it can call back into it.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces)
            .onItemSelectedListener = UserviceProvinceSelectionListener(
            this
        )
        requireView().findViewById<AppCompatSpinner>((ViewIdentifiers.sp_commons)).onItemSelectedListener=UserviceCapsSelectionListener(this)
        // The primary CAP selection goes to MandatoryFieldsSelectionListener; the CAP value gates
        // both save (checkSaveMandatory) and go ahead.
        requireView().findViewById<AppCompatSpinner>((ViewIdentifiers.sp_CAPs)).onItemSelectedListener=MandatoryFieldsSelectionListener(this)
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address).addTextChangedListener(AddressWatcher(this))
        requireView().findViewById<EditText>((ViewIdentifiers.txt_data_pod)).addTextChangedListener(PodWatcher(this))
        // Index 2 selects the delivery switch case of CheckedChangeDispatcher.
        requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_delivery).setOnCheckedChangeListener(CheckedChangeDispatcher(this,2))
        // Delivery cascade, parallel to the primary one, ending with GoAheadMandatoryListener on
        // the delivery CAP.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces_delivery)
            .onItemSelectedListener = ProvinceSelectionListener(
            this
        )
        requireView().findViewById<AppCompatSpinner>((ViewIdentifiers.sp_commons_delivery)).onItemSelectedListener=CapsDeliverySelectionListener(this)
        requireView().findViewById<AppCompatSpinner>((ViewIdentifiers.sp_CAPs_delivery)).onItemSelectedListener= GoAheadMandatoryListener(this)
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address_delivery).addTextChangedListener(DeliveryAddressWatcher(this))
        // Indices 4 and 5 are used for the go ahead button and the save text.
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead).run {this.setOnClickListener(PowerOutageClickListener(this@NetworkPowerOutageFirstPageFragment,4))}
        requireView().findViewById<TextView>(ViewIdentifiers.save).run {this.setOnClickListener(PowerOutageClickListener(this@NetworkPowerOutageFirstPageFragment,5))}
    }

    /**
     * click listener of save button. It launches the date and time checks
     * with "save" passed as button type
     */
    fun onSaveClicked(view: View) {
         //get dates
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy")
        // Parse failures become null rather than throwing, and the presenter receives the nulls.
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into the
        // next month instead of failing.
        val startDate: Date? = try {
            dateFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.start_date).text.toString())
        } catch (e:Exception){
            null
        }

        val endDate = try {
            dateFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.end_date).text.toString())
        } catch (e:Exception){
            null
        }

        // Parsing "HH:mm" yields a Date on the epoch day with only the time set, so the hours can
        // be compared apart from the dates.
        val dateHourFormatter = SimpleDateFormat("HH:mm")

        val startHour = try {
            dateHourFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.start_hour).text.toString())
        } catch (e:Exception){
            null
        }

        // The four values go to areDatesAndHoursOK with button type "save", which the presenter
        // passes back to startAlgorithm.
        val endHour = try {
            dateHourFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.end_hour).text.toString())
        } catch (e:Exception){
            null
        }

        (presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).areDatesAndHoursOK(startDate, endDate, startHour, endHour, "save")
    }

    /**
     * method to handle end date onClick
     */
    fun onEndDateClicked(view: View) {
        // Starts from today and falls back to it when the shown end date cannot be read.
        val c = Calendar.getInstance()
        val currEndDate = requireView().findViewById<TextView>(ViewIdentifiers.end_date).text.toString()
        // A map holding an "ERROR" key means the text could not be read, and then the calendar
        // stays on today.
        var initDateString = DateUtils.buildDateOnCalendarString(currEndDate)
        if(!initDateString.containsKey("ERROR")) {
            initDateString["YEAR"]?.let { c.set(Calendar.YEAR, it) }
            // The code treats the map's month as 1-based, while Calendar counts from 0. A shown
            // "15/06/…" gives MONTH 6, set as 5.
            initDateString["MONTH"]?.let { c.set(Calendar.MONTH, it - 1) }
            initDateString["DAY"]?.let { c.set(Calendar.DATE, it) }
        }
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        // date picker dialog
        datePickerDialog = DatePickerDialog(
            requireActivity(),PowerOutageDatePickerListener(this,1), mYear, mMonth, mDay
        )
        val notVariableCurrentDate = Calendar.getInstance()
        // Days earlier than 10 days from now cannot be picked. This matches the default offset in
        // initDatesAndHours and uses the real current time, not the date shown.
        datePickerDialog!!.datePicker.minDate = (notVariableCurrentDate.timeInMillis + DAY_IN_MILLIS*10)
        c.add(Calendar.YEAR, -1)
        datePickerDialog!!.show()
    }

    /**
     * method that set end date on dateSetListener
     */
    fun onEndDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Char plus String yields a String, so a single digit gets a leading '0'. The picker's
        // month is zero-based: dayOfMonth 5 and monthOfYear 0 give "05/01/" followed by the year.
        val dayOfMonthAdapted = if (("" + dayOfMonth).length == 1) '0' + ("" + dayOfMonth) else dayOfMonth.toString()
        val monthOfYearAdapted = if (("" + (monthOfYear + 1)).length == 1) '0' + ("" + (monthOfYear + 1)) else (monthOfYear + 1).toString()
        val date = dayOfMonthAdapted + "/" + monthOfYearAdapted + "/" + year

        requireView().findViewById<TextView>(ViewIdentifiers.end_date).run {
            this.text = date
        }
        // Each change to a date or hour rechecks the go ahead button, because the presenter
        // decides its state from the current field values.
        checkGoAheadMandatory()
    }

    /**
     * method to handle start hour onClick
     */
    fun onStartHourClicked(view: View) {
        val currStartHour = requireView().findViewById<TextView>(ViewIdentifiers.start_hour).text.toString()
        val hours = currStartHour.split(":")
        // The text must be "HH:mm". Anything else makes toInt throw a NumberFormatException, or
        // the hours[1] lookup fail when no ":" is present.
        val hour: Int = hours[0].toInt()
        val min: Int = hours[1].toInt()

        // The last argument opens the picker in 24-hour mode. Listener index 0 routes the result
        // to onStartHourSet, and index 1 is used for the end hour.
        timePickerDialog = TimePickerDialog(requireActivity(), PowerOutageTimePickerListener(this,0), hour, min, true)
        timePickerDialog!!.show()
    }

    /**
     * method that set star hour on timeSetListener
     */
    fun onStartHourSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        requireView().findViewById<TextView>(ViewIdentifiers.start_hour).run {
            // TimeFormatter's output must stay splittable on ":" so that the next click can read
            // it back.
            this.text = TimeFormatter.INSTANCE.formatTimePickerDate(hourOfDay, minute)
        }
        checkGoAheadMandatory()
    }

    /**
     * method to handle end hour onClick
     */
    fun onEndHourClicked(view: View) {

        // Same parsing as onStartHourClicked; the same "HH:mm" precondition applies to the end
        // hour text.
        val currEndHour = requireView().findViewById<TextView>(ViewIdentifiers.end_hour).text.toString()
        val hours = currEndHour.split(":")
        val hour: Int = hours[0].toInt()
        val min: Int = hours[1].toInt()

        // Index 1 routes the picked time to onEndHourSet.
        timePickerDialog = TimePickerDialog(requireActivity(), PowerOutageTimePickerListener(this,1), hour, min, true)
        timePickerDialog!!.show()
    }

    /**
     * method that set end hour on timeSetListener
     */
    fun onEndHourSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        requireView().findViewById<TextView>(ViewIdentifiers.end_hour).run {
            // Written in the same formatted form as the start hour, so that both the next click
            // and the save parser can read it.
            this.text = TimeFormatter.INSTANCE.formatTimePickerDate(hourOfDay, minute)
        }
        checkGoAheadMandatory()
    }

    /** delivery address switch listener */
    fun onDeliverySwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The layout is shown or hidden first, then the button is rechecked, because the switch
        // state is one of the inputs to disableOrEnableButton.
        initDeliveryLayout(isChecked)
        checkGoAheadMandatory()
    }

    /**
     * click listener of go ahead button. It launches the date and time checks
     * with "goAhead" passed as button type
     */
    fun onGoAheadClicked(view: View) {
        //get dates
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy")
        // Parses the same four fields as onSaveClicked; only the button type "goAhead" differs,
        // and startAlgorithm uses it to choose the request status.
        val startDate: Date? = try {
            dateFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.start_date).text.toString())
        } catch (e:Exception){
            null
        }

        val endDate = try {
            dateFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.end_date).text.toString())
        } catch (e:Exception){
            null
        }

        val dateHourFormatter = SimpleDateFormat("HH:mm")

        val startHour = try {
            dateHourFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.start_hour).text.toString())
        } catch (e:Exception){
            null
        }

        val endHour = try {
            dateHourFormatter.parse(requireView().findViewById<TextView>(ViewIdentifiers.end_hour).text.toString())
        } catch (e:Exception){
            null
        }

        (presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).areDatesAndHoursOK(startDate, endDate, startHour, endHour, "goAhead")
    }

    /**
     * method to handle start date onClick
     */
    fun onStartDateClicked(view: View) {
        // Mirrors onEndDateClicked for the start date, with listener index 0 routing the result to
        // onStartDateSet.
        val c = Calendar.getInstance()
        val currStartDate = requireView().findViewById<TextView>(ViewIdentifiers.start_date).text.toString()
        var initDateString = DateUtils.buildDateOnCalendarString(currStartDate)
        // An unreadable shown date leaves the picker on today.
        if(!initDateString.containsKey("ERROR")) {
            initDateString["YEAR"]?.let { c.set(Calendar.YEAR, it) }
            initDateString["MONTH"]?.let { c.set(Calendar.MONTH, it - 1) }
            initDateString["DAY"]?.let { c.set(Calendar.DATE, it) }
        }
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        // date picker dialog
        datePickerDialog = DatePickerDialog(requireActivity(),PowerOutageDatePickerListener(this,0), mYear, mMonth, mDay)
        val notVariableCurrentDate = Calendar.getInstance()
        // The same 10-day minimum as the end date picker; neither picker looks at the other date.
        datePickerDialog!!.datePicker.minDate = (notVariableCurrentDate.timeInMillis + DAY_IN_MILLIS*10)
        datePickerDialog!!.show()
    }

    /**
     * method that set start date on dateSetListener
     */
    fun onStartDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Same padding as onEndDateSet, which keeps the dd/MM/yyyy form the parsers expect.
        val dayOfMonthAdapted = if (("" + dayOfMonth).length == 1) '0' + ("" + dayOfMonth) else dayOfMonth.toString()
        val monthOfYearAdapted = if (("" + (monthOfYear + 1)).length == 1) '0' + ("" + (monthOfYear + 1)) else (monthOfYear + 1).toString()
        val date = dayOfMonthAdapted + "/" + monthOfYearAdapted + "/" + year

        requireView().findViewById<TextView>(ViewIdentifiers.start_date).run {
            this.text = date
        }
        checkGoAheadMandatory()
    }

    /** method to init spinner and set hint text */
    private fun initSpinner() {
        // Position 0 is the hint. printDataFromRequest and saveRequestState work with positions 1,
        // 2 and 3 ("Altro"), so the order of this list must not change.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("Seleziona la motivazione",
            "Lavori/manutenzione su impianto elettrico interconnesso",
            "Lavori/manutenzione di opere civili",
            "Altro")
        )
        // Position 0 is the hint, 1 "Proprietario" and 2 "Altro titolo giuridico".
        // checkApplicantTitle stores values by these positions.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("Seleziona il titolo del richiedente", "Proprietario", "Altro titolo giuridico")
        )
        // Placeholder entries keep the selectedItem casts in saveRequestState and
        // checkGoAheadMandatory valid until the presenter returns real lists.
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).adapter = ProvinciaSpinnerAdapter(
            ctx, arrayListOf(Provincia("",""))
        )
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).adapter = ComuneSpinnerAdapter(
            ctx, arrayListOf(Municipality("",""))
        )
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("")
        )
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces_delivery).adapter = ProvinciaSpinnerAdapter(
            ctx, arrayListOf(Provincia("",""))
        )
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons_delivery).adapter = ComuneSpinnerAdapter(
            ctx, arrayListOf(Municipality("",""))
        )
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).adapter = StringSpinnerAdapter(
            ctx, arrayListOf("")
        )
        // The presenter reply arrives in initProvincesSpinner, which starts the chain that
        // restores the stored province, municipality and CAP and then the delivery address.
        if(networkPowerOutageListener?.user != null) {
            (presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).getUserviceProvinces(networkPowerOutageListener!!.user!!)
        }

    }

    /** method to initialize toolbar, stepper and form fields */
    private fun initView() {
        // Uses the menu item's title as the toolbar title, or an empty title when there is none,
        // and marks the stepper at its "FIRST" step.
        networkPowerOutageListener?.changeMenu()
        networkPowerOutageListener?.run { this.changeToolbarTitle(this.menuItem?.title ?: "") }
        networkPowerOutageListener?.showStepper()
        networkPowerOutageListener?.editStepper("FIRST")
        // makes the links in the text clickable
        requireView().findViewById<TextView>(ViewIdentifiers.text).run {
            // LinkMovementMethod lets link spans in this text react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Order matters: defaults first, then adapters, then stored values. setSelection needs the
        // adapters, and stored dates must replace the defaults.
        initDatesAndHours()
        initSpinner()
        printDataFromRequest()
    }

    /**method to init spinners according to requests saved and init other fields setting the texts passed as arguments*/
    private fun printDataFromRequest() {
        // The stored motivation is matched by exact text against the spinner entries; any other
        // text selects the hint at position 0.
        val motivation = networkPowerOutageRequest.requestMotivation
        var applicant: String?
        if (motivation != null) {
            when (motivation) {
                "Altro" -> {
                    // "Altro" shows the free-text label and field. The applicant title is not
                    // restored here, just as saveRequestState does not store one for position 3.
                    requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).setSelection(3)
                    requireView().findViewById<TextView>(ViewIdentifiers.txt_other_motivation).run {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_motivation).run {
                        visibility = View.VISIBLE
                    }
                    if (networkPowerOutageRequest.otherMotivation != null) {
                        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_motivation).run {
                            setText(networkPowerOutageRequest.otherMotivation)
                        }
                    }
                }
                "Lavori/manutenzione di opere civili" -> {
                    requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).setSelection(2)
                    // The applicant title is restored only for the two work motivations. An
                    // unknown or null title falls back to the hint.
                    applicant = networkPowerOutageRequest.applicantTitle
                    when (applicant) {
                        "Proprietario" -> {
                            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).setSelection(1)
                        }
                        "Altro titolo giuridico" -> {
                            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).setSelection(2)
                            if (networkPowerOutageRequest.otherJuridicTitle != null) {
                                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_juridic_title).run {
                                    setText(networkPowerOutageRequest.otherJuridicTitle)
                                }
                            }
                        }
                        else-> {
                            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).setSelection(0)
                        }
                    }
                }
                "Lavori/manutenzione su impianto elettrico interconnesso" -> {
                    requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).setSelection(1)
                    applicant = networkPowerOutageRequest.applicantTitle
                    when (applicant) {
                        "Proprietario" -> {
                            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).setSelection(1)
                        }
                        "Altro titolo giuridico" -> {
                            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).setSelection(2)
                            if (networkPowerOutageRequest.otherJuridicTitle != null) {
                                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_juridic_title).run {
                                    setText(networkPowerOutageRequest.otherJuridicTitle)
                                }
                            }
                        }
                        else-> {
                            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).setSelection(0)
                        }
                    }
                }else ->{
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).setSelection(0)
            }
            }
        }
        else{
            // A request with no motivation starts on the hint, which is also position 0.
            requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).setSelection(0)
        }

        //init programmed dates
        if(networkPowerOutageRequest.startDate != null) {
            requireView().findViewById<TextView>(ViewIdentifiers.start_date).run {
                this.text = DateUtils.parseStringDateToLocalDate(networkPowerOutageRequest.startDate!!)
            }
        }

        if(networkPowerOutageRequest.endDate != null) {
            requireView().findViewById<TextView>(ViewIdentifiers.end_date).run {
                this.text = DateUtils.parseStringDateToLocalDate(networkPowerOutageRequest.endDate!!)
            }
        }

        if(networkPowerOutageRequest.startHour != null) {
            requireView().findViewById<TextView>(ViewIdentifiers.start_hour).run {
                this.text = DateUtils.parseStringHourToLocalHour(networkPowerOutageRequest.startHour!!)
            }
        }

        if(networkPowerOutageRequest.endHour != null) {
            requireView().findViewById<TextView>(ViewIdentifiers.end_hour).run {
                this.text = DateUtils.parseStringHourToLocalHour(networkPowerOutageRequest.endHour!!)
            }
        }

        // The primary address is restored as text; its province, municipality and CAP are restored
        // later, when each list arrives.
        if(networkPowerOutageRequest.address != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address).run {
                this.setText(networkPowerOutageRequest.address!!)
            }
        }

        // Both null and empty pods leave the field as the layout provides it.
        if(networkPowerOutageRequest.pod != null && networkPowerOutageRequest.pod!!.isNotEmpty()) {
            // The stored pod is split on "E" and only the text between the first and second "E" is
            // shown, or the whole pod when it has no "E". saveRequestState stores the field text as
            // typed, with nothing added back.
            val podParts = networkPowerOutageRequest.pod!!.split("E")
            // Example: a stored "AEBEC" splits into A, B, C and shows B; a stored "123" has one
            // part and shows "123".
            val podField = podParts.getOrElse(1) { podParts[0] }
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).run {
                this.setText(podField)
            }
        }

    }

    /** method to store the form fields into the request */
    @SuppressLint("SimpleDateFormat")
    private fun saveRequestState() {
        // Works by position, not by text. Positions 1 and 2 also store the applicant title, 3
        // stores the free-text motivation, and 0 or no selection clears all four motivation
        // fields.
        val motivation = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).selectedItemPosition
        when (motivation) {
            1, 2 -> {
                networkPowerOutageRequest.requestMotivation = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).selectedItem.toString()
                checkApplicantTitle()
            }
            3 -> {
                networkPowerOutageRequest.requestMotivation = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).selectedItem.toString()
                val text = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_motivation).text.toString()
                if (text.isEmpty())
                    // Empty free text is stored as null, not as "".
                    networkPowerOutageRequest.otherMotivation = null
                else
                    networkPowerOutageRequest.otherMotivation = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_motivation).text.toString()
            }else -> {
                networkPowerOutageRequest.requestMotivation = null
                networkPowerOutageRequest.applicantTitle = null
                networkPowerOutageRequest.otherJuridicTitle = null
                networkPowerOutageRequest.otherMotivation = null
            }
        }
        //get dates
        networkPowerOutageRequest.startDate = DateUtils.parseLocalDateToStringDate(requireView().findViewById<TextView>(ViewIdentifiers.start_date).text.toString())
        networkPowerOutageRequest.endDate = DateUtils.parseLocalDateToStringDate(requireView().findViewById<TextView>(ViewIdentifiers.end_date).text.toString())
        networkPowerOutageRequest.startHour = DateUtils.parseLocalHourToStringHour(requireView().findViewById<TextView>(ViewIdentifiers.start_hour).text.toString())
        networkPowerOutageRequest.endHour = DateUtils.parseLocalHourToStringHour(requireView().findViewById<TextView>(ViewIdentifiers.end_hour).text.toString())
        // The casts rely on each spinner holding at least a placeholder. Placeholders give empty
        // province codes, istat codes and CAP.
        val provinceSelected = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).selectedItem as Provincia
        networkPowerOutageRequest.provinceSigle = provinceSelected.sigla
        networkPowerOutageRequest.provinceDescription = provinceSelected.provincia
        val municipalitySelected = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).selectedItem as Municipality
        networkPowerOutageRequest.commonDescription = municipalitySelected.comune
        networkPowerOutageRequest.commonIstat = municipalitySelected.istat
        networkPowerOutageRequest.CAP = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).selectedItem as String
        networkPowerOutageRequest.address = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address).text.toString()
        // The pod is stored exactly as typed.
        networkPowerOutageRequest.pod = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()

        // With the switch on, delivery values come from the delivery views, and any spinner entry
        // whose label contains "Seleziona" is stored as an empty string.
        if(requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_delivery).isChecked){
            networkPowerOutageRequest.switchDelivery = true
            val provinceSelectedDelivery = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces_delivery).selectedItem as Provincia
            if(provinceSelectedDelivery.provincia.contains("Seleziona")) {
                networkPowerOutageRequest.provinceSigleDelivery = ""
                networkPowerOutageRequest.provinceDescriptionDelivery = ""
            } else{
                networkPowerOutageRequest.provinceSigleDelivery = provinceSelectedDelivery.sigla
                networkPowerOutageRequest.provinceDescriptionDelivery = provinceSelectedDelivery.provincia
            }

            val municipalitySelectedDelivery = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons_delivery).selectedItem as Municipality
            if(municipalitySelectedDelivery.comune.contains("Seleziona")) {
                networkPowerOutageRequest.commonDescriptionDelivery = ""
                networkPowerOutageRequest.commonIstatDelivery = ""
            } else{
                networkPowerOutageRequest.commonDescriptionDelivery = municipalitySelectedDelivery.comune
                networkPowerOutageRequest.commonIstatDelivery = municipalitySelectedDelivery.istat
            }
            val capSelected = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).selectedItem as String
            if(capSelected.contains("Seleziona")) {
                networkPowerOutageRequest.CAPDelivery = ""
            } else{
                networkPowerOutageRequest.CAPDelivery = capSelected
            }
            // Delivery text fields are copied as typed, so empty fields are stored as "".
            networkPowerOutageRequest.addressDelivery = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address_delivery).text.toString()
            networkPowerOutageRequest.pressoDelivery = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_presso_delivery).text.toString()
            networkPowerOutageRequest.locationDelivery = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_location_delivery).text.toString()
        } else{
            // With the switch off, the delivery address mirrors the primary one just stored above,
            // the nation code is set to "IT", and presso and location are blank.
            networkPowerOutageRequest.switchDelivery = false
            networkPowerOutageRequest.nationCodeDelivery = "IT"
            networkPowerOutageRequest.provinceDescriptionDelivery = networkPowerOutageRequest.provinceDescription
            networkPowerOutageRequest.provinceSigleDelivery = networkPowerOutageRequest.provinceSigle
            networkPowerOutageRequest.commonDescriptionDelivery = networkPowerOutageRequest.commonDescription
            networkPowerOutageRequest.commonIstatDelivery = networkPowerOutageRequest.commonIstat
            networkPowerOutageRequest.CAPDelivery = networkPowerOutageRequest.CAP
            networkPowerOutageRequest.addressDelivery = networkPowerOutageRequest.address
            networkPowerOutageRequest.pressoDelivery = ""
            networkPowerOutageRequest.locationDelivery = ""
        }
    }




    /** ------------------------------------------- VIEW ----------------------------------------------- */

    override fun hideLoading() {
        // Loading state belongs to the hosting activity; the fragment only forwards the call.
        networkPowerOutageListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        // The listener can be null before attach, which is why every use of it in this fragment is
        // null-safe.
        super.onAttach(context)
        // The hosting activity must implement NetworkPowerOutageListener, or this cast throws on
        // attach.
        networkPowerOutageListener = activity as NetworkPowerOutageListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because every init step calls requireView.
        init()
    }

    override fun showErrorAndGoToServicesMenu() {
        val title = getString(R.string.title_attention)
        val message = getString(R.string.service_not_available)
        val buttonText = getString(R.string.ok)
        // Accepting the popup is handled by PowerOutageFirstPageDialogListener, which holds this
        // fragment.
        PopupDialogUtils.showPopup(ctx,false,title,message,buttonText,
            showAccept = true,
            acceptedListener = PowerOutageFirstPageDialogListener(this))
    }

    override fun showLoading() {
        networkPowerOutageListener?.showLoading()
    }

    override fun startAlgorithm(buttonType: String) {
        // "goAhead" sets "Inizializzata" unless the request is already "Bozza", which is kept.
        // "save" always sets "Bozza". For example, a request with a null status becomes
        // "Inizializzata" on go ahead.
        if(buttonType == "goAhead"){
            if(networkPowerOutageRequest.status!="Bozza"){ networkPowerOutageRequest.status = "Inizializzata" }
        } else{
            networkPowerOutageRequest.status = "Bozza"
        }
        // Runs after the status change, so the same request instance carries both the new status
        // and the current form values.
        saveRequestState()
        networkPowerOutageListener?.startAlgorithm(buttonType, networkPowerOutageRequest)
    }

    /**
     * Delivery CAP list from the presenter. A stored CAPDelivery is reselected, then cleared so
     * that later reloads of this list keep the user's choice.
     */
    override fun initCAPsDeliverySpinner(CAPs: ArrayList<String>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).adapter = StringSpinnerAdapter(
            ctx, CAPs
        )
        if(!networkPowerOutageRequest.CAPDelivery.isNullOrEmpty()) {
            val capIndex = getCAPIndex(requireView().findViewById(ViewIdentifiers.sp_CAPs_delivery), networkPowerOutageRequest.CAPDelivery!!)
            // Index 0 means either a match at the first entry or no match; in both cases position
            // 0 is selected and loading ends.
            if(capIndex == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).setSelection(capIndex,false)
                hideLoading()
            }
            else requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).setSelection(capIndex,false)
            networkPowerOutageRequest.CAPDelivery = ""
        }
        // The delivery chain ends at the CAP list, so loading is closed here on every path.
        hideLoading()
    }

    /**
     * Primary CAP list. A stored CAP is reselected and then cleared, so later reloads caused by
     * the user picking another municipality keep the new selection.
     */
    override fun initCAPsSpinner(CAPs: ArrayList<String>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).adapter = StringSpinnerAdapter(
            ctx, CAPs
        )
        if(!networkPowerOutageRequest.CAP.isNullOrEmpty()) {
            val capIndex = getCAPIndex(requireView().findViewById(ViewIdentifiers.sp_CAPs), networkPowerOutageRequest.CAP!!)
            if(capIndex == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setSelection(capIndex,false)
                hideLoading()
            }
            else requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).setSelection(capIndex,false)
            networkPowerOutageRequest.CAP = ""
        }
        // Every primary CAP callback reaches this point. Only the first call after a stored
        // switchDelivery of true restores the delivery address; later calls clear the delivery
        // values.
        checkOtherAddressDeliverySwitch()
    }

    /**
     * Reselects the stored delivery municipality by istat code, then clears it so that later
     * reloads keep the user's choice.
     */
    override fun initCommonsDeliverySpinner(commons: ArrayList<Municipality>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons_delivery).adapter = ComuneSpinnerAdapter(
            ctx, commons
        )
        if(!networkPowerOutageRequest.commonIstatDelivery.isNullOrEmpty()) {
            val cityIndex = getCommonIndex(requireView().findViewById(ViewIdentifiers.sp_commons_delivery), networkPowerOutageRequest.commonIstatDelivery!!)
            // Selecting position 0 triggers no further CAP load, so loading is closed here.
            if(cityIndex == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons_delivery).setSelection(cityIndex,false)
                hideLoading()
            }
            else requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons_delivery).setSelection(cityIndex,false)
            networkPowerOutageRequest.commonDescriptionDelivery = ""
            networkPowerOutageRequest.commonIstatDelivery = ""
        } else {
            // With no stored value there is nothing to reselect, so loading ends here.
            hideLoading()
        }
    }

    /**
     * Primary municipality list. The stored istat code is reselected and then cleared, so a later
     * reload does not reselect it.
     */
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).adapter = ComuneSpinnerAdapter(
            ctx, commons
        )
        if(!networkPowerOutageRequest.commonIstat.isNullOrEmpty()) {
            val cityIndex = getCommonIndex(requireView().findViewById(ViewIdentifiers.sp_commons), networkPowerOutageRequest.commonIstat!!)
            // A match of 0 selects the first entry; nothing loads further, so the delivery restore
            // starts here.
            if(cityIndex == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).setSelection(cityIndex,false)
                checkOtherAddressDeliverySwitch()
            }
            else requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_commons).setSelection(cityIndex,false)
            networkPowerOutageRequest.commonDescription = ""
            networkPowerOutageRequest.commonIstat = ""
        } else {
            // With no stored municipality the delivery check runs directly.
            checkOtherAddressDeliverySwitch()
        }
    }


    /**
     * method to get index of parameter value (in the same array of commons spinner), obtained from
     * backend, to set it in the spinner commons field
     * @return index: position of the common with the given istat code in spinner commons field, 0 if not found
     */
    private fun getCommonIndex(spinner: Spinner, value: String): Int {
        // Compares istat codes, so two municipalities that share a name are told apart. It returns
        // the first match, and 0 when there is none.
        var index = 0
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Municipality).istat == value) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Reselects the stored delivery province by code. The stored code and description are cleared
     * afterwards, so the next province list keeps the user's choice.
     */
    override fun initProvincesDeliverySpinner(provinces: ArrayList<Provincia>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces_delivery).adapter = ProvinciaSpinnerAdapter(
            ctx, provinces
        )
        if(!networkPowerOutageRequest.provinceSigleDelivery.isNullOrEmpty()) {
            //get province index in prov list
            val provIndex = getProvinceIndex(requireView().findViewById(ViewIdentifiers.sp_provinces_delivery),networkPowerOutageRequest.provinceSigleDelivery!!)
            // Position 0 triggers no further municipality load, so loading is closed here.
            if(provIndex == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces_delivery).setSelection(provIndex,false)
                hideLoading()
            }
            else requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces_delivery).setSelection(provIndex,false)
            networkPowerOutageRequest.provinceSigleDelivery = ""
            networkPowerOutageRequest.provinceDescriptionDelivery = ""
        } else {
            hideLoading()
        }
    }

    /**
     * First step of the restore chain started by initSpinner. A non-zero match presumably loads
     * municipalities through the province listener, and that chain ends in
     * checkOtherAddressDeliverySwitch.
     */
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).adapter = ProvinciaSpinnerAdapter(
            ctx, provinces
        )
        if(!networkPowerOutageRequest.provinceSigle.isNullOrEmpty()) {
            //get province index in prov list
            val provIndex = getProvinceIndex(requireView().findViewById(ViewIdentifiers.sp_provinces),networkPowerOutageRequest.provinceSigle!!)
            // A province match of 0 selects the first entry; nothing loads further, so the
            // delivery restore starts here.
            if(provIndex == 0) {
                requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).setSelection(provIndex,false)
                checkOtherAddressDeliverySwitch()
            }
            else requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_provinces).setSelection(provIndex,false)
            // Cleared after use, so a later province list does not pull the selection back.
            networkPowerOutageRequest.provinceSigle = ""
            networkPowerOutageRequest.provinceDescription = ""
        } else {
            checkOtherAddressDeliverySwitch()
        }
    }

    /**
     * method to get index of parameter value (in the same array of province spinner), obtained from
     * backend, to set it in the spinner province field
     * @return index: position of the province with the given code in spinner province field, 0 if not found
     */
    private fun getProvinceIndex(spinner: Spinner, value: String): Int {
        // Matches on the province code (sigla) and returns the first match, or 0 when there is
        // none, the same as the other index lookups.
        var index = 0
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Provincia).sigla == value) {
                index = i
                break
            }
        }
        return index
    }

    /** passes the mandatory fields to the presenter to enable or disable the go ahead button */
    fun checkGoAheadMandatory() {
        // Each "as String" cast needs a String item in the spinner, which the fixed lists and the
        // "" placeholders provide. The presenter turns these values into the enabled state of the
        // go ahead button.
        val requestMotivation = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_request_motivation).selectedItem as String
        val applicantTitle = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).selectedItem as String
        val otherJuridicTitle = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_juridic_title).text.toString()
        val otherMotivation = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_motivation).text.toString()
        val capPrimaryField = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs).selectedItem as String
        val addressPrimaryField = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address).text.toString()
        val pod = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()
        // The delivery values are read even when the switch is off; switchIsSelected lets the
        // presenter decide whether they count.
        val switchIsSelected = requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_delivery).isChecked
        val capDelivery = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_CAPs_delivery).selectedItem as String
        val addressDelivery = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_address_delivery).text.toString()
        val button = requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        (presenter as NetworkPowerOutageFirstPageFragmentPresenterImpl).disableOrEnableButton(requestMotivation, applicantTitle, otherJuridicTitle, otherMotivation, capPrimaryField, addressPrimaryField, pod, switchIsSelected, capDelivery, addressDelivery, button)
    }

    /** stores the selected applicant title into the request */
    private fun checkApplicantTitle() {
        // Works by position, matching the fixed applicant list. Any other position, such as no
        // selection, returns early and skips the reset of otherMotivation below.
        val applicant = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).selectedItemPosition
        when (applicant){
            1 -> {
                networkPowerOutageRequest.applicantTitle = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).selectedItem.toString()
                networkPowerOutageRequest.otherJuridicTitle = null
            }
            2 -> {
                networkPowerOutageRequest.applicantTitle = requireView().findViewById<AppCompatSpinner>(ViewIdentifiers.sp_applicant_title).selectedItem.toString()
                val text = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_juridic_title).text.toString()
                // Empty free text is stored as null, the same rule as for the other motivation.
                if (text.isEmpty()) {
                    networkPowerOutageRequest.otherJuridicTitle = null
                } else {
                    networkPowerOutageRequest.otherJuridicTitle = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_other_juridic_title).text.toString()
                }
            } 0->{
            networkPowerOutageRequest.applicantTitle = null
            networkPowerOutageRequest.otherJuridicTitle = null
        } else -> return
        }
        // Reached only from the two work motivations, which have no free-text motivation, so any
        // stale value is dropped.
        networkPowerOutageRequest.otherMotivation = null
    }

    
}
