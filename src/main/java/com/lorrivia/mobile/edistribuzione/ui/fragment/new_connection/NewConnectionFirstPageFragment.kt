/*
 * Drives the first page of a new-connection request form: it loads a NewConnectionRequest from the
 * fragment arguments into spinners, tension buttons and text fields, and writes the widgets back
 * into that same object when the user taps go ahead or save. Startup is a chain: onViewCreated
 * runs initData, initListeners and initView; initView asks the presenter for toponyms;
 * initToponymSpinner fills both street-prefix spinners and then calls initSpinner, which builds
 * the fixed lists, requests provinces and restores saved values. Each province, comune and CAP
 * callback selects the saved entry and then blanks that request field, so a later reload of the
 * same list starts at its placeholder. The main-address callbacks call
 * checkOtherAddressDeliverySwitch where the main restore stops, and checkGoAheadMandatory and
 * checkSaveMandatory pass the current values to the presenter, which gets the buttons to enable or
 * disable.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Spinner
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.Toponym
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.UserviceLookupPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ToponymAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.*
import androidx.core.content.ContextCompat
import app.model.Municipality
import kotlinx.android.synthetic.main.fragment_new_connection_first_page.*
import app.view2.NewConnectionFormView

class NewConnectionFirstPageFragment :
    BaseFragment<NewConnectionFirstPageFragmentPresenter, NewConnectionFormView>(),
    NewConnectionFormView {

    /**
     * Kodein module built by NewConnectionFragmentModule around this fragment; the presenter below
     * is resolved from it with instance(), so the presenter type bound there must also implement
     * UserviceLookupPresenter for the casts made throughout this class to succeed.
     */
    override val fragmentModule = Kodein.Module {
        NewConnectionFragmentModule(this@NewConnectionFirstPageFragment)(this)
    }
    /**
     * Set from the host activity in onAttach. Every call through it uses a safe call, so before
     * attach or after a failed cast those calls do nothing. initData is the exception, because it
     * forces scrollView with !!.
     */
    @JvmField internal var newConnectionListener: NewConnectionListener? = null

    override val layoutResourceId = R.layout.fragment_new_connection_first_page

    override val presenter: NewConnectionFirstPageFragmentPresenter by instance()

    /**
     * Shared state for the whole page, assigned in initData from the fragment arguments. The
     * restore code reads it and blanks fields once they have been shown. saveRequestState writes
     * every widget back into it before it is passed to the listener. Reading it before initData
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var newConnectionRequest: NewConnectionRequest

    /**
     * Taken from the listener in initData; the !! there makes a host without a scroll view fail as
     * soon as the view is created.
     */
    private lateinit var scrollView: NestedScrollView

    companion object {

        /**
         * Argument key under which the caller must store a parcelable NewConnectionRequest;
         * initData requires it to be present.
         */
        private const val KEY_NEW_CONNECTION_REQUEST = "KEY_NEW_CONNECTION_REQUEST"
    }



    /**
     * Reads every field that gates the go ahead button and passes them to the presenter, together
     * with the button itself. Nothing runs until the use-type spinner has a selected item, so
     * calls made before its adapter exists are ignored. For the use type, property type, power
     * need and both toponym spinners, position 0 is a placeholder and is reported as "". The CAP
     * spinners pass their selected text as it is, including their "" placeholder.
     */
    fun checkGoAheadMandatory() {
        if (sp_use_type.selectedItem != null) {
            val useType =
                if (sp_use_type.selectedItemPosition == 0) ("") else sp_use_type.selectedItem as String

            val propertyType = if (sp_immobile_type.selectedItemPosition == 0) ("") else sp_immobile_type.selectedItem as String

            val other = txt_data_other_use_type.text.toString()

            val power_need =
                if (sp_power_need.selectedItemPosition == 0) (""
                        ) else sp_power_need.selectedItem as String



            // Sent as a flag so the presenter can tell whether the free-text power value applies.
            // Its text is passed whether or not the field is shown.
            val powerNeed_other_visible =
                txt_data_other_power_need.visibility == View.VISIBLE

            val otherPowerNeed = txt_data_other_power_need.text.toString()

            // sp_CAPs always has an adapter once initSpinner has run. Its placeholder is "" or the
            // first CAP in a loaded list, so this cast to String holds.
            val cap = sp_CAPs.selectedItem as String

            val toponym =
                if (sp_toponym.selectedItemPosition == 0) (""
                        ) else (sp_toponym.selectedItem as Toponym).streetPrefix

            val address = txt_data_address.text.toString()
            val civicNumber = txt_data_civic_number.text.toString()

            val switchDelivery = switch_delivery.isChecked

            val capAltroIndirizzo = sp_CAPs_delivery.selectedItem as String

            val toponymAltroIndirizzo = if (sp_toponym_delivery.selectedItemPosition == 0) (""
                    ) else (sp_toponym_delivery.selectedItem as Toponym).streetPrefix

            val addressAltroIndirizzo = txt_data_address_delivery.text.toString()
            val civicNumberAltroIndirizzo = txt_data_civic_number_delivery.text.toString()

            // The presenter receives the button view itself and not just a decision, so it sets
            // the enabled state directly.
            val buttonGoAhead = go_ahead
            (presenter as UserviceLookupPresenter).disableOrEnableButton(
                useType,
                propertyType,
                other,
                power_need,
                powerNeed_other_visible,
                otherPowerNeed,
                cap,
                toponym,
                address,
                civicNumber,
                switchDelivery,
                capAltroIndirizzo,
                toponymAltroIndirizzo,
                addressAltroIndirizzo,
                civicNumberAltroIndirizzo,
                buttonGoAhead
            )
        }
    }

    /**
     * Restores or clears the delivery address once the main address has settled. If the saved
     * request had delivery on, the flag is reset to false before the switch is checked. Checking
     * the switch fires its listener, which shows the delivery layout, asks for delivery provinces
     * and rechecks the go ahead button. Because the flag is now false, any later call (for example
     * after a new comune list arrives) takes the else branch and sets every delivery field to
     * null. A null flag takes the else branch too.
     */
    private fun checkOtherAddressDeliverySwitch() {
        if (newConnectionRequest.switchDelivery == true) {

            // Reset before the switch changes so the restore branch runs only on the first call.
            newConnectionRequest.switchDelivery = false

            // The switch listener fires only when the checked state actually changes, so this
            // assignment starts the delivery province request only if the switch was off.
            switch_delivery.isChecked = true

            if (newConnectionRequest.toponymDelivery != null) {
                val toponymSpinner = sp_toponym_delivery
                // Matches the saved delivery prefix against both the code and the label of each
                // toponym, then nulls both saved values so later reloads do not reselect them.
                val index = getUserviceToponymIndex(
                    toponymSpinner,
                    newConnectionRequest.toponymDelivery!!
                )
                toponymSpinner.setSelection(index, false)

                newConnectionRequest.toponymDelivery = null
                newConnectionRequest.toponymDeliveryCod = null
            }

            if (newConnectionRequest.addressDelivery != null) {
                txt_data_address_delivery.setText(newConnectionRequest.addressDelivery)
            }

            if (newConnectionRequest.civicNumberDelivery != null) {
                txt_data_civic_number_delivery.setText(newConnectionRequest.civicNumberDelivery)
            }

            if (newConnectionRequest.pressoDelivery != null) {
                txt_data_presso_delivery.setText(newConnectionRequest.pressoDelivery)
            }

            if (newConnectionRequest.locationDelivery != null) {
                txt_data_location_delivery.setText(newConnectionRequest.locationDelivery)
            }
        } else {
            newConnectionRequest.provinceDescriptionDelivery = null
            newConnectionRequest.provinceSigleDelivery = null
            newConnectionRequest.commonDescriptionDelivery = null
            newConnectionRequest.commonIstatDelivery = null
            newConnectionRequest.CAPDelivery = null
            newConnectionRequest.toponymDelivery = null
            newConnectionRequest.toponymDeliveryCod = null
            newConnectionRequest.addressDelivery = null
            newConnectionRequest.civicNumberDelivery = null
            newConnectionRequest.pressoDelivery = null
            newConnectionRequest.locationDelivery = null

            // Only this branch hides the loader here; on the restore path it is hidden later by
            // the delivery spinner callbacks.
            hideLoading()
        }

    }

    /**
     * Passes only the main-address fields (CAP, toponym, street, civic number) and the save button
     * to the presenter. It is skipped while sp_CAPs has no selected item. A toponym at position 0
     * is sent as "".
     */
    fun checkSaveMandatory() {
        if (sp_CAPs.selectedItem != null) {
        val cap = sp_CAPs.selectedItem.toString()
        val address = txt_data_address.text.toString()
        val civicNumber = txt_data_civic_number.text.toString()
        val toponym =
            if (sp_toponym.selectedItemPosition == 0) (""
                    ) else (sp_toponym.selectedItem as Toponym).streetPrefix
        val saveButton = save

            (presenter as UserviceLookupPresenter).disableOrEnableSave(
            cap,
            toponym,
            address,
            civicNumber,
            saveButton
        )
        }

    }

    /**
     * Gives the pressed tension button the white background with the textBigButton colour, and
     * gives the other two the gray background with the generalWithe colour. For example, "BT"
     * highlights threephase_button only. Any value other than "BM", "BT" or "MT" leaves all three
     * buttons as they were.
     */
    private fun enableTensionButton(tension: String) {
        when (tension) {
            "BM" -> {
                monophase_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_white_gray_right
                    )
                )
                threephase_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_gray_right
                    )
                )
                medium_tension_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_gray_right
                    )
                )

                monophase_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.textBigButton
                    )
                )
                threephase_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.generalWithe
                    )
                )
                medium_tension_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.generalWithe
                    )
                )
            }
            "BT" -> {
                monophase_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_gray_right
                    )
                )
                threephase_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_white_gray_right
                    )
                )
                medium_tension_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_gray_right
                    )
                )

                monophase_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.generalWithe
                    )
                )
                threephase_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.textBigButton
                    )
                )
                medium_tension_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.generalWithe
                    )
                )
            }
            "MT" -> {
                monophase_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_gray_right
                    )
                )
                threephase_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_gray_right
                    )
                )
                medium_tension_button.setBackground(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.bg_white_gray_right
                    )
                )

                monophase_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.generalWithe
                    )
                )
                threephase_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.generalWithe
                    )
                )
                medium_tension_button.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.textBigButton
                    )
                )
            }
        }
    }

    /**
     * Linear search for an exact string match that returns the first matching position. If nothing
     * matches it returns 0, the same value as the placeholder, so callers treat 0 as "not found".
     * For example, "00100" in ["", "00100"] gives 1, and "99999" gives 0.
     */
    private fun getCAPIndex(spinner: Spinner, myString: String): Int {
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == myString) {
                return i
            }
        }

        return 0
    }

    /**
     * Compares the istat field of each Municipality entry. It returns the first match, or 0 when
     * none matches.
     */
    private fun getCommonIndex(spinner: Spinner, myString: String): Int {
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Municipality).istat == myString) {
                return i
            }
        }

        return 0
    }

    /**
     * Compares each Provincia's sigla with the code. It returns the first match, or 0 when none
     * matches, which callers read as the placeholder.
     */
    private fun getProvinceIndex(spinner: Spinner, myString: String): Int {
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Provincia).sigla == myString) {
                return i
            }
        }

        return 0
    }

    // Returns the last entry whose code or prefix matches, or 0 when none does
    private fun getUserviceToponymIndex(spinner: Spinner, myString: String): Int {
        // Unlike the other lookups, the loop does not stop at a hit, so a later duplicate
        // overrides an earlier one.
        var index = 0
        for (i in 0 until spinner.count) {
            val toponym = spinner.getItemAtPosition(i) as Toponym
            if (toponym.codStreetPrefix == myString || toponym.streetPrefix == myString) {
                index = i
            }
        }
        return index
    }

    /**
     * Replaces the CAP list with a single empty entry, so the spinner shows nothing selectable and
     * checkSaveMandatory sees "" as the CAP.
     */
    internal fun hideCAPs() {
        val items: ArrayList<String> = arrayListOf("")
        sp_CAPs.adapter = StringSpinnerAdapter(ctx, items)
    }

    internal fun hideCAPsDelivery() {
        val items: ArrayList<String> = arrayListOf("")
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(ctx, items)

    }

    /**
     * Clears the comune and CAP spinners together, because a CAP list only makes sense for a
     * selected comune. Each gets a one-item placeholder so the casts in saveRequestState still
     * succeed.
     */
    internal fun hideCommonsAndCAPs() {
        val itemsCommons: ArrayList<Municipality> = arrayListOf(Municipality("", ""))
        sp_commons.adapter = ComuneSpinnerAdapter(ctx, itemsCommons)

        val items: ArrayList<String> = arrayListOf("")
        sp_CAPs.adapter = StringSpinnerAdapter(ctx, items)
    }

    /**
     * Delivery counterpart of hideCommonsAndCAPs. It leaves a blank Municipality and a blank CAP
     * so that saveRequestState's casts and "Seleziona" checks still find an item.
     */
    internal fun hideCommonsAndCAPsDelivery() {
        val itemsCommons: ArrayList<Municipality> = arrayListOf(Municipality("", ""))
        sp_commons_delivery.adapter = ComuneSpinnerAdapter(ctx, itemsCommons)

        val items: ArrayList<String> = arrayListOf("")
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(ctx, items)
    }

    /**
     * The order matters: data must be loaded before the listeners and the view refer to
     * newConnectionRequest. initView then triggers the toponym request that continues the setup
     * chain.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // Throws if the arguments are missing or do not contain the request under
        // KEY_NEW_CONNECTION_REQUEST.
        newConnectionRequest = requireArguments().getParcelable(KEY_NEW_CONNECTION_REQUEST)!!
        scrollView = newConnectionListener?.scrollView!!
    }

    /**
     * Showing the layout also asks the presenter for delivery provinces, but only when the
     * listener exposes a user. Hiding it leaves the delivery spinners and the request fields
     * unchanged.
     */
    private fun initDeliveryLayout(visibile: Boolean) {
        if (visibile) {
            delivery_layout.visibility = View.VISIBLE

            newConnectionListener?.user?.let { (presenter as UserviceLookupPresenter).getProvinces(it) }

        } else {
            delivery_layout.visibility = View.GONE
        }
    }

    /**
     * Each listener object gets this fragment, so the field-level handlers can call back into the
     * check and hide methods here.
     */
    private fun initListeners() {
        sp_use_type.onItemSelectedListener = NewConnectionImmobileTypeSpinnerListener(this)

        sp_immobile_type.onItemSelectedListener = CollectiveConnectionListener(this)

        txt_data_other_use_type.addTextChangedListener(OtherUseTypeTextWatcher(this))

        monophase_button.setOnClickListener { onTensionButtonPress("BM") }

        threephase_button.setOnClickListener { onTensionButtonPress("BT") }

        medium_tension_button.setOnClickListener { onTensionButtonPress("MT") }

        sp_power_need.onItemSelectedListener = NewConnectionPowerNeedSpinnerListener(this)

        txt_data_other_power_need.addTextChangedListener(OtherPowerNeedTextWatcher(this))

        sp_provinces.onItemSelectedListener = ProvinciaSelectedListener(this)

        sp_commons.onItemSelectedListener = ComuneSelectionListener(this)

        sp_CAPs.onItemSelectedListener = MandatoryFieldsSelectionListener(this)

        sp_toponym.onItemSelectedListener = NewConnectionSpinnerListener(this)

        txt_data_address.addTextChangedListener(AddressTextWatcher(this))

        txt_data_civic_number.addTextChangedListener(CivicNumberTextWatcher(this))

        // Toggling delivery rechecks the go ahead button at once, because the delivery fields join
        // or leave the mandatory set.
        switch_delivery.setOnCheckedChangeListener { _, isChecked ->
            initDeliveryLayout(isChecked)
            checkGoAheadMandatory()
        }

        sp_provinces_delivery.onItemSelectedListener = ProvinciaSelectionListener(this)

        sp_commons_delivery.onItemSelectedListener = ComuneSelectedListener(this)

        sp_CAPs_delivery.onItemSelectedListener = MandatoryCheckListener(this)

        sp_toponym_delivery.onItemSelectedListener = NewConnectionGoAheadSpinnerListener(this)

        txt_data_address_delivery.addTextChangedListener(DeliveryAddressTextWatcher(this))

        txt_data_civic_number_delivery.addTextChangedListener(
            DeliveryCivicNumberTextWatcher(
                this
            )
        )

        // Go ahead keeps a request that already has status "Bozza" in that status and marks any
        // other request "Inizializzata". Save always sets "Bozza". The status is set before
        // startAlgorithm copies the widgets into the request.
        go_ahead.setOnClickListener {
            if (newConnectionRequest.status != "Bozza") {
                newConnectionRequest.status = "Inizializzata"
            }
            startAlgorithm("goAheadFirstStep")
        }

        save.setOnClickListener {
            newConnectionRequest.status = "Bozza"
            startAlgorithm("save")
        }
   }

    /**
     * Runs only after toponyms arrive, from initToponymSpinner. It installs the fixed use-type and
     * property-type lists and a one-item placeholder in every dependent spinner, asks for
     * provinces, and finally restores saved values. The restore must come last, after every
     * spinner it selects in has an adapter.
     */
    private fun initSpinner() {
        val uses: ArrayList<String> = arrayListOf(
            "Seleziona la tipologia di utilizzo",
            "Abitazione Residente",
            "Abitazione non Residente",
            "Locale non abitativo",
            "Infrastruttura di ricarica pubblica",
            "Infrastruttura di ricarica privata",
            "Pompe di calore per uso domestico",
            "Altro (es. Pozzo, Cancello elettrico)"
        )
        sp_use_type.adapter = StringSpinnerAdapter(ctx, uses)

        // The labels say "due" and "tre", while the request stores "2" and "3". saveRequestState
        // translates one way and printDataFromRequest matches the stored form the other way.
        val propertyTypes: ArrayList<String> = arrayListOf(
            "Seleziona la tipologia di immobile",
            "Nuovo immobile fino a due unità",
            "Nuovo immobile con tre o più unità",
            "Deriva da un frazionamento"
        )
        sp_immobile_type.adapter = StringSpinnerAdapter(ctx, propertyTypes)

        val items: ArrayList<String> = arrayListOf("")
        sp_power_need.adapter = StringSpinnerAdapter(ctx, items)

        val itemsProvince: ArrayList<Provincia> = arrayListOf(Provincia("", ""))
        sp_provinces.adapter = ProvinciaSpinnerAdapter(ctx, itemsProvince)

        val itemsCommons: ArrayList<Municipality> = arrayListOf(Municipality("", ""))
        sp_commons.adapter = ComuneSpinnerAdapter(ctx, itemsCommons)

        val itemsCAPs: ArrayList<String> = arrayListOf("")
        sp_CAPs.adapter = StringSpinnerAdapter(ctx, itemsCAPs)

        val itemsProvinceDelivery: ArrayList<Provincia> = arrayListOf(Provincia("", ""))
        sp_provinces_delivery.adapter = ProvinciaSpinnerAdapter(ctx, itemsProvinceDelivery)

        val itemsCommonsDelivery: ArrayList<Municipality> = arrayListOf(Municipality("", ""))
        sp_commons_delivery.adapter = ComuneSpinnerAdapter(ctx, itemsCommonsDelivery)

        val itemsCAPsDelivery: ArrayList<String> = arrayListOf("")
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(ctx, itemsCAPsDelivery)

        // Starts the province, comune and CAP chain. Its callbacks restore the saved main address
        // and eventually call checkOtherAddressDeliverySwitch.
        newConnectionListener?.user?.let {
            (presenter as UserviceLookupPresenter).getUserviceProvinces(
                it
            )
        }

        printDataFromRequest()
    }

    /**
     * Updates the host's menu, toolbar title and stepper for the first step, then asks the
     * presenter for toponyms. If the listener has no user, no request is made and
     * initToponymSpinner, and with it initSpinner, never runs.
     */
    private fun initView() {
        newConnectionListener?.changeMenu()
        newConnectionListener?.changeToolbarTitle(newConnectionListener?.menuItem?.title ?: "")
        newConnectionListener?.showStepper()
        newConnectionListener?.editStepper("FIRST")

        // Makes links inside the text view respond to taps.
        text.movementMethod = LinkMovementMethod.getInstance()

        newConnectionListener?.user?.let { (presenter as UserviceLookupPresenter).getUserviceToponym(it) }
    }

    /**
     * Stores the tension in the request, restyles the buttons and rebuilds the power list. "BT"
     * and "MT" get 22 entries (positions 0 to 21), including the limiter values and the "altro"
     * entry; every other value gets 17 entries (0 to 16). A saved powerNeed is selected once and
     * then nulled. For example, "2,5" maps to position 5, "2,5 KW". A value with no entry in the
     * current list, such as "Altro" under "BM", falls back to position 0.
     */
    fun onTensionButtonPress(typeTension: String) {
        newConnectionRequest.tensionNeed = typeTension
        enableTensionButton(typeTension)

        if (typeTension == "BT" || typeTension == "MT") {
            val items = mutableListOf(
                "Seleziona KW",
                "0,5 KW",
                "1 KW",
                "1,5 KW",
                "2 KW",
                "2,5 KW",
                "3 KW",
                "3,5 KW",
                "4 KW",
                "4,5 KW",
                "5 KW",
                "5,5 KW",
                "6 KW",
                "7 KW",
                "8 KW",
                "9 KW",
                "10 KW",
                "15 KW",
                "20 KW con limitatore",
                "25 KW con limitatore",
                "30 KW con limitatore",
                "altro >= 17 KW"
            )
            sp_power_need.adapter = StringSpinnerAdapter(ctx, items)
            // printDataFromRequest reaches this code through performClick, so this is where a
            // saved power value gets restored.
            if (newConnectionRequest.powerNeed != null) {
                when (newConnectionRequest.powerNeed) {
                    "0,5" -> sp_power_need.setSelection(1)
                    "1" -> sp_power_need.setSelection(2)
                    "1,5" -> sp_power_need.setSelection(3)
                    "2" -> sp_power_need.setSelection(4)
                    "2,5" -> sp_power_need.setSelection(5)
                    "3" -> sp_power_need.setSelection(6)
                    "3,5" -> sp_power_need.setSelection(7)
                    "4" -> sp_power_need.setSelection(8)
                    "4,5" -> sp_power_need.setSelection(9)
                    "5" -> sp_power_need.setSelection(10)
                    "5,5" -> sp_power_need.setSelection(11)
                    "6" -> sp_power_need.setSelection(12)
                    "7" -> sp_power_need.setSelection(13)
                    "8" -> sp_power_need.setSelection(14)
                    "9" -> sp_power_need.setSelection(15)
                    "10" -> sp_power_need.setSelection(16)
                    "15" -> sp_power_need.setSelection(17)
                    "20 con limitatore" -> sp_power_need.setSelection(18)
                    "25 con limitatore" -> sp_power_need.setSelection(19)
                    "30 con limitatore" -> sp_power_need.setSelection(20)
                    "Altro" -> {
                        // Position 21 is the "altro >= 17 KW" entry, the only one for which the
                        // free-text power value is restored.
                        sp_power_need.setSelection(21)
                        txt_data_other_power_need.setText(newConnectionRequest.otherPowerNeed)
                    }
                    else -> sp_power_need.setSelection(0)
                }
                // Nulled so that pressing another tension button later starts with the placeholder
                // instead of reapplying the saved value.
                newConnectionRequest.powerNeed = null
            } else {
                sp_power_need.setSelection(0)
            }
        } else {
            val items = mutableListOf(
                "Seleziona KW",
                "0,5 KW",
                "1 KW",
                "1,5 KW",
                "2 KW",
                "2,5 KW",
                "3 KW",
                "3,5 KW",
                "4 KW",
                "4,5 KW",
                "5 KW",
                "5,5 KW",
                "6 KW",
                "7 KW",
                "8 KW",
                "9 KW",
                "10 KW"
            )
            sp_power_need.adapter = StringSpinnerAdapter(ctx, items)
            if (newConnectionRequest.powerNeed != null) {
                when (newConnectionRequest.powerNeed) {
                    "0,5" -> sp_power_need.setSelection(1)
                    "1" -> sp_power_need.setSelection(2)
                    "1,5" -> sp_power_need.setSelection(3)
                    "2" -> sp_power_need.setSelection(4)
                    "2,5" -> sp_power_need.setSelection(5)
                    "3" -> sp_power_need.setSelection(6)
                    "3,5" -> sp_power_need.setSelection(7)
                    "4" -> sp_power_need.setSelection(8)
                    "4,5" -> sp_power_need.setSelection(9)
                    "5" -> sp_power_need.setSelection(10)
                    "5,5" -> sp_power_need.setSelection(11)
                    "6" -> sp_power_need.setSelection(12)
                    "7" -> sp_power_need.setSelection(13)
                    "8" -> sp_power_need.setSelection(14)
                    "9" -> sp_power_need.setSelection(15)
                    "10" -> sp_power_need.setSelection(16)
                    else -> sp_power_need.setSelection(0)
                }
                newConnectionRequest.powerNeed = null
            } else {
                sp_power_need.setSelection(0)
            }
        }
    }

    /**
     * Maps the stored strings back to spinner positions. The positions must stay in step with the
     * lists built in initSpinner: "Locale non abitativo", for example, is entry 3 of the uses
     * list. A value that matches no case selects the placeholder. The toponym selected here is
     * then nulled like the other restored values.
     */
    private fun printDataFromRequest() {
        when (newConnectionRequest.useType) {
            "Abitazione non Residente" -> sp_use_type.setSelection(2)
            "Abitazione Residente" -> sp_use_type.setSelection(1)
            "Locale non abitativo" -> sp_use_type.setSelection(3)
            "Infrastruttura di ricarica pubblica" -> sp_use_type.setSelection(4)
            "Infrastruttura di ricarica privata" -> sp_use_type.setSelection(5)
            "Pompe di calore per uso domestico" -> sp_use_type.setSelection(6)
            "Altro (es. Pozzo, Cancello elettrico)" -> sp_use_type.setSelection(7)
            else -> sp_use_type.setSelection(0)
        }

        when (newConnectionRequest.propertyType) {
            "Nuovo immobile fino a 2 unità" -> sp_immobile_type.setSelection(1)
            "Nuovo immobile con 3 unità o più" -> sp_immobile_type.setSelection(2)
            "Deriva da un frazionamento" -> sp_immobile_type.setSelection(3)
            else -> sp_immobile_type.setSelection(0)
        }
        // The free-text use is restored only when the saved use type contains "Altro", which
        // matches the only entry that has that word.
        if (newConnectionRequest.useType != null && newConnectionRequest.useType!!.contains("Altro")) {
            if (newConnectionRequest.other != null) {
                txt_data_other_use_type.setText(newConnectionRequest.other)
            }
        }
        // performClick runs the button's click listener, so onTensionButtonPress restyles the
        // buttons and rebuilds the power spinner. With no saved tension, "BM" is chosen by
        // default.
        when (newConnectionRequest.tensionNeed) {
            "BM" -> monophase_button.performClick()
            "BT" -> threephase_button.performClick()
            "MT" -> medium_tension_button.performClick()
            else -> monophase_button.performClick()
        }

        if (newConnectionRequest.switchRegimeSplit != null) {
            switch_split_address.isChecked = newConnectionRequest.switchRegimeSplit!!
        }

        if (newConnectionRequest.location != null) {
            txt_data_location.setText(newConnectionRequest.location)
        }

        if (newConnectionRequest.toponym != null) {
            val toponymSpinner = sp_toponym
            val index = getUserviceToponymIndex(toponymSpinner, newConnectionRequest.toponym!!)
            toponymSpinner.setSelection(index, false)

            newConnectionRequest.toponym = null
            newConnectionRequest.toponymCod = null
        }

        if (newConnectionRequest.address != null) {
            txt_data_address.setText(newConnectionRequest.address)
        }

        if (newConnectionRequest.civicNumber != null) {
            txt_data_civic_number.setText(newConnectionRequest.civicNumber)
        }

        if (newConnectionRequest.internal != null) {
            txt_data_internal.setText(newConnectionRequest.internal)
        }
    }

    /**
     * Copies every widget into newConnectionRequest, just before it is handed to the listener. The
     * property type is kept only for the three dwelling or premises use types, and is null
     * otherwise. The power value is stored without " KW": for example, "20 KW con limitatore"
     * becomes "20 con limitatore", which is the key onTensionButtonPress matches on restore.
     */
    private fun saveRequestState() {
        val useType =
            if (sp_use_type.selectedItemPosition == 0) null else sp_use_type.selectedItem as String
        newConnectionRequest.useType = useType

        if (useType != null && (useType == "Abitazione non Residente" || useType == "Abitazione Residente" || useType == "Locale non abitativo")) {
            val immobileType = sp_immobile_type.selectedItem as String
            newConnectionRequest.propertyType = when (immobileType) {
                "Nuovo immobile fino a due unità" -> "Nuovo immobile fino a 2 unità"
                "Nuovo immobile con tre o più unità" -> "Nuovo immobile con 3 unità o più"
                "Deriva da un frazionamento" -> "Deriva da un frazionamento"
                else -> null
            }
        } else {
            newConnectionRequest.propertyType = null
        }

        // tensionNeed was written by onTensionButtonPress, so this mirrors the list variant
        // currently shown in sp_power_need.
        val isTriphaseChoiced =
            newConnectionRequest.tensionNeed == "BT" || newConnectionRequest.tensionNeed == "MT"

        if (useType != null && useType.contains("Altro")) {
            newConnectionRequest.other = txt_data_other_use_type.text.toString()
        } else {
            newConnectionRequest.other = ""
        }

        val powerNeed = sp_power_need.selectedItem as String
        val powerNeedIsPresent = sp_power_need.selectedItemPosition != 0
        if (isTriphaseChoiced) {
            if (powerNeedIsPresent) {
                // Only the extended "BT"/"MT" list has the "altro >= 17 KW" entry. Choosing it
                // stores "Altro" together with the typed value.
                if (powerNeed.contains("altro")) {
                    newConnectionRequest.powerNeed = "Altro"
                    newConnectionRequest.otherPowerNeed = txt_data_other_power_need.text.toString()
                } else {
                    newConnectionRequest.powerNeed = powerNeed.replace(" KW", "")
                    newConnectionRequest.otherPowerNeed = null
                }
            } else {
                newConnectionRequest.powerNeed = null
                newConnectionRequest.otherPowerNeed = null
            }
        } else {
            if (powerNeedIsPresent) {
                newConnectionRequest.powerNeed = powerNeed.replace(" KW", "")
            } else {
                newConnectionRequest.powerNeed = null
            }
            newConnectionRequest.otherPowerNeed = null
        }

        // Taken from the label whatever the position, so the placeholder and every plain value
        // give false, and only the three limiter entries give true.
        newConnectionRequest.powerNeedWithLimitationFlag = powerNeed.contains("con limitatore")

        newConnectionRequest.switchRegimeSplit = switch_split_address.isChecked

        // The casts rely on initSpinner having installed Provincia, Municipality, String and
        // Toponym adapters. Placeholders come through as empty strings.
        val provincia = sp_provinces.selectedItem as Provincia
        newConnectionRequest.provinceSigle = provincia.sigla
        newConnectionRequest.provinceDescription = provincia.provincia

        val comune = sp_commons.selectedItem as Municipality
        newConnectionRequest.commonDescription = comune.comune
        newConnectionRequest.commonIstat = comune.istat

        newConnectionRequest.CAP = sp_CAPs.selectedItem as String
        newConnectionRequest.location = txt_data_location.text.toString()

        val toponym = sp_toponym.selectedItem as Toponym
        newConnectionRequest.toponym = toponym.streetPrefix
        newConnectionRequest.toponymCod = toponym.codStreetPrefix
        newConnectionRequest.address = txt_data_address.text.toString()

        newConnectionRequest.civicNumber = txt_data_civic_number.text.toString()
        newConnectionRequest.internal = txt_data_internal.text.toString()

        // With delivery on, every delivery entry whose text contains "Seleziona" is stored as "",
        // and a toponym at position 0 is stored as "". With delivery off, the delivery fields copy
        // the main address just saved above, nationCodeDelivery is "IT" and pressoDelivery is "".
        if (switch_delivery.isChecked) {
            newConnectionRequest.switchDelivery = true

            val provinciaAltroIndirizzo = sp_provinces_delivery.selectedItem as Provincia
            if (provinciaAltroIndirizzo.provincia.contains("Seleziona")) {
                newConnectionRequest.provinceSigleDelivery = ""
                newConnectionRequest.provinceDescriptionDelivery = ""
            } else {
                newConnectionRequest.provinceSigleDelivery = provinciaAltroIndirizzo.sigla
                newConnectionRequest.provinceDescriptionDelivery = provinciaAltroIndirizzo.provincia
            }

            val comuneAltroIndirizzo = sp_commons_delivery.selectedItem as Municipality
            if (comuneAltroIndirizzo.comune.contains("Seleziona")) {
                newConnectionRequest.commonDescriptionDelivery = ""
                newConnectionRequest.commonIstatDelivery = ""
            } else {
                newConnectionRequest.commonDescriptionDelivery = comuneAltroIndirizzo.comune
                newConnectionRequest.commonIstatDelivery = comuneAltroIndirizzo.istat
            }

            val CAPAltroIndirizzo = sp_CAPs_delivery.selectedItem as String
            if (CAPAltroIndirizzo.contains("Seleziona")) {
                newConnectionRequest.CAPDelivery = ""
            } else {
                newConnectionRequest.CAPDelivery = CAPAltroIndirizzo
            }

            if (sp_toponym_delivery.selectedItemPosition == 0) {
                newConnectionRequest.toponymDelivery = ""
                newConnectionRequest.toponymDeliveryCod = ""
            } else {
                val toponymAltroIndirizzo =
                    sp_toponym_delivery.selectedItem as Toponym

                newConnectionRequest.toponymDelivery = toponymAltroIndirizzo.streetPrefix
                newConnectionRequest.toponymDeliveryCod = toponymAltroIndirizzo.codStreetPrefix
            }

            newConnectionRequest.addressDelivery = txt_data_address_delivery.text.toString()

            newConnectionRequest.civicNumberDelivery = txt_data_civic_number_delivery.text.toString()

            newConnectionRequest.pressoDelivery = txt_data_presso_delivery.text.toString()

            newConnectionRequest.locationDelivery =
                txt_data_location_delivery.text.toString()
        } else {
            newConnectionRequest.switchDelivery = false

            newConnectionRequest.nationCodeDelivery = "IT"
            newConnectionRequest.provinceDescriptionDelivery =
                newConnectionRequest.provinceDescription
            newConnectionRequest.provinceSigleDelivery = newConnectionRequest.provinceSigle
            newConnectionRequest.commonDescriptionDelivery =
                newConnectionRequest.commonDescription
            newConnectionRequest.commonIstatDelivery =
                newConnectionRequest.commonIstat
            newConnectionRequest.CAPDelivery = newConnectionRequest.CAP
            newConnectionRequest.toponymDelivery = newConnectionRequest.toponym
            newConnectionRequest.toponymDeliveryCod = newConnectionRequest.toponymCod
            newConnectionRequest.addressDelivery = newConnectionRequest.address
            newConnectionRequest.civicNumberDelivery =
                newConnectionRequest.civicNumber

            newConnectionRequest.pressoDelivery = ""
            newConnectionRequest.locationDelivery = newConnectionRequest.location
        }
    }

    /**
     * Validates the free-text power value before saving. If the "altro" entry is chosen, the text
     * must parse as an integer of at least 17. For example, "12" or "abc" (which parses to 0)
     * shows the KW error and saves nothing, while "20" goes on. For any other entry kw stays 0 and
     * the check is skipped.
     */
    fun startAlgorithm(buttonType: String) {
        val opt = sp_power_need.selectedItem as String
        val kw = if (opt.contains("altro")) {
            try {
                txt_data_other_power_need.text.toString().toInt()
            } catch (exc: Exception) {
                0
            }
        } else {
            0
        }

        if (kw < 17 && opt.contains("altro")) {
            showErrorKW()
        } else {
            // The state is saved before the listener gets the request, so it always receives the
            // current widget values together with the status set by the button.
            saveRequestState()
            newConnectionListener?.startAlgorithm(buttonType, newConnectionRequest)
        }

    }

    override fun hideLoading() {
        newConnectionListener?.hideLoading()
    }

    /**
     * Installs the delivery CAP list and selects the saved delivery CAP once, clearing it so later
     * reloads do not reselect it. The loader is hidden in every path, once more when the saved CAP
     * is not in the list.
     */
    override fun initCAPsDeliverySpinner(CAPs: ArrayList<String>) {
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(ctx, CAPs)

        if (newConnectionRequest.CAPDelivery != null && newConnectionRequest.CAPDelivery!!.isNotEmpty()) {
            val capSpinner = sp_CAPs_delivery
            val index = getCAPIndex(capSpinner, newConnectionRequest.CAPDelivery!!)
            if (index == 0) {
                capSpinner.setSelection(0, false)
                hideLoading()
            } else {
                capSpinner.setSelection(index, false)
            }

            newConnectionRequest.CAPDelivery = ""
        }

        hideLoading()
    }

    /**
     * Installs the main CAP list and selects the saved CAP, then blanks it. It ends the
     * main-address restore by calling checkOtherAddressDeliverySwitch in every case, including
     * when the saved CAP is not in the list.
     */
    override fun initCAPsSpinner(CAPs: ArrayList<String>) {
        sp_CAPs.adapter = StringSpinnerAdapter(ctx, CAPs)

        if (newConnectionRequest.CAP != null && newConnectionRequest.CAP!!.isNotEmpty()) {
            val capSpinner = sp_CAPs
            val index = getCAPIndex(capSpinner, newConnectionRequest.CAP!!)
            if (index == 0) {
                capSpinner.setSelection(0, false)
                hideLoading()
            } else {
                capSpinner.setSelection(index, false)
            }

            newConnectionRequest.CAP = ""
        }

        checkOtherAddressDeliverySwitch()
    }

    /**
     * Restores the delivery comune by istat code. If it is found, the loader stays visible; this
     * method does not hide it. Otherwise, or when nothing is saved, it hides the loader.
     */
    override fun initCommonsDeliverySpinner(commons: ArrayList<Municipality>) {
        sp_commons_delivery.adapter = ComuneSpinnerAdapter(ctx, commons)

        if (newConnectionRequest.commonIstatDelivery != null && newConnectionRequest.commonIstatDelivery!!.isNotEmpty()) {
            val comuneSpinner = sp_commons_delivery
            val index =
                getCommonIndex(comuneSpinner, newConnectionRequest.commonIstatDelivery!!)
            if (index == 0) {
                comuneSpinner.setSelection(0, false)
                hideLoading()
            } else {
                comuneSpinner.setSelection(index, false)
            }

            newConnectionRequest.commonDescriptionDelivery = ""
            newConnectionRequest.commonIstatDelivery = ""
        } else {
            hideLoading()
        }
    }

    /**
     * Restores the main comune by istat code and blanks both saved values. The delivery check runs
     * only when the code is missing or not found, which is where the main restore stops.
     */
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        sp_commons.adapter = ComuneSpinnerAdapter(ctx, commons)

        if (newConnectionRequest.commonIstat != null && newConnectionRequest.commonIstat!!.isNotEmpty()) {
            val comuneSpinner = sp_commons
            val index = getCommonIndex(comuneSpinner, newConnectionRequest.commonIstat!!)
            if (index == 0) {
                comuneSpinner.setSelection(0, false)
                checkOtherAddressDeliverySwitch()
            } else {
                comuneSpinner.setSelection(index, false)
            }

            newConnectionRequest.commonDescription = ""
            newConnectionRequest.commonIstat = ""
        } else {
            checkOtherAddressDeliverySwitch()
        }
    }

    /**
     * Restores the delivery province by sigla and blanks the saved values. The loader is hidden
     * only when the province is missing or not found.
     */
    override fun initProvincesDeliverySpinner(provinces: ArrayList<Provincia>) {
        sp_provinces_delivery.adapter = ProvinciaSpinnerAdapter(ctx, provinces)

        if (newConnectionRequest.provinceSigleDelivery != null && newConnectionRequest.provinceSigleDelivery!!.isNotEmpty()) {
            val provinciaSpinner = sp_provinces_delivery
            val index =
                getProvinceIndex(provinciaSpinner, newConnectionRequest.provinceSigleDelivery!!)
            if (index == 0) {
                provinciaSpinner.setSelection(0, false)
                hideLoading()
            } else {
                provinciaSpinner.setSelection(index, false)
            }

            newConnectionRequest.provinceSigleDelivery = ""
            newConnectionRequest.provinceDescriptionDelivery = ""
        } else {
            hideLoading()
        }
    }

    /**
     * Same pattern for the main province. When a match is found, the delivery check is left to the
     * comune and CAP callbacks.
     */
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        sp_provinces.adapter = ProvinciaSpinnerAdapter(ctx, provinces)

        if (newConnectionRequest.provinceSigle != null && newConnectionRequest.provinceSigle!!.isNotEmpty()) {
            val provinciaSpinner = sp_provinces
            val index = getProvinceIndex(provinciaSpinner, newConnectionRequest.provinceSigle!!)
            // If the sigla is not in the list, only the placeholder is selected. Nothing loads
            // further, so the delivery restore starts here.
            if (index == 0) {
                provinciaSpinner.setSelection(0, false)
                checkOtherAddressDeliverySwitch()
            } else {
                provinciaSpinner.setSelection(index, false)
            }

            newConnectionRequest.provinceSigle = ""
            newConnectionRequest.provinceDescription = ""
        } else {
            checkOtherAddressDeliverySwitch()
        }
    }

    /**
     * Fills both toponym spinners with the same list and preselects the last entry whose code or
     * label is "VIA" (position 0 if none). Then it calls initSpinner, so the rest of the page
     * waits for this list. printDataFromRequest may then replace the main default with the saved
     * toponym.
     */
    override fun initToponymSpinner(toponymList: ArrayList<Toponym>) {
        sp_toponym.adapter = ToponymAdapter(ctx, toponymList)
        val toponymSpinner = sp_toponym
        val index = getUserviceToponymIndex(toponymSpinner, "VIA")
        toponymSpinner.setSelection(index, false)

        sp_toponym_delivery.adapter = ToponymAdapter(ctx, toponymList)
        val toponymSpinnerDelivery = sp_toponym_delivery
        val index2 = getUserviceToponymIndex(toponymSpinnerDelivery, "VIA")
        toponymSpinnerDelivery.setSelection(index2, false)

        initSpinner()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NewConnectionListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        newConnectionListener = activity as NewConnectionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup starts only after the base class has created the view, because init touches the
        // synthetic view references.
        init()
    }

    /**
     * Non-cancellable popup with a single OK button; accepting it is handled by
     * NewConnectionServicesDialogListener, which receives this fragment.
     */
    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = NewConnectionServicesDialogListener(this)
        )
    }

    /**
     * Non-cancellable popup with only an OK button and no accept listener. It is shown by
     * startAlgorithm when the "altro" power value is below 17 or not a number.
     */
    override fun showErrorKW() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.new_connection_min_kw_error),
            getString(R.string.ok),
            showAccept = true
        )
    }

    /**
     * Passes through to the host activity; nothing happens if the fragment is not attached to a
     * listener.
     */
    override fun showLoading() {
        newConnectionListener?.showLoading()
    }
}
