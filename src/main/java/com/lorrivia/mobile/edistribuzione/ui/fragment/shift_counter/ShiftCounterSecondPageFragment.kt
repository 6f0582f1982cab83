/*
 * Drives the second step of the shift-counter form. It reads a ShiftCounterRequest from the
 * fragment arguments, fills the form from it and keeps the go-ahead button's state in step with
 * the inputs through the presenter. When podStatusCes is true, a chain of presenter callbacks
 * fills the delivery spinners: toponyms first, then provinces, then municipalities and CAPs. Each
 * callback preselects the value already saved in the request. Both buttons copy the form back into
 * the request before passing it to the host activity's startAlgorithm.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.view2.DeliveryAddressView
import com.lorrivia.mobile.edistribuzione.R
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.Toponym
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.AddressDataPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ComuneSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ProvinciaSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ToponymAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_shift_counter_second_screen.*

class ShiftCounterSecondPageFragment : BaseFragment<ShiftCounterSecondPageFragmentPresenter, DeliveryAddressView>(),
    DeliveryAddressView, SimpleListTextListener {

  // Built in initData and filled in initRecyclerView, which runs later, so it must be created
  // first.
  private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
  // Comes from the fragment arguments in initData. It is the single object the form reads from and
  // writes back into, so reading it before onViewCreated throws.
  lateinit var shiftCounterRequest: ShiftCounterRequest
  // Set in onAttach from the host activity. It is used with safe calls throughout, so loading,
  // stepper and user lookups are skipped while it is null.
  @JvmField var shiftCounterListener: ShiftCounterListener? = null

  override val presenter: ShiftCounterSecondPageFragmentPresenter by injector.instance()
  override val layoutResourceId: Int = R.layout.fragment_shift_counter_second_screen
  // With allowSilentOverride = false, a second binding for the same presenter type is not silently
  // accepted. The provider creates an AddressDataPresenter that uses this fragment as its view.
  // Its other five constructor arguments are resolved from the injector's existing bindings.
  override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
    bind<ShiftCounterSecondPageFragmentPresenter>() with provider {
      AddressDataPresenter(
          this@ShiftCounterSecondPageFragment,
          instance(),
          instance(),
          instance(),
          instance(),
          instance())
    }
  }

  // Passes the current form values to the presenter, which decides whether go_ahead is enabled. A
  // toponym at position 0 (the placeholder) or -1 (nothing selected) is sent as an empty prefix,
  // so it counts as not chosen.
  fun checkGoAheadMandatory() {
    presenter?.disableOrEnableButton(txt_data_riferimento.text.toString(),
        txt_data_telephone.text.toString(),
        shiftCounterRequest.voltageLevel,
        sp_shift_distance.selectedItem as String,
        shiftCounterRequest.podStatusCes,
        sp_CAPs_delivery.selectedItem as String,
        if (sp_toponym_delivery.selectedItemPosition != 0 &&
            sp_toponym_delivery.selectedItemPosition != -1) {
          (sp_toponym_delivery.selectedItem as Toponym).streetPrefix
        } else {
          ""
        },
        txt_data_address_delivery.text.toString(),
        txt_data_civic_number_delivery.text.toString(),
        go_ahead)
  }

  // Linear search by string equality that returns the first matching position. When nothing
  // matches it returns 0, which looks the same to the caller as a match on the first row.
  private fun getCAPIndex(s: Spinner, myString: String): Int {
    for (i in 0 until s.count) {
      if (s.getItemAtPosition(i) == myString) {
        return i
      }
    }
    return 0
  }

  // Matches municipalities by their istat code rather than by displayed name. It falls back to
  // position 0 when no code matches.
  private fun getCommonIndex(s: Spinner, myString: String?): Int {
    for (i in 0 until s.count) {
      if ((s.getItemAtPosition(i) as Municipality).istat == myString) {
        return i
      }
    }
    return 0
  }

  // Matches provinces by sigla and returns 0 when there is no match.
  private fun getProvinceIndex(s: Spinner, myString: String?): Int {
    for (i in 0 until s.count) {
      if ((s.getItemAtPosition(i) as Provincia).sigla == myString) {
        return i
      }
    }
    return 0
  }

  // Unlike the other lookups, it scans the whole list and keeps the last row whose code or prefix
  // equals the value, so later rows win. For example, if rows 2 and 5 both match, it returns 5. It
  // returns 0 when nothing matches.
  private fun getUserviceToponymIndex(s: Spinner, myString: String?): Int {
    var index = 0
    for (i in 0 until s.count) {
      if ((s.getItemAtPosition(i) as Toponym).codStreetPrefix == myString) {
        index = i
      } else if ((s.getItemAtPosition(i) as Toponym).streetPrefix == myString) {
        index = i
      }
    }
    return index
  }

  // Replaces the CAP choices with a single empty entry, so no stale CAP stays selectable.
  internal fun hideCAPsDelivery() {
    sp_CAPs_delivery.adapter = StringSpinnerAdapter(
        ctx,
        ArrayList(mutableListOf<String>("")))
  }

  // Resets municipalities and CAPs together to single empty entries, since CAPs depend on the
  // chosen municipality.
  internal fun hideCommonsAndCAPsDelivery() {
    sp_commons_delivery.adapter = ComuneSpinnerAdapter(
        ctx,
        ArrayList(listOf(
            Municipality("", ""))))
    sp_CAPs_delivery.adapter = StringSpinnerAdapter(
        ctx,
        ArrayList(mutableListOf<String>("")))
  }

  // The order matters. initData must set the lateinit request and adapter before anything reads
  // them, and listeners are attached before initView writes text into the fields, so the watchers
  // see the prefilled values.
  private fun init() {
    initData()
    initListeners()
    initView()
  }

  companion object {

    /**
     * Bundle key under which the request Parcelable must be supplied. initData fails if it is
     * absent.
     */
    private const val KEY_SHIFT_COUNTER_REQUEST = "KEY_SHIFT_COUNTER_REQUEST"
  }

  // The !! means the fragment cannot start without a request in its arguments under
  // KEY_SHIFT_COUNTER_REQUEST.
  private fun initData() {
    shiftCounterRequest =
        requireArguments().getParcelable(KEY_SHIFT_COUNTER_REQUEST)!!
    simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(
        ctx,
        this)
  }

  private fun initListeners() {
    sp_shift_distance.onItemSelectedListener =
        ShiftCounterSecondPageItemSelectedListener(this)
    txt_data_riferimento.addTextChangedListener(
        ReferenceTextWatcher(this))
    txt_data_telephone.addTextChangedListener(
        TelephoneTextWatcher(this))
    sp_provinces_delivery.onItemSelectedListener =
        ProvinciaSpinnerListener(this)
    sp_commons_delivery.onItemSelectedListener =
        ComuneSpinnerListener(this)
    sp_CAPs_delivery.onItemSelectedListener =
        MandatorySpinnerListener(this)
    sp_toponym_delivery.onItemSelectedListener =
        ShiftCounterSecondPageSpinnerListener(this)
    txt_data_address_delivery.addTextChangedListener(
        DeliveryAddressTextWatcher(this))
    txt_data_civic_number_delivery.addTextChangedListener(
        DeliveryCivicNumberTextWatcher(this))
    // Go-ahead and save both end in startAlgorithm. They differ only in the button tag and in the
    // status written beforehand.
    go_ahead.setOnClickListener {
      // A saved draft keeps its status, any other request becomes initialized
      if (shiftCounterRequest.status != "Bozza") {
        shiftCounterRequest.status = "Inizializzata"
      }
      startAlgorithm("goAheadSecondStep")
    }
    // Saving always marks the request as a draft, even when it was already initialized.
    save.setOnClickListener {
      shiftCounterRequest.status = "Bozza"
      startAlgorithm("save")
    }
  }

  // Shows two read-only rows: the POD and the plant address. A null value in the request is shown
  // as an empty string. The divider drawable is required, because of the !!.
  private fun initRecyclerView() {
    simpleRecyclerViewAdapter.add(
        SimpleListItemView(
            null,
            "POD:",
            shiftCounterRequest.pod ?: ""))
    simpleRecyclerViewAdapter.add(
        SimpleListItemView(
            null,
            "Indirizzo impianto: " + (shiftCounterRequest.address ?: "")))
    recycler_view.adapter = simpleRecyclerViewAdapter
    recycler_view.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    val dividerItemDecoration = DividerItemDecoration(
        ctx,
        DividerItemDecoration.VERTICAL)
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
    recycler_view.addItemDecoration(dividerItemDecoration)
  }

  // Position 0 is the prompt row. Saved distance codes map to rows as B10 to 1 ("Entro i 10m") and
  // A10 to 2 ("Oltre i 10m"). Any other value, including null, selects the prompt.
  private fun initSpinner() {
    sp_shift_distance.adapter = StringSpinnerAdapter(
        ctx,
        ArrayList(
            listOf(
                "Seleziona distanza spostamento",
                "Entro i 10m",
                "Oltre i 10m")))
    if (shiftCounterRequest.distance == "B10") {
      sp_shift_distance.setSelection(1)
    } else if (shiftCounterRequest.distance == "A10") {
      sp_shift_distance.setSelection(2)
    } else {
      sp_shift_distance.setSelection(0)
    }
    // The distance question is shown only for voltage levels BT and BM and is hidden for every
    // other level, including null.
    if (shiftCounterRequest.voltageLevel == "BT") {
      txt_description_shift_distance.visibility = View.VISIBLE
      txt_title_shift_distance.visibility = View.VISIBLE
      sp_shift_distance.visibility = View.VISIBLE
    } else if (shiftCounterRequest.voltageLevel == "BM") {
      txt_description_shift_distance.visibility = View.VISIBLE
      txt_title_shift_distance.visibility = View.VISIBLE
      sp_shift_distance.visibility = View.VISIBLE
    } else {
      txt_description_shift_distance.visibility = View.GONE
      txt_title_shift_distance.visibility = View.GONE
      sp_shift_distance.visibility = View.GONE
    }
    // The delivery spinners start with one empty placeholder each, and the presenter callbacks
    // below replace them with real data.
    sp_provinces_delivery.adapter = ProvinciaSpinnerAdapter(
        ctx,
        ArrayList(listOf(Provincia("", ""))))
    sp_commons_delivery.adapter = ComuneSpinnerAdapter(
        ctx,
        ArrayList(listOf(Municipality("", ""))))
    sp_CAPs_delivery.adapter = StringSpinnerAdapter(
        ctx,
        ArrayList(mutableListOf<String>("")))
  }

  private fun initView() {
    shiftCounterListener?.changeMenu()
    shiftCounterListener?.showStepper()
    shiftCounterListener?.editStepper("SECOND")
    initSpinner()
    initRecyclerView()
    this.printDataFromRequestObject()
  }

  // Prefills the form with saved answers, using user contact data as a fallback. Text set here
  // fires the watchers attached in initListeners.
  @SuppressLint("SetTextI18n")
  private fun printDataFromRequestObject() {
    if (shiftCounterRequest.reference != null) {
      txt_data_riferimento.setText(shiftCounterRequest.reference)
    } else {
      // Fallback reference is first name plus surname from the user's contact data. A missing part
      // becomes empty and trim drops the separator, so a first name alone appears without a
      // trailing space.
      txt_data_riferimento.setText(
          (shiftCounterListener?.user?.data?.contactData?.nome.orEmpty() + " " + shiftCounterListener?.user?.data?.contactData?.cognome.orEmpty()).trim())
    }
    if (shiftCounterRequest.telephoneReference != null) {
      txt_data_telephone.setText(shiftCounterRequest.telephoneReference)
    } else {
      txt_data_telephone.setText(shiftCounterListener?.user?.data?.contactData?.cellulare)
    }
    if (shiftCounterRequest.switchCustomerPresence != null) {
      switch_customer_presence.isChecked = shiftCounterRequest.switchCustomerPresence!!
    }
    if (shiftCounterRequest.notes != null) {
      txt_data_note.setText(shiftCounterRequest.notes)
    }
    // Only a true podStatusCes shows the delivery block. Both null and false hide it.
    if (shiftCounterRequest.podStatusCes == true) {
      delivery_layout.visibility = View.VISIBLE
      if (shiftCounterRequest.addressDelivery != null) {
        txt_data_address_delivery.setText(shiftCounterRequest.addressDelivery)
      }
      if (shiftCounterRequest.civicNumberDelivery != null) {
        txt_data_civic_number_delivery.setText(shiftCounterRequest.civicNumberDelivery)
      }
      if (shiftCounterRequest.pressoDelivery != null) {
        txt_data_presso_delivery.setText(shiftCounterRequest.pressoDelivery)
      }
      if (shiftCounterRequest.locationDelivery != null) {
        txt_data_location_delivery.setText(shiftCounterRequest.locationDelivery)
      }
      // Starts the chain that loads the delivery spinners. The toponym result arrives in
      // initToponymSpinner, which then asks for provinces.
      shiftCounterListener?.user?.let { presenter?.getUserviceToponym(it) }
    } else {
      // No delivery data is loaded on this path, so hideLoading is called here directly.
      delivery_layout.visibility = View.GONE
      hideLoading()
    }
  }

  // Copies the on-screen values back into the request. Delivery fields are either read from the
  // widgets or all cleared, depending on podStatusCes.
  private fun saveRequestState() {
    // Reverses the mapping used in initSpinner, by display text. The prompt row, or any other
    // text, is saved as an empty string.
    shiftCounterRequest.distance = if (sp_shift_distance.selectedItem == "Oltre i 10m") {
      "A10"
    } else {
      if (sp_shift_distance.selectedItem == "Entro i 10m") {
        "B10"
      } else {
        ""
      }
    }
    shiftCounterRequest.reference = txt_data_riferimento.text.toString()
    shiftCounterRequest.telephoneReference = txt_data_telephone.text.toString()
    shiftCounterRequest.switchCustomerPresence = switch_customer_presence.isChecked
    shiftCounterRequest.notes = txt_data_note.text.toString()
    // Any spinner row whose label contains "Seleziona" counts as a prompt and is saved as empty.
    if (shiftCounterRequest.podStatusCes == true) {
      if ((sp_provinces_delivery.selectedItem as Provincia).provincia
              .contains("Seleziona")
      ) {
        shiftCounterRequest.provinceSigleDelivery = ""
        shiftCounterRequest.provinceDescriptionDelivery = ""
      } else {
        shiftCounterRequest.provinceSigleDelivery =
            (sp_provinces_delivery.selectedItem as Provincia).sigla
        shiftCounterRequest.provinceDescriptionDelivery =
            (sp_provinces_delivery.selectedItem as Provincia).provincia
      }
      if ((sp_commons_delivery.selectedItem as Municipality).comune
              .contains("Seleziona")
      ) {
        shiftCounterRequest.commonDescriptionDelivery = ""
        shiftCounterRequest.commonIstatDelivery = ""
      } else {
        shiftCounterRequest.commonDescriptionDelivery =
            (sp_commons_delivery.selectedItem as Municipality).comune
        shiftCounterRequest.commonIstatDelivery =
            (sp_commons_delivery.selectedItem as Municipality).istat
      }
      if ((sp_CAPs_delivery.selectedItem as String).contains("Seleziona")) {
        shiftCounterRequest.CAPDelivery = ""
      } else {
        shiftCounterRequest.CAPDelivery = (sp_CAPs_delivery.selectedItem as String)
      }
      // Position 0 or -1 stores an empty toponym name and code, as in checkGoAheadMandatory.
      if (sp_toponym_delivery.selectedItemPosition == 0 ||
          sp_toponym_delivery.selectedItemPosition == -1) {
        shiftCounterRequest.toponymDelivery = ""
        shiftCounterRequest.toponymDeliveryCod = ""
      } else {
        shiftCounterRequest.toponymDelivery =
            (sp_toponym_delivery.selectedItem as Toponym).streetPrefix
        shiftCounterRequest.toponymDeliveryCod =
            (sp_toponym_delivery.selectedItem as Toponym).codStreetPrefix
      }
      shiftCounterRequest.addressDelivery = txt_data_address_delivery.text.toString()
      shiftCounterRequest.civicNumberDelivery = txt_data_civic_number_delivery.text.toString()
      shiftCounterRequest.pressoDelivery = txt_data_presso_delivery.text.toString()
      shiftCounterRequest.locationDelivery = txt_data_location_delivery.text.toString()
    } else {
      // Without delivery, every delivery field is blanked. This includes nationCodeDelivery, which
      // the other branch leaves unchanged.
      shiftCounterRequest.nationCodeDelivery = ""
      shiftCounterRequest.provinceDescriptionDelivery = ""
      shiftCounterRequest.provinceSigleDelivery = ""
      shiftCounterRequest.commonDescriptionDelivery = ""
      shiftCounterRequest.commonIstatDelivery = ""
      shiftCounterRequest.CAPDelivery = ""
      shiftCounterRequest.toponymDelivery = ""
      shiftCounterRequest.toponymDeliveryCod = ""
      shiftCounterRequest.addressDelivery = ""
      shiftCounterRequest.civicNumberDelivery = ""
      shiftCounterRequest.pressoDelivery = ""
      shiftCounterRequest.locationDelivery = ""
    }
  }

  // Saves the form first, so the listener always receives a request that matches the screen.
  fun startAlgorithm(buttonType: String) {
    saveRequestState()
    shiftCounterListener?.startAlgorithm(
        buttonType,
        shiftCounterRequest)
  }

  // The cast requires the host activity to implement ShiftCounterListener. Any other host throws a
  // ClassCastException here.
  override fun onAttach(context: Context) {
    super.onAttach(context)
    shiftCounterListener = activity as ShiftCounterListener
  }

  override fun onTextClick(
    simpleListItemView: SimpleListItemView,
    position: Int
  ) {

  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
        view,
        savedInstanceState)
    init()
  }

  override fun hideLoading() {
    shiftCounterListener?.hideLoading()
  }

  // Last step of the delivery chain, so it always ends with hideLoading. When no saved CAP is
  // found, selection falls back to row 0.
  override fun initCAPsDeliverySpinner(CAPs: ArrayList<String>) {
    sp_CAPs_delivery.adapter = StringSpinnerAdapter(
        ctx,
        CAPs)
    // A null or empty saved CAP leaves the adapter's default selection and skips the lookup.
    if (shiftCounterRequest.CAPDelivery != null && shiftCounterRequest.CAPDelivery!!.isNotEmpty()) {
      val CAPIndex = getCAPIndex(
          sp_CAPs_delivery,
          shiftCounterRequest.CAPDelivery!!)
      if (CAPIndex == 0) {
        sp_CAPs_delivery.setSelection(
            0,
            false)
        hideLoading()
      } else {
        sp_CAPs_delivery.setSelection(
            CAPIndex,
            false)
      }
    }
    hideLoading()
  }

  // After a saved municipality is reselected at a non-zero row, the method returns before
  // hideLoading, so the loading indicator stays up. Otherwise it falls through to hideLoading.
  override fun initCommonsDeliverySpinner(commons: ArrayList<Municipality>) {
    sp_commons_delivery.adapter = ComuneSpinnerAdapter(
        ctx,
        commons)
    if (shiftCounterRequest.commonIstatDelivery != null && shiftCounterRequest.commonIstatDelivery!!.isNotEmpty()) {
      val commonIndex = getCommonIndex(
          sp_commons_delivery,
          shiftCounterRequest.commonIstatDelivery!!)
      if (commonIndex == 0) {
        sp_commons_delivery.setSelection(
            0,
            false)
      } else {
        sp_commons_delivery.setSelection(
            commonIndex,
            false)
        return
      }
    }
    hideLoading()
  }

  // Same pattern as municipalities. A non-zero saved-province match returns early with loading
  // still shown, while no match or no saved value hides it.
  override fun initProvincesDeliverySpinner(provinces: ArrayList<Provincia>) {
    sp_provinces_delivery.adapter = ProvinciaSpinnerAdapter(
        ctx,
        provinces)
    if (shiftCounterRequest.provinceSigleDelivery != null && shiftCounterRequest.provinceSigleDelivery!!.isNotEmpty()) {
      val provinceIndex = getProvinceIndex(
          sp_provinces_delivery,
          shiftCounterRequest.provinceSigleDelivery!!)
      if (provinceIndex == 0) {
        sp_provinces_delivery.setSelection(
            0,
            false)
      } else {
        sp_provinces_delivery.setSelection(
            provinceIndex,
            false)
        return
      }
    }
    hideLoading()
  }

  // Restores the saved toponym by name or code. With no saved value, the last row whose prefix or
  // code is "VIA" is preselected, or row 0 if none exists.
  override fun initToponymSpinner(toponymList: ArrayList<Toponym>) {
    sp_toponym_delivery.adapter = ToponymAdapter(
        ctx,
        toponymList)
    if (shiftCounterRequest.toponymDelivery != null && shiftCounterRequest.toponymDelivery!!.isNotEmpty()) {
      val userviceToponymIndex = getUserviceToponymIndex(
          sp_toponym_delivery,
          shiftCounterRequest.toponymDelivery!!)
      if (userviceToponymIndex == 0) {
        sp_toponym_delivery.setSelection(
            0,
            false)
        hideLoading()
      } else {
        sp_toponym_delivery.setSelection(
            userviceToponymIndex,
            false)
      }
    } else {
      // No saved toponym: preselect "VIA"
      sp_toponym_delivery.setSelection(
          getUserviceToponymIndex(
              sp_toponym_delivery,
              "VIA"),
          false)
    }
    // Provinces are requested only after the toponym spinner is ready. This sets the order of the
    // delivery loading chain.
    shiftCounterListener?.user?.let { presenter?.getProvinces(it) }
  }

  // The popup cannot be cancelled, so the user can only leave it through the accept button and its
  // ShiftCounterSecondPageAcceptListener.
  override fun showErrorAndGoToFirstPage() {
    PopupDialogUtils.showPopup(
        context = ctx,
        cancelable = false,
        title = getString(R.string.title_attention),
        msg = getString(R.string.service_not_available),
        acceptText = getString(R.string.ok),
        showAccept = true,
        acceptedListener = ShiftCounterSecondPageAcceptListener(this))
  }

  // Loading state is kept by the host activity. This fragment only forwards to it, and does
  // nothing while shiftCounterListener is null.
  override fun showLoading() {
    shiftCounterListener?.showLoading()
  }
}
