/*
 * Runs the first step of a request form. It edits a ShiftImplantsRequest taken from the fragment
 * arguments: applicant title, implant typology, the implant address and an optional separate
 * delivery address. The address spinners fill through a chain of presenter callbacks. The toponym
 * list arrives first and starts the rest of the setup, then provinces, communes and CAPs each
 * arrive through an init...Spinner method. Each of these reselects the value saved in the request,
 * then blanks that saved value so it is applied only once. After the main address,
 * checkOtherAddressDeliverySwitch restores or clears the delivery part, and the loading indicator
 * is hidden where a chain ends. Both buttons copy the widgets back into the request through
 * saveRequestState and pass it to the host activity's ShiftImplantsListener. That listener also
 * supplies the user, the stepper and the loading UI.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.R
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.Toponym
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsAddressPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ToponymAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import kotlinx.android.synthetic.main.fragment_shift_implants_address_data.*
import app.view2.AddressSpinnerView

/**
 * Acts as its own AddressSpinnerView, so the presenter's list callbacks land in the override
 * methods below and write straight into the widgets.
 */
class ShiftImplantsFirstPageFragment : BaseFragment<ShiftImplantsFirstPageFragmentPresenter, AddressSpinnerView>(), AddressSpinnerView {

    /**
     * Resolved through the Kodein injector, whose bindings include fragmentModule below. Several
     * calls cast it to ShiftImplantsAddressPresenter, so the bound instance must also be of that
     * type.
     */
    override val presenter: ShiftImplantsFirstPageFragmentPresenter by injector.instance()
    override val layoutResourceId: Int = R.layout.fragment_shift_implants_address_data
    /**
     * Builds the fragment's module by passing this fragment into ShiftImplantsFirstPageModule and
     * applying it to the builder.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module { ShiftImplantsFirstPageModule(fragment = this@ShiftImplantsFirstPageFragment)(this) }

    /**
     * Assigned in initData. Any read before onViewCreated throws
     * UninitializedPropertyAccessException. Its saved address fields double as one-shot restore
     * markers: each init...Spinner method blanks the field it has just applied.
     */
    private lateinit var shiftImplantsRequest: ShiftImplantsRequest
    /**
     * Assigned in onAttach from the host activity. Every use goes through ?., so a null listener
     * silently skips stepper, loading and navigation calls.
     */
    var shiftImplantsListener: ShiftImplantsListener? = null

    /**
     * initData runs first so the request is set before initView asks the presenter for toponyms,
     * whose callback restores saved values from it.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initView() {
        // Prepares the host's menu and stepper, marking this step as "FIRST".
        shiftImplantsListener?.changeMenu()
        shiftImplantsListener?.showStepper()
        shiftImplantsListener?.editStepper("FIRST")
        // Makes links inside this text view respond to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
        // Starts the setup chain. With a user available, toponyms are requested and delivered to
        // initToponymSpinner. Without a user, no spinner beyond the layout defaults is ever
        // filled.
        shiftImplantsListener?.getUser()?.let { (presenter as ShiftImplantsAddressPresenter).getUserviceToponym(user = it) }
    }

    private fun initData() {
        // Throws if the fragment has no arguments or if no request is stored under
        // KEY_SHIFT_IMPLANTS_REQUEST.
        shiftImplantsRequest = requireArguments().getParcelable(KEY_SHIFT_IMPLANTS_REQUEST)!!
    }

    /**
     * Each listener or watcher object receives this fragment. The internal check and hide methods
     * below stay visible outside the class so those objects can call them.
     */
    private fun initListeners() {
        // AppliantsSpinner
        sp_applicants.onItemSelectedListener = OtherTitleSelectionListener(fragment = this)
        txt_data_other_title.addTextChangedListener(OtherTitleWatcher(fragment = this))
        sp_implants_typology.onItemSelectedListener = GoAheadMandatoryListener(fragment = this)
        // AddressSpinners
        sp_provinces.onItemSelectedListener = ProvinceSelectionListener(fragment = this)
        sp_commons.onItemSelectedListener = ComuneSelectionListener(fragment = this)
        sp_CAPs.onItemSelectedListener = SaveMandatorySelectionListener(fragment = this)
        sp_toponym.onItemSelectedListener = SaveAndGoAheadSelectionListener(fragment = this)
        txt_data_address.addTextChangedListener(AddressWatcher(fragment = this))
        txt_data_civic_number.addTextChangedListener(CivicNumberWatcher(fragment = this))
        // DeliveryAddressSpinners
        switch_delivery.setOnCheckedChangeListener(this::onDeliverySwitchChanged)
        sp_provinces_delivery.onItemSelectedListener = DeliveryProvinceSelectionListener(fragment = this)
        sp_commons_delivery.onItemSelectedListener = DeliveryComuneSelectionListener(fragment = this)
        sp_CAPs_delivery.onItemSelectedListener = MandatoryFieldsSelectionListener(fragment = this)
        sp_toponym_delivery.onItemSelectedListener = GoAheadSelectionListener(fragment = this)
        txt_data_address_delivery.addTextChangedListener(DeliveryAddressWatcher(fragment = this))
        txt_data_civic_number_delivery.addTextChangedListener(DeliveryCivicNumberWatcher(fragment = this))
        // Buttons
        goAhead.setOnClickListener(this::onGoAheadClick)
        save.setOnClickListener(this::onSaveClick)
    }

    private fun onDeliverySwitchChanged(button: CompoundButton?, isChecked: Boolean) {
        initDeliveryLayout(isChecked)
        checkGoAheadMandatory()
    }

    /**
     * Called from initToponymSpinner once toponyms exist. Every other spinner gets a placeholder
     * entry, so selectedItem is never null and always has the type saveRequestState casts to. The
     * order of the two string lists must match the positions used in printDataFromRequest.
     */
    private fun initSpinner() {
        // Applicants (Titolo richiedente)
            sp_applicants.adapter =
            StringSpinnerAdapter(
                context = ctx,
                list = arrayListOf("Seleziona il titolo richiedente", "Proprietario immobile", "Altro")
            )
        // Type of plant
        sp_implants_typology.adapter = StringSpinnerAdapter(
            context = ctx,
            list = arrayListOf("Seleziona la tipologia di impianto", "Cabina", "Cavo", "Linea", "Palo")
        )
        // Provinces
        sp_provinces.adapter = ProvinciaSpinnerAdapter(context = ctx, list = arrayListOf(Provincia(sigla = "", provincia = "")))
        // Commons
        sp_commons.adapter = ComuneSpinnerAdapter(context = ctx, list = arrayListOf(Municipality(comune = "", istat = "")))
        // CAPs
        sp_CAPs.adapter = StringSpinnerAdapter(context = ctx, list = arrayListOf(""))
        // Provinces Delivery
        sp_provinces_delivery.adapter = ProvinciaSpinnerAdapter(context = ctx, list = arrayListOf(Provincia(sigla = "", provincia = "")))
        // Commons Delivery
        sp_commons_delivery.adapter = ComuneSpinnerAdapter(context = ctx, list = arrayListOf(Municipality(comune = "", istat = "")))
        // CAPs Delivery
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(context = ctx, list = arrayListOf(""))

        // The province list is delivered to initProvincesSpinner, which continues the address
        // restore. printDataFromRequest fills the non-address fields.
        shiftImplantsListener?.getUser()?.let { (presenter as ShiftImplantsAddressPresenter).getUserviceProvinces(user = it) }
        printDataFromRequest()
    }

    /** Fill the form with the data of the request */
    private fun printDataFromRequest() {
        // Maps the stored text to its position in the list built in initSpinner. Null or any other
        // text selects the prompt at 0. Example: "Cavo" selects position 2.
        when (shiftImplantsRequest.applicantTitle) {
            "Proprietario immobile" -> sp_applicants.setSelection(1)
            "Altro" -> sp_applicants.setSelection(2)
            else -> sp_applicants.setSelection(0)
        }
        if (shiftImplantsRequest.otherTitle != null)
            txt_data_other_title.setText(shiftImplantsRequest.otherTitle)

        when (shiftImplantsRequest.implantsTypology) {
            "Cabina" -> sp_implants_typology.setSelection(1)
            "Cavo" -> sp_implants_typology.setSelection(2)
            "Linea" -> sp_implants_typology.setSelection(3)
            "Palo" -> sp_implants_typology.setSelection(4)
            else -> sp_implants_typology.setSelection(0)
        }

        // Overrides the "VIA" default chosen in initToponymSpinner with the saved toponym, then
        // clears the saved values so they are not applied twice. saveRequestState rewrites them
        // later from the spinner.
        if (shiftImplantsRequest.toponym != null) {
            sp_toponym.setSelection(getUserviceToponymIndex(spinner = sp_toponym, toponym = shiftImplantsRequest.toponym!!), false)
            shiftImplantsRequest.toponym = null
            shiftImplantsRequest.toponymCod = null
        }

        // A null flag counts as false. The split-payment switch is only turned on here, never off.
        if (shiftImplantsRequest.switchSplitPayment == true)
            switch_split_payment.isChecked = true

        if (shiftImplantsRequest.address != null)
            txt_data_address.setText(shiftImplantsRequest.address)

        if (shiftImplantsRequest.civicNumber != null)
            txt_data_civic_number.setText(shiftImplantsRequest.civicNumber)

        if (shiftImplantsRequest.location != null)
            txt_data_location_implant.setText(shiftImplantsRequest.location)
    }

    /** Save status of request */
    private fun saveRequestState() {
        // Applicant title
        when (sp_applicants.selectedItemPosition) {
            // Position 0 is the prompt entry, so it is stored as null rather than as its text.
            0 -> shiftImplantsRequest.applicantTitle = null
            else -> shiftImplantsRequest.applicantTitle = sp_applicants.selectedItem.toString()
        }
        // Other title
        when {
            // The typed other title is kept only while "Altro" is selected. Any other choice drops
            // it.
            sp_applicants.selectedItem.toString() == "Altro" -> shiftImplantsRequest.otherTitle = txt_data_other_title.text.toString()
            else -> shiftImplantsRequest.otherTitle = null
        }
        // Implant typology
        when (sp_implants_typology.selectedItemPosition) {
            0 -> shiftImplantsRequest.implantsTypology = null
            else -> shiftImplantsRequest.implantsTypology = sp_implants_typology.selectedItem.toString()
        }
        // Split payment
        shiftImplantsRequest.switchSplitPayment = switch_split_payment.isChecked
        // Provincia
        val provincia = sp_provinces.selectedItem as Provincia
        // The cast above requires sp_provinces to always hold a Provincia adapter; initSpinner and
        // the real list both provide one. The same applies to the commune and CAP casts below.
        shiftImplantsRequest.provinceSigle = provincia.sigla
        shiftImplantsRequest.provinceDescription = provincia.provincia
        // Common
        val comune = sp_commons.selectedItem as Municipality
        shiftImplantsRequest.commonDescription = comune.comune
        shiftImplantsRequest.commonIstat = comune.istat
        // CAP
        shiftImplantsRequest.CAP = sp_CAPs.selectedItem as String
        // Toponym
        when (sp_toponym.selectedItemPosition) {
            // For the main toponym, position 0 saves null, while the delivery branch below saves
            // "" in the same case.
            0 -> {
                shiftImplantsRequest.toponym = null
                shiftImplantsRequest.toponymCod = null
            }
            else -> {
                val toponym = sp_toponym.selectedItem as Toponym
                shiftImplantsRequest.toponym = toponym.streetPrefix
                shiftImplantsRequest.toponymCod = toponym.codStreetPrefix
            }
        }
        // Address
        shiftImplantsRequest.address = txt_data_address.text.toString()
        // Civic number
        shiftImplantsRequest.civicNumber = txt_data_civic_number.text.toString()
        // Location
        shiftImplantsRequest.location = txt_data_location_implant.text.toString()

        // With a separate delivery address, any entry whose text contains "Seleziona" is saved as
        // "". Without one, the delivery fields mirror the main address values. That branch relies
        // on those values having just been written above, so the main section must stay first.
        if (switch_delivery.isChecked) { // Switch true
            shiftImplantsRequest.switchDelivery = true
            // Provincia Delivery
            val provinciaDelivery = sp_provinces_delivery.selectedItem as Provincia
            when {
                provinciaDelivery.provincia.contains("Seleziona") -> {
                    shiftImplantsRequest.provinceSigleDelivery = ""
                    shiftImplantsRequest.provinceDescriptionDelivery = ""
                }
                else -> {
                    shiftImplantsRequest.provinceSigleDelivery = provinciaDelivery.sigla
                    shiftImplantsRequest.provinceDescriptionDelivery = provinciaDelivery.provincia
                }
            }
            // Common delivery
            val comuneDelivery = sp_commons_delivery.selectedItem as Municipality
            when {
                comuneDelivery.comune.contains("Seleziona") -> {
                    shiftImplantsRequest.commonDescriptionDelivery = ""
                    shiftImplantsRequest.commonIstatDelivery = ""
                }
                else -> {
                    shiftImplantsRequest.commonDescriptionDelivery = comuneDelivery.comune
                    shiftImplantsRequest.commonIstatDelivery = comuneDelivery.istat
                }
            }
            // CAP delivery
            val capDelivery = sp_CAPs_delivery.selectedItem as String
            when {
                capDelivery.contains("Seleziona") -> shiftImplantsRequest.CAPDelivery = ""
                else -> shiftImplantsRequest.CAPDelivery = capDelivery
            }
            // Toponym delivery
            when (sp_toponym_delivery.selectedItemPosition) {
                0 -> {
                    shiftImplantsRequest.toponymDelivery = ""
                    shiftImplantsRequest.toponymDeliveryCod = ""
                }
                else -> {
                    val toponymDelivery = sp_toponym_delivery.selectedItem as Toponym
                    shiftImplantsRequest.toponymDelivery = toponymDelivery.streetPrefix
                    shiftImplantsRequest.toponymDeliveryCod = toponymDelivery.codStreetPrefix
                }
            }
            // Address delivery
            shiftImplantsRequest.addressDelivery = txt_data_address_delivery.text.toString()
            // Civic number delivery
            shiftImplantsRequest.civicNumberDelivery = txt_data_civic_number_delivery.text.toString()
            // PRESSO
            shiftImplantsRequest.pressoDelivery = txt_data_presso_delivery.text.toString()
            // Location delivery
            shiftImplantsRequest.locationDelivery = txt_data_location_implant_delivery.text.toString()
        } else {
            // Nation is fixed to "IT" and presso is emptied because the main address has no
            // counterpart for it. Every other field copies its main value.
            shiftImplantsRequest.switchDelivery = false
            shiftImplantsRequest.nationCodeDelivery = "IT"
            shiftImplantsRequest.provinceDescriptionDelivery = shiftImplantsRequest.provinceDescription
            shiftImplantsRequest.provinceSigleDelivery = shiftImplantsRequest.provinceSigle
            shiftImplantsRequest.commonDescriptionDelivery = shiftImplantsRequest.commonDescription
            shiftImplantsRequest.commonIstatDelivery = shiftImplantsRequest.commonIstat
            shiftImplantsRequest.CAPDelivery = shiftImplantsRequest.CAP
            shiftImplantsRequest.toponymDelivery = shiftImplantsRequest.toponym
            shiftImplantsRequest.toponymDeliveryCod = shiftImplantsRequest.toponymCod
            shiftImplantsRequest.addressDelivery = shiftImplantsRequest.address
            shiftImplantsRequest.civicNumberDelivery = shiftImplantsRequest.civicNumber
            shiftImplantsRequest.pressoDelivery = ""
            shiftImplantsRequest.locationDelivery = shiftImplantsRequest.location
        }
    }

    /** Check if goAhead button is enabled or disabled */
    internal fun checkGoAheadMandatory() {
        // selectedItem is null only with an empty adapter. Prompt positions 0 are sent as "", so
        // the presenter receives blanks instead of prompt text. The verdict applies to the goAhead
        // button passed in.
        if (sp_applicants.selectedItem != null) {
            (presenter as ShiftImplantsAddressPresenter).disableOrEnableButton(
                applicantTitle = when (sp_applicants.selectedItemPosition) {
                    0 -> ""
                    else -> sp_applicants.selectedItem.toString()
                },
                otherTitle = txt_data_other_title.text.toString(),
                implantsTypology = when (sp_implants_typology.selectedItemPosition) {
                    0 -> ""
                    else -> sp_implants_typology.selectedItem.toString()
                },
                selectedCAP = sp_CAPs.selectedItem as String,
                toponym = when (sp_toponym.selectedItemPosition) {
                    0 -> ""
                    else -> {
                        (sp_toponym.selectedItem as Toponym).streetPrefix
                    }
                },
                address = txt_data_address.text.toString(),
                civicNumber = txt_data_civic_number.text.toString(),
                deliveryRequired = switch_delivery.isChecked,
                selectedCAPDelivery = sp_CAPs_delivery.selectedItem as String,
                toponymDelivery = when (sp_toponym_delivery.selectedItemPosition) {
                    0 -> ""
                    else -> {
                        (sp_toponym_delivery.selectedItem as Toponym).streetPrefix
                    }
                },
                addressDelivery = txt_data_address_delivery.text.toString(),
                civicNumberDelivery = txt_data_civic_number_delivery.text.toString(),
                button = goAhead
            )
        }
    }

    /** Check if save button is enabled or disabled */
    internal fun checkSaveMandatory() {
        // Only the main CAP, address, civic number and toponym decide the save button here.
        // Applicant, typology and delivery fields are not passed.
        if (sp_CAPs.selectedItem != null) {
            (presenter as ShiftImplantsAddressPresenter).disableOrEnableSave(
                cap = sp_CAPs.selectedItem.toString(),
                address = txt_data_address.text.toString(),
                civicNumber = txt_data_civic_number.text.toString(),
                toponym = when (sp_toponym.selectedItemPosition) {
                    0 -> ""
                    else -> (sp_toponym.selectedItem as Toponym).streetPrefix
                },
                save = save
            )
        }
    }

    /** Show or hide the delivery layout */
    private fun initDeliveryLayout(delivery: Boolean) {
        // Each time delivery is turned on, delivery provinces are requested again, with the answer
        // going to initProvincesDeliverySpinner. Turning it off only hides the block and leaves
        // its widget values in place.
        if (delivery) {
            delivery_layout.visibility = View.VISIBLE
            shiftImplantsListener?.getUser()?.let { (presenter as ShiftImplantsAddressPresenter).getProvinces(user = it) }
        }
        else
            delivery_layout.visibility = View.GONE
    }
    /**
     * Reached when the main address restore ends. If the request held a delivery address, the flag
     * is reset to false so this branch runs once. Checking the switch then fires
     * onDeliverySwitchChanged, which loads delivery provinces, while the text fields are filled
     * directly. Otherwise every delivery field is nulled and loading ends here.
     */
    private fun checkOtherAddressDeliverySwitch() {
        when {
            shiftImplantsRequest.switchDelivery == true -> {
                shiftImplantsRequest.switchDelivery = false
                switch_delivery.isChecked = true
                // Overrides the "VIA" default on the delivery toponym, then clears the saved
                // values so a later pass cannot reapply them.
                if (shiftImplantsRequest.toponymDelivery != null)
                    sp_toponym_delivery.apply {
                        setSelection(getUserviceToponymIndex(spinner = sp_toponym_delivery, toponym = shiftImplantsRequest.toponymDelivery!!), false)
                        shiftImplantsRequest.toponymDelivery = null
                        shiftImplantsRequest.toponymDeliveryCod = null
                    }
                if (shiftImplantsRequest.addressDelivery != null)
                    txt_data_address_delivery.setText(shiftImplantsRequest.addressDelivery)
                if (shiftImplantsRequest.civicNumberDelivery != null)
                    txt_data_civic_number_delivery.setText(shiftImplantsRequest.civicNumberDelivery)
                if (shiftImplantsRequest.pressoDelivery != null)
                    txt_data_presso_delivery.setText(shiftImplantsRequest.pressoDelivery)
                if (shiftImplantsRequest.locationDelivery != null)
                    txt_data_location_implant_delivery.setText(shiftImplantsRequest.locationDelivery)
            }
            else -> {
                shiftImplantsRequest.provinceDescriptionDelivery = null
                shiftImplantsRequest.provinceSigleDelivery = null
                shiftImplantsRequest.commonDescriptionDelivery = null
                shiftImplantsRequest.commonIstatDelivery = null
                shiftImplantsRequest.CAPDelivery = null
                shiftImplantsRequest.toponymDelivery = null
                shiftImplantsRequest.toponymDeliveryCod = null
                shiftImplantsRequest.addressDelivery = null
                shiftImplantsRequest.civicNumberDelivery = null
                shiftImplantsRequest.pressoDelivery = null
                shiftImplantsRequest.locationDelivery = null
                hideLoading()
            }
        }
    }

    /** events handlers of different buttons */
    fun onGoAheadClick(view: View) {
        // A request already at "Bozza" keeps that status. Any other status, including null,
        // becomes "Inizializzata". Save always forces "Bozza".
        if (shiftImplantsRequest.status != "Bozza") {
            shiftImplantsRequest.status = "Inizializzata"
        }
        startAlgorithm(buttonType = "goAheadFirstStep")
    }
    fun onSaveClick(view: View) {
        shiftImplantsRequest.status = "Bozza"
        startAlgorithm(buttonType = "save")
    }

    /** call method of the listener */
    private fun startAlgorithm(buttonType: String) {
        // The widgets are copied into the request first, so the listener receives the current form
        // together with the button type.
        saveRequestState()
        shiftImplantsListener?.startAlgorithm(buttonType, shiftImplantsRequest)
    }

    /**
     * Returns the first position whose item equals CAP, or 0 when none does. Callers treat 0 as no
     * match.
     */
    private fun getCAPIndex(spinner: Spinner, CAP: String): Int {
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == CAP) {
                return i
            }
        }
        return 0
    }
    /**
     * Returns the first position whose ISTAT code matches, or 0 when none does.
     */
    private fun getCommonIndex(spinner: Spinner, istat: String): Int {
        for (i in 0 until spinner.count) {
            val comune = spinner.getItemAtPosition(i) as Municipality
            if (comune.istat == istat) {
                return i
            }
        }
        return 0
    }
    /**
     * Returns the first position whose sigla matches, or 0 when none does.
     */
    private fun getProvinceIndex(spinner: Spinner, provinceCode: String): Int {
        for (i in 0 until spinner.count) {
            val provincia = spinner.getItemAtPosition(i) as Provincia
            if (provincia.sigla == provinceCode) {
                return i
            }
        }
        return 0
    }
    /** Returns the last position whose toponym code or prefix matches, 0 if none */
    private fun getUserviceToponymIndex(spinner: Spinner, toponym: String): Int {
        // Because index is overwritten on each hit, the result is the last match. Example: if
        // items 2 and 5 both have prefix "VIA", 5 is returned, and with no hit the result stays 0.
        var index = 0
        for (i in 0 until spinner.count) {
            if ((spinner.getItemAtPosition(i) as Toponym).codStreetPrefix == toponym ||
                (spinner.getItemAtPosition(i) as Toponym).streetPrefix == toponym) {
                index = i
            }
        }
        return index
    }

    /** hide methods **/
    internal fun hideCommonsAndCAPs() {
        // Replacing the adapter drops the old list and leaves one placeholder item, which keeps
        // selectedItem non-null and of the type saveRequestState casts to.
        sp_commons.adapter = ComuneSpinnerAdapter(context = ctx, list = arrayListOf(Municipality(comune = "", istat = "")))
        sp_CAPs.adapter = StringSpinnerAdapter(context = ctx, list = arrayListOf(""))
    }
    /**
     * Resets only the main CAP spinner to its single empty placeholder.
     */
    internal fun hideCAPs() {
        sp_CAPs.adapter = StringSpinnerAdapter(context = ctx, list = arrayListOf(""))
    }
    /**
     * Delivery counterpart of hideCommonsAndCAPs, giving the same placeholder items.
     */
    internal fun hideCommonsAndCAPsDelivery() {
        sp_commons_delivery.adapter = ComuneSpinnerAdapter(context = ctx, list = arrayListOf(Municipality(comune = "", istat = "")))
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(context = ctx, list = arrayListOf(""))
    }
    /**
     * Resets only the delivery CAP spinner to its single empty placeholder.
     */
    internal fun hideCAPsDelivery() {
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(context = ctx, list = arrayListOf(""))
    }

    /** initSpinnerList methods **/
    override fun initProvincesSpinner(provinces: ArrayList<Provincia>) {
        // With no saved sigla, the main chain stops here and the delivery restore starts.
        // Otherwise the matching position is selected and the saved sigla and description are
        // blanked, so any later province list takes the first branch.
        sp_provinces.adapter = ProvinciaSpinnerAdapter(context = ctx, list = provinces)
        when {
            shiftImplantsRequest.provinceSigle.isNullOrEmpty() -> checkOtherAddressDeliverySwitch()
            else -> {
                val provinceIndex = getProvinceIndex(
                    spinner = sp_provinces,
                    provinceCode = shiftImplantsRequest.provinceSigle!!
                )
                // Index 0 means the saved sigla was not found. The delivery restore starts here
                // because no further step is triggered by a selection. When a match is found,
                // loading stays visible for the next step.
                if (provinceIndex == 0) {
                    sp_provinces.setSelection(0, false)
                    checkOtherAddressDeliverySwitch()
                } else {
                    sp_provinces.setSelection(provinceIndex, false)
                }
                shiftImplantsRequest.provinceSigle = ""
                shiftImplantsRequest.provinceDescription = ""
            }
        }
    }
    /**
     * Same pattern as initProvincesSpinner, keyed on the saved ISTAT code. An empty code or no
     * match ends the main chain and starts the delivery restore.
     */
    override fun initCommonsSpinner(commons: ArrayList<Municipality>) {
        sp_commons.adapter = ComuneSpinnerAdapter(context = ctx, list = commons)
        when {
            shiftImplantsRequest.commonIstat.isNullOrEmpty() -> checkOtherAddressDeliverySwitch()
            else -> {
                val commonIndex = getCommonIndex(
                    spinner = sp_commons,
                    istat = shiftImplantsRequest.commonIstat!!
                )
                if (commonIndex == 0) {
                    sp_commons.setSelection(0, false)
                    checkOtherAddressDeliverySwitch()
                } else {
                    sp_commons.setSelection(commonIndex, false)
                }
                shiftImplantsRequest.commonDescription = ""
                shiftImplantsRequest.commonIstat = ""
            }
        }
    }
    /**
     * Unlike the province and commune steps, this always ends in checkOtherAddressDeliverySwitch,
     * since the CAP is the last list of the main address. No match also hides loading first.
     */
    override fun initCAPsSpinner(CAPs: ArrayList<String>) {
        sp_CAPs.adapter = StringSpinnerAdapter(context = ctx, list = CAPs)
        when {
            shiftImplantsRequest.CAP.isNullOrEmpty() -> Unit
            else -> {
                val capIndex = getCAPIndex(
                    spinner = sp_CAPs,
                    CAP = shiftImplantsRequest.CAP!!
                )
                if (capIndex == 0) {
                    sp_CAPs.setSelection(0, false)
                    hideLoading()
                } else {
                    sp_CAPs.setSelection(capIndex, false)
                }
                shiftImplantsRequest.CAP = ""
            }
        }
        checkOtherAddressDeliverySwitch()
    }
    /**
     * Entry point of the list chain. Both toponym spinners share one list and default to the last
     * "VIA" match. initSpinner then runs, and saved toponyms later override that default.
     */
    override fun initToponymSpinner(toponymList: ArrayList<Toponym>) {
        sp_toponym.adapter = ToponymAdapter(context = ctx, list = toponymList)
        sp_toponym.setSelection(getUserviceToponymIndex(spinner = sp_toponym, toponym = "VIA"), false)
        sp_toponym_delivery.adapter = ToponymAdapter(context = ctx, list = toponymList)
        sp_toponym_delivery.setSelection(getUserviceToponymIndex(spinner = sp_toponym_delivery, toponym = "VIA"), false)
        initSpinner()
    }

    /**
     * Delivery counterpart of the province step. An empty or unmatched sigla ends the delivery
     * chain by hiding loading, while a match leaves loading shown for the next step.
     */
    override fun initProvincesDeliverySpinner(provinces: ArrayList<Provincia>) {
        sp_provinces_delivery.adapter = ProvinciaSpinnerAdapter(context = ctx, list = provinces)
        when {
            shiftImplantsRequest.provinceSigleDelivery.isNullOrEmpty() -> hideLoading()
            else -> {
                val provinceIndex = getProvinceIndex(
                    spinner = sp_provinces_delivery,
                    provinceCode = shiftImplantsRequest.provinceSigleDelivery!!
                )
                if (provinceIndex == 0) {
                    sp_provinces_delivery.setSelection(0, false)
                    hideLoading()
                } else {
                    sp_provinces_delivery.setSelection(provinceIndex, false)
                }
                shiftImplantsRequest.provinceSigleDelivery = ""
                shiftImplantsRequest.provinceDescriptionDelivery = ""
            }
        }
    }
    /**
     * Same as initProvincesDeliverySpinner, keyed on the saved delivery ISTAT code.
     */
    override fun initCommonsDeliverySpinner(commons: ArrayList<Municipality>) {
        sp_commons_delivery.adapter = ComuneSpinnerAdapter(context = ctx, list = commons)
        when {
            shiftImplantsRequest.commonIstatDelivery.isNullOrEmpty() -> hideLoading()
            else -> {
                val commonIndex = getCommonIndex(
                    spinner = sp_commons_delivery,
                    istat = shiftImplantsRequest.commonIstatDelivery!!
                )
                if (commonIndex == 0) {
                    sp_commons_delivery.setSelection(0, false)
                    hideLoading()
                } else {
                    sp_commons_delivery.setSelection(commonIndex, false)
                }
                shiftImplantsRequest.commonDescriptionDelivery = ""
                shiftImplantsRequest.commonIstatDelivery = ""
            }
        }
    }
    /**
     * Last step of the delivery chain, so loading is hidden at the end whatever was restored.
     */
    override fun initCAPsDeliverySpinner(CAPs: ArrayList<String>) {
        sp_CAPs_delivery.adapter = StringSpinnerAdapter(context = ctx, list = CAPs)
        when {
            shiftImplantsRequest.CAPDelivery.isNullOrEmpty() -> Unit
            else -> {
                val capIndex = getCAPIndex(
                    spinner = sp_CAPs_delivery,
                    CAP = shiftImplantsRequest.CAPDelivery!!
                )
                if (capIndex == 0) {
                    sp_CAPs_delivery.setSelection(0, false)
                    hideLoading()
                } else {
                    sp_CAPs_delivery.setSelection(capIndex, false)
                }
                shiftImplantsRequest.CAPDelivery = ""
            }
        }
        hideLoading()
    }

    /** Listener methods **/
    override fun showLoading() {
        // The loading UI belongs to the host activity. With no listener attached, these two calls
        // do nothing.
        shiftImplantsListener?.showLoading()
    }
    override fun hideLoading() {
        shiftImplantsListener?.hideLoading()
    }
    override fun showErrorAndGoToServicesMenu() {
        // The popup is not cancelable, so only its accept action, handled by
        // ConfirmationDialogListener, closes it.
        PopupDialogUtils.showPopup(
            context = ctx, cancelable = false, title = getString(R.string.title_attention),
            msg = getString(R.string.service_not_available), acceptText = getString(R.string.ok),
            showAccept = true, acceptedListener = ConfirmationDialogListener(fragment = this)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement ShiftImplantsListener.
        shiftImplantsListener = activity as ShiftImplantsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties resolve through the fragment's view, so setup starts only
        // after it exists.
        init()
    }

    companion object {

        /**
         * Arguments key under which the parcelable request is read in initData.
         */
        const val KEY_SHIFT_IMPLANTS_REQUEST = "KEY_SHIFT_IMPLANTS_REQUEST"

    }
}
