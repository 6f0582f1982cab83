/*
 * Runs the first page of a request form whose layout, texts and attachment slots depend on a
 * numeric category: the user types a POD and/or a request ID, attaches documents, then saves a
 * draft or goes ahead. The request object comes from the fragment arguments. The host activity,
 * reached through OtherRequestsListener, supplies the category and the scroll view, and handles
 * file picking, downloads, the stepper and the final step. Setup runs in a fixed order: initData
 * reads the inputs and builds staticAttachmentList, a per-category row template aligned by index
 * with the request's attachments, and initView then fills mutableAttachmentList, the list the
 * adapter shows. Before each hand-off to the host, saveRequestState writes the typed fields back
 * into the request.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsFormPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PodValidator
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import androidx.core.content.ContextCompat
import java.io.File
import kotlinx.android.synthetic.main.fragment_other_requests_first_page.*
import app.view2.BareStatusView

/**
 * Acts as its own BareStatusView and as the AttachmentListener of the adapter, so row clicks come
 * back to onDocActionClick, onDocNameClick and onDocNameLinkClick.
 */
class OtherRequestsFirstPageFragment :
  BaseFragment<OtherRequestsFirstPageFragmentPresenter, BareStatusView>(), BareStatusView,
  AttachmentListener {

  /**
   * Defaults to -1 when the host gives no category; -1 matches no branch anywhere, so the static
   * list stays empty and the title and text are blanked.
   */
  private var category: Int = -1
  /**
   * Must be set from the arguments before any listener, save or hand-off touches it; initData does
   * this first.
   */
  lateinit var otherRequestsRequest: OtherRequestsRequest
  /**
   * Taken from otherRequestsRequest.otherRequestsAttachments; index k here is slot k in
   * staticAttachmentList and, until rows are trimmed, row k in mutableAttachmentList, and every
   * per-position lookup below depends on that match.
   */
  private lateinit var otherRequestsRequestAttachments: List<OtherRequestsRequestAttachment>
  var otherRequestsListener: OtherRequestsListener? = null
  /**
   * Borrowed from the host and only used to scroll down to the go-ahead button after the list is
   * built.
   */
  private lateinit var scrollView: NestedScrollView
  /**
   * Set from the arguments in initData; when true, initRecyclerView scrolls to the bottom of the
   * form.
   */
  private var scrollToTheBottom: Boolean = false
  /**
   * When true, printDataFromRequestObject locks the POD field and hides the compilation help.
   */
  private var onePOD = false
  /**
   * Optional POD and request ID passed in the arguments; they prefill the fields unless the
   * request already holds its own values.
   */
  private var podFromAction: String? = null
  private var requestIDFromAction: String? = null

  /**
   * Built in initData with this fragment as listener, and re-fed with mutableAttachmentList after
   * every change to the rows.
   */
  lateinit var attachmentRecyclerViewAdapter: AttachmentAdapter

  /**
   * One template row per attachment slot of the category, each with the generic icon, a label and
   * the "Carica" action; it is filled once and never edited afterwards.
   */
  val staticAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()
  /**
   * The rows actually shown, where a filled slot carries the file name and the "Elimina" action;
   * the button and plus logic read the action text to know whether a slot is filled.
   */
  val mutableAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()

  companion object {
    // Argument keys read back in initData; a caller has to store the values under these exact
    // keys.
    private const val KEY_REQUEST = "KEY_REQUEST"
    private const val KEY_SCROLL_TO_THE_BOTTOM = "KEY_SCROLL_TO_THE_BOTTOM"
    private const val KEY_ONE_POD = "KEY_ONE_POD"
    private const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
    private const val KEY_REQUEST_ID_FROM_ACTION = "KEY_REQUEST_ID_FROM_ACTION"
  }

  /**
   * Supplied by Kodein from fragmentModule; initRecyclerView and updateRecyclerView cast it to
   * OtherRequestsFormPresenter, so the bound instance must also be of that type or those casts
   * throw.
   */
  override val presenter: OtherRequestsFirstPageFragmentPresenter by instance()
  override val layoutResourceId: Int = R.layout.fragment_other_requests_first_page
  override val fragmentModule = Kodein.Module(init = OtherRequestsModuleBuilder(this))

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The host activity must implement OtherRequestsListener, otherwise this cast throws
    // ClassCastException when the fragment is attached.
    this.otherRequestsListener = activity as OtherRequestsListener
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Runs only after the view exists, because every step touches the synthetic view properties of
    // the layout.
    init()
  }

  private fun init() {
    // initData must run first: the listeners read the static list, and initView needs the
    // category, the request and both attachment lists.
    initData()
    initListeners()
    initView()
  }

  private fun initData() {
    // Created before anything else, because the plus listener and the list setup both call replace
    // on it.
    attachmentRecyclerViewAdapter = AttachmentAdapter(ctx, this)
    // The request parcel is required; if KEY_REQUEST is missing the !! on the next line throws
    // NullPointerException.
    @Suppress("DEPRECATION") val request = requireArguments().getParcelable<OtherRequestsRequest>(KEY_REQUEST)
    otherRequestsRequest = request!!
    otherRequestsRequestAttachments = otherRequestsRequest.otherRequestsAttachments
    category = otherRequestsListener?.category ?: -1
    // Requires the host to expose a non-null scroll view; otherwise the !! throws during setup.
    scrollView = otherRequestsListener?.scrollView!!
    scrollToTheBottom = requireArguments().getBoolean(KEY_SCROLL_TO_THE_BOTTOM)
    onePOD = requireArguments().getBoolean(KEY_ONE_POD)
    podFromAction = requireArguments().getString(KEY_POD_FROM_ACTION)
    requestIDFromAction = requireArguments().getString(KEY_REQUEST_ID_FROM_ACTION)

    // Runs after category and otherRequestsRequestAttachments are set, because each branch reads
    // both.
    initStaticList()
  }

  private fun initListeners() {
    // Each field's watcher is built with this fragment, so typing can reach back into it.
    txt_data_pod.addTextChangedListener(RequestIdTextWatcher(this))
    txt_data_request_id.addTextChangedListener(PodTextWatcher(this))
    plusTV.setOnClickListener {
      // Appends a copy of the next template slot, the one at index mutableAttachmentList.size; for
      // example, with 10 template slots and 5 rows shown, a click adds slot 5 with its "Carica"
      // action. The copy goes through the constructor form without a content version ID or file
      // path.
      mutableAttachmentList.add(
        AttachmentListItemView(
          staticAttachmentList[mutableAttachmentList.size].image,
          staticAttachmentList[mutableAttachmentList.size].name,
          staticAttachmentList[mutableAttachmentList.size].action,
          staticAttachmentList[mutableAttachmentList.size].isMandatory,
          staticAttachmentList[mutableAttachmentList.size].uploadType,
          staticAttachmentList[mutableAttachmentList.size].fileTypology,
          hide = staticAttachmentList[mutableAttachmentList.size].hide
        )
      )
      // The adapter is re-fed and re-attached so the new row is drawn.
      attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
      attachments_recycler_view.adapter = attachmentRecyclerViewAdapter
      // Once every template slot is shown there is nothing left to append, so the plus is hidden;
      // another click would otherwise index past the end of staticAttachmentList.
      if (mutableAttachmentList.size == staticAttachmentList.size) {
        plusTV.visibility = View.GONE
      }
    }
    compilation_help.setOnClickListener {
      // Saves the typed fields first, so the request handed to the host carries the current POD
      // and request ID.
      saveRequestState()
      otherRequestsListener?.onCompilationHelpPress(otherRequestsRequest)
    }
    go_ahead_button.setOnClickListener {
      // A request that is already "Bozza" keeps that status when going ahead; any other status is
      // set to "Inizializzata".
      if (otherRequestsRequest.status != "Bozza") {
        otherRequestsRequest.status = "Inizializzata"
      }
      startAlgorithm("goAhead")
    }
    save.setOnClickListener {
      // Saving always marks the request as "Bozza", whatever status it had before.
      otherRequestsRequest.status = "Bozza"
      startAlgorithm("save")
    }
  }

  /**
   * Shows or hides the POD and request ID fields per category and sets the keyboard action so the
   * last visible field ends input with Done; categories not listed keep the layout defaults.
   */
  private fun initPODAndRequestIDTV() {
    when (category) {
      // Only category 10 shows both fields, so the POD field moves on with Next and the request ID
      // field finishes with Done.
      10 -> {
        txt_data_pod.imeOptions = EditorInfo.IME_ACTION_NEXT
        txt_data_request_id.imeOptions = EditorInfo.IME_ACTION_DONE
        compilation_help.visibility = View.GONE
      }

      // Categories 4 to 9 use only the request ID, so the POD field, its title and its prefix are
      // hidden.
      4, 5, 6, 7, 8, 9 -> {
        txt_data_pod.visibility = View.GONE
        txt_title_pod.visibility = View.GONE
        pod_prefix.visibility = View.GONE
        txt_data_request_id.imeOptions = EditorInfo.IME_ACTION_DONE
        compilation_help.visibility = View.GONE
      }

      // Categories 0 and 2 use only the POD and are the only ones that make the compilation help
      // visible here; printDataFromRequestObject still hides it when onePOD is set.
      0, 2 -> {
        txt_data_pod.imeOptions = EditorInfo.IME_ACTION_DONE
        txt_data_request_id.visibility = View.GONE
        txt_title_request_id.visibility = View.GONE
        compilation_help.visibility = View.VISIBLE
      }

      1, 3 -> {
        txt_data_pod.imeOptions = EditorInfo.IME_ACTION_DONE
        txt_data_request_id.visibility = View.GONE
        txt_title_request_id.visibility = View.GONE
        compilation_help.visibility = View.GONE
      }

      // Category 15 hides the same views as 1 and 3; the only difference is the order of the
      // statements.
      15 -> {
        txt_data_request_id.visibility = View.GONE
        txt_title_request_id.visibility = View.GONE
        compilation_help.visibility = View.GONE
        txt_data_pod.imeOptions = EditorInfo.IME_ACTION_DONE
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    // Sets up the host chrome for this step: the loading indicator goes away, the stepper is shown
    // and moved to "FIRST", and a null title is passed on.
    otherRequestsListener?.hideLoading()
    otherRequestsListener?.changeMenu()
    otherRequestsListener?.showStepper()
    otherRequestsListener?.editStepper("FIRST")
    otherRequestsListener?.changeToolbarTitle(null)

    // Field visibility is set before printDataFromRequestObject, and that method in turn runs
    // before initRecyclerView, because the button check there reads the field text that
    // printDataFromRequestObject fills in.
    initPODAndRequestIDTV()
    printDataFromRequestObject()
    initRecyclerView()
  }

  /**
   * Builds one template per slot of the category, taking mandatory and hidden flags, upload type
   * and typology from the request attachment at the same index; the request must hold at least as
   * many attachments as the branch reads (for example 10 for category 15), with non-null upload
   * type and typology, or it throws.
   */
  private fun initStaticList() {
    when (category) {
      // Categories 1 to 4 share a single slot labelled "Allegato".
      1, 2, 3, 4 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Allegato",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
      }

      // Each of categories 5, 8 and 10 has two slots: a form first, then an identity document.
      5 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Modulo di conferma",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Documento di riconoscimento",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[1]),
            otherRequestsRequestAttachments[1].uploadType!!,
            otherRequestsRequestAttachments[1].fileTypology!!,
            otherRequestsRequestAttachments[1].contentVersionID,
            otherRequestsRequestAttachments[1].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[1])
          )
        )
      }

      // Categories 6 and 7 have the same single slot; they differ only in the page texts.
      6 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Documento di riscontro pagamento",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
      }

      7 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Documento di riscontro pagamento",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
      }

      8 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Modulo di istanza",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Documento di riconoscimento",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[1]),
            otherRequestsRequestAttachments[1].uploadType!!,
            otherRequestsRequestAttachments[1].fileTypology!!,
            otherRequestsRequestAttachments[1].contentVersionID,
            otherRequestsRequestAttachments[1].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[1])
          )
        )
      }

      // Category 9 has five generic slots read from attachments 0 to 4.
      9 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Allegato 1",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Allegato 2",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[1]),
            otherRequestsRequestAttachments[1].uploadType!!,
            otherRequestsRequestAttachments[1].fileTypology!!,
            otherRequestsRequestAttachments[1].contentVersionID,
            otherRequestsRequestAttachments[1].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[1])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Allegato 3",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[2]),
            otherRequestsRequestAttachments[2].uploadType!!,
            otherRequestsRequestAttachments[2].fileTypology!!,
            otherRequestsRequestAttachments[2].contentVersionID,
            otherRequestsRequestAttachments[2].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[2])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Allegato 4",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[3]),
            otherRequestsRequestAttachments[3].uploadType!!,
            otherRequestsRequestAttachments[3].fileTypology!!,
            otherRequestsRequestAttachments[3].contentVersionID,
            otherRequestsRequestAttachments[3].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[3])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Allegato 5",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[4]),
            otherRequestsRequestAttachments[4].uploadType!!,
            otherRequestsRequestAttachments[4].fileTypology!!,
            otherRequestsRequestAttachments[4].contentVersionID,
            otherRequestsRequestAttachments[4].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[4])
          )
        )
      }

      10 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Modulo di richiesta rimborso",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Documento di riconoscimento",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[1]),
            otherRequestsRequestAttachments[1].uploadType!!,
            otherRequestsRequestAttachments[1].fileTypology!!,
            otherRequestsRequestAttachments[1].contentVersionID,
            otherRequestsRequestAttachments[1].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[1])
          )
        )
      }

      // Category 15 has ten slots: four named documents and six "Altro" slots read from
      // attachments 4 to 9, so it needs the most attachments in the request.
      15 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Modulo richiesta",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Documento di riconoscimento",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[1]),
            otherRequestsRequestAttachments[1].uploadType!!,
            otherRequestsRequestAttachments[1].fileTypology!!,
            otherRequestsRequestAttachments[1].contentVersionID,
            otherRequestsRequestAttachments[1].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[1])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Dimostrato pagamento anticipo contributo",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[2]),
            otherRequestsRequestAttachments[2].uploadType!!,
            otherRequestsRequestAttachments[2].fileTypology!!,
            otherRequestsRequestAttachments[2].contentVersionID,
            otherRequestsRequestAttachments[2].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[2])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Verbale di assemblea/delega proprietari",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[3]),
            otherRequestsRequestAttachments[3].uploadType!!,
            otherRequestsRequestAttachments[3].fileTypology!!,
            otherRequestsRequestAttachments[3].contentVersionID,
            otherRequestsRequestAttachments[3].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[3])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Altro",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[4]),
            otherRequestsRequestAttachments[4].uploadType!!,
            otherRequestsRequestAttachments[4].fileTypology!!,
            otherRequestsRequestAttachments[4].contentVersionID,
            otherRequestsRequestAttachments[4].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[4])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Altro",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[5]),
            otherRequestsRequestAttachments[5].uploadType!!,
            otherRequestsRequestAttachments[5].fileTypology!!,
            otherRequestsRequestAttachments[5].contentVersionID,
            otherRequestsRequestAttachments[5].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[5])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Altro",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[6]),
            otherRequestsRequestAttachments[6].uploadType!!,
            otherRequestsRequestAttachments[6].fileTypology!!,
            otherRequestsRequestAttachments[6].contentVersionID,
            otherRequestsRequestAttachments[6].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[6])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Altro",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[7]),
            otherRequestsRequestAttachments[7].uploadType!!,
            otherRequestsRequestAttachments[7].fileTypology!!,
            otherRequestsRequestAttachments[7].contentVersionID,
            otherRequestsRequestAttachments[7].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[7])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Altro",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[8]),
            otherRequestsRequestAttachments[8].uploadType!!,
            otherRequestsRequestAttachments[8].fileTypology!!,
            otherRequestsRequestAttachments[8].contentVersionID,
            otherRequestsRequestAttachments[8].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[8])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Altro",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[9]),
            otherRequestsRequestAttachments[9].uploadType!!,
            otherRequestsRequestAttachments[9].fileTypology!!,
            otherRequestsRequestAttachments[9].contentVersionID,
            otherRequestsRequestAttachments[9].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[9])
          )
        )
      }

      // Category 0 has two slots: a generic attachment and an identity document.
      0 -> {
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Allegato",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[0]),
            otherRequestsRequestAttachments[0].uploadType!!,
            otherRequestsRequestAttachments[0].fileTypology!!,
            otherRequestsRequestAttachments[0].contentVersionID,
            otherRequestsRequestAttachments[0].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[0])
          )
        )
        staticAttachmentList.add(
          AttachmentListItemView(
            R.drawable.attachment,
            "Documento di riconoscimento",
            "Carica",
            DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[1]),
            otherRequestsRequestAttachments[1].uploadType!!,
            otherRequestsRequestAttachments[1].fileTypology!!,
            otherRequestsRequestAttachments[1].contentVersionID,
            otherRequestsRequestAttachments[1].filePath,
            DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[1])
          )
        )
      }
    }
  }

  /**
   * Fills the shown rows by index: a request attachment with a file name becomes a filled
   * "Elimina" row built from its own data, and one without becomes a copy of the matching
   * template; the else branch needs staticAttachmentList to be at least as long as the attachment
   * list.
   */
  private fun initRecyclerView() {
    for (i in 0 until otherRequestsRequestAttachments.size) {
      if (otherRequestsRequestAttachments[i].fileName != null) {
        // Filled rows need a non-null file type, upload type and typology; a null in any of them
        // throws here.
        val image =
          FileUtils.getDrawableByFileType(otherRequestsRequestAttachments[i].fileType!!)
        val name = otherRequestsRequestAttachments[i].fileName!!
        val isMandatory =
          DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[i])
        val uploadType = otherRequestsRequestAttachments[i].uploadType!!
        val fileTypology = otherRequestsRequestAttachments[i].fileTypology!!
        val contentVersionID = otherRequestsRequestAttachments[i].contentVersionID
        val filePath = otherRequestsRequestAttachments[i].filePath
        val hide = DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[i])

        mutableAttachmentList.add(
          AttachmentListItemView(
            image,
            name,
            "Elimina",
            isMandatory,
            uploadType,
            fileTypology,
            contentVersionID,
            filePath,
            hide
          )
        )

        // A file present on the attachment but not yet uploaded is marked SELECTED, while UPLOADED
        // is kept as it is.
        if (otherRequestsRequestAttachments[i].state != AttachmentState.UPLOADED) {
          otherRequestsRequestAttachments[i].state = AttachmentState.SELECTED
        }
      } else {
        val image = staticAttachmentList[i].image
        val name = staticAttachmentList[i].name
        val action = staticAttachmentList[i].action
        val isMandatory = staticAttachmentList[i].isMandatory
        val uploadType = staticAttachmentList[i].uploadType
        val fileTypology = staticAttachmentList[i].fileTypology
        // The content version ID and path come from the attachment, not from the template, so they
        // are kept even for an empty slot.
        val contentVersionID = otherRequestsRequestAttachments[i].contentVersionID
        val filePath = otherRequestsRequestAttachments[i].filePath
        val hide = DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[i])

        mutableAttachmentList.add(
          AttachmentListItemView(
            image,
            name,
            action,
            isMandatory,
            uploadType,
            fileTypology,
            contentVersionID,
            filePath,
            hide
          )
        )
      }
    }

    // Trims trailing hidden optional slots only after every slot has been added, so they can be
    // brought back in order through the plus.
    checkShowPlus()

    // The go-ahead button is enabled or disabled from the current POD text, the request ID text
    // and whether every mandatory slot is filled.
    val pod = txt_data_pod.text.toString()
    val requestID = txt_data_request_id.text.toString()
    val isAllMandatoryAttachmentUploaded = isAllMandatoryAttachmentUploaded()
    val goAheadButton = go_ahead_button
    (presenter as OtherRequestsFormPresenter).disableOrEnableButton(
      pod,
      requestID,
      isAllMandatoryAttachmentUploaded, goAheadButton
    )

    // The scroll is posted so it runs after layout, when go_ahead_button.bottom holds its measured
    // position.
    if (scrollToTheBottom) {
      scrollView.post {
        scrollView.scrollTo(0, go_ahead_button.bottom)
      }
    }
  }

  /**
   * Turns row docPosition back into an empty template; the position indexes mutableAttachmentList,
   * staticAttachmentList and the request attachments alike, which holds because trimming only
   * removes rows from the end.
   */
  private fun updateRecyclerView(docPosition: Int) {
    val name = staticAttachmentList[docPosition].name
    val isMandatory = staticAttachmentList[docPosition].isMandatory
    val uploadType = staticAttachmentList[docPosition].uploadType
    val fileTypology = staticAttachmentList[docPosition].fileTypology
    val contentVersionID = otherRequestsRequestAttachments[docPosition].contentVersionID
    val filePath = otherRequestsRequestAttachments[docPosition].filePath
    // The hidden flag is read again from the attachment rather than copied from the template.
    val hide = DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[docPosition])

    mutableAttachmentList[docPosition] = AttachmentListItemView(
      R.drawable.attachment,
      name,
      "Carica",
      isMandatory,
      uploadType,
      fileTypology,
      contentVersionID,
      filePath,
      hide
    )

    // After the row resets, the button state is computed again, because a mandatory slot may have
    // just become empty.
    attachmentRecyclerViewAdapter.replace(mutableAttachmentList)

    val pod = txt_data_pod.text.toString()
    val requestID = txt_data_request_id.text.toString()
    val isAllMandatoryAttachmentUploaded = isAllMandatoryAttachmentUploaded()
    val goAheadButton = go_ahead_button
    (presenter as OtherRequestsFormPresenter).disableOrEnableButton(
      pod,
      requestID,
      isAllMandatoryAttachmentUploaded, goAheadButton
    )
  }

  /**
   * A row counts as filled when its action is not "Carica"; for example, rows [mandatory
   * "Elimina", mandatory "Carica"] give false, and an empty list or one with only optional rows
   * gives true.
   */
  fun isAllMandatoryAttachmentUploaded(): Boolean {
    val size = mutableAttachmentList.size
    for (i in 0 until size) {
      if (mutableAttachmentList[i].isMandatory) {
        if (mutableAttachmentList[i].action == "Carica") {
          return false
        }
      }
    }
    return true
  }

  // Trailing hidden optional attachments are taken out of the list and offered through the plus button.
  private fun checkShowPlus() {
    // A run of qualifying rows is collected, and any row that does not qualify clears it, so only
    // the final run at the end of the list remains; for example, [mandatory, hidden empty, filled
    // optional, hidden empty, hidden empty] removes just the last two.
    val toRemoveList: ArrayList<AttachmentListItemView> = ArrayList()
    for (attachment in mutableAttachmentList) {
      if (!attachment.isMandatory && attachment.action == "Carica" && attachment.hide) {
        toRemoveList.add(attachment)
      } else {
        toRemoveList.clear()
      }
    }
    // The plus is shown only when something was trimmed, because that is when there are template
    // slots left to append.
    if (toRemoveList.isNotEmpty()) {
      plusTV.visibility = View.VISIBLE
      for (toRemove in toRemoveList) {
        mutableAttachmentList.remove(toRemove)
      }
    } else {
      plusTV.visibility = View.GONE
    }
    attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
    // Re-attaching the adapter after the trim makes the list redraw with the shortened rows.
    attachments_recycler_view.adapter = attachmentRecyclerViewAdapter
  }

  override fun onDocActionClick(
    attachment: AttachmentListItemView,
    position: Int,
  ) {
    // The row's action text picks the handler: "Carica" starts an upload and any other action
    // deletes the file at that position.
    if (attachment.action == "Carica") {
      onUploadDocPress(attachment)
    } else {
      onDeleteDocPress(position)
    }
  }

  override fun onDocNameClick(attachment: AttachmentListItemView, position: Int) {
    // A row with a content version ID is fetched through the host by name, typology and ID;
    // otherwise the file is opened from its local path, which must then be non-null.
    if (attachment.contentVersionID != null) {
      otherRequestsListener?.downloadFile(
        attachment.name,
        attachment.fileTypology!!,
        attachment.contentVersionID
      )
    } else {
      otherRequestsListener?.openLocalFile(File(attachment.filePath!!))
    }
  }

  private fun onDeleteDocPress(docPosition: Int) {
    // For an attachment already UPLOADED, its contentDocumentID is copied into toRemove before the
    // ID is cleared below; this order matters, since clearing first would lose the ID.
    if (otherRequestsRequestAttachments[docPosition].state == AttachmentState.UPLOADED) {
      otherRequestsRequestAttachments[docPosition].toRemove =
        otherRequestsRequestAttachments[docPosition].contentDocumentID
    }
    otherRequestsRequestAttachments[docPosition].contentDocumentID = null
    otherRequestsRequestAttachments[docPosition].contentVersionID = null
    otherRequestsRequestAttachments[docPosition].fileTitle = null
    otherRequestsRequestAttachments[docPosition].fileType = null
    otherRequestsRequestAttachments[docPosition].fileName = null
    otherRequestsRequestAttachments[docPosition].fileSize = null
    otherRequestsRequestAttachments[docPosition].filePath = null

    // The attachment is cleared of every file detail and goes back to TO_SELECT;
    // updateRecyclerView then shows the empty template for that slot.
    otherRequestsRequestAttachments[docPosition].state = AttachmentState.TO_SELECT

    updateRecyclerView(docPosition)
  }

  private fun onUploadDocPress(attachment: AttachmentListItemView) {
    // Stores the typed fields in the request before the host opens a picker, so they are in place
    // when the host takes over.
    saveRequestState()

    // DOC opens the file manager and DOC_IMG opens the host's menu, both for the row's typology;
    // any other upload type does nothing.
    when (attachment.uploadType) {
      AttachmentUploadType.DOC ->
        otherRequestsListener?.openFileManager(attachment.fileTypology!!)

      AttachmentUploadType.DOC_IMG ->
        otherRequestsListener?.openMenu(attachment.fileTypology!!)

      else -> {}
    }
  }

  /**
   * Shows the optional label on the field that is still empty when only the other one is filled:
   * POD filled alone shows the request ID label, request ID filled alone shows the POD label, and
   * both empty or both filled hides both labels.
   */
  fun updateOptionalLabel() {
    val podField = txt_data_pod
    val requestIdField = txt_data_request_id

    if (podField.text.toString() == "" || requestIdField.text.toString() == "") {
      if (podField.text.toString() != "") {
        txt_title_request_id_optional.visibility = View.VISIBLE
      } else if (requestIdField.text.toString() != "") {
        txt_title_request_id_optional.visibility = View.GONE
        txt_title_pod_optional.visibility = View.VISIBLE
        // The early return skips the last line, which would otherwise hide the POD optional label
        // that was just shown.
        return
      } else {
        txt_title_request_id_optional.visibility = View.GONE
      }
    } else {
      txt_title_request_id_optional.visibility = View.GONE
    }
    // Every path except the request-ID-only case reaches this line and hides the POD optional
    // label.
    txt_title_pod_optional.visibility = View.GONE
  }

  /**
   * Sets the title and explanatory text for the category, then prefills the fields; a category
   * with no branch, including -1, ends with both texts empty.
   */
  private fun printDataFromRequestObject() {
    when (category) {
      0 -> {
        title.text = "Invia la dichiarazione di adeguatezza"
        text.text = "Con questo servizio puoi inviare la dichiarazione di adeguatezza del" +
          " tuo impianto in media tensione prevista dall’articolo 40 del Testo Integrato Qualità " +
          "Elettrica (TIQE).\n" +
          "Inserisci un POD della fornitura in media tensione, allega la dichiarazione di " +
          "adeguatezza insieme ad un documento di riconoscimento in corso di validità e prosegui " +
          "con il tasto \"Avanti\"."
      }

      1 -> {
        title.text = "Invia la dichiarazione di conformità"
        text.text = "Con questo servizio puoi inviare la dichiarazione di conformità del" +
          " tuo impianto relativa a DM 37/08.\nInserisci il POD dell'impianto, allega la dichiarazione di " +
          "conformità  e prosegui con il tasto \"Avanti\"."
      }

      2 -> {
        title.text = "Invia la verifica periodica impianto di terra MT"
        text.text = "Con questo servizio puoi inviare la  verifica periodica dell'impianto di terra in " +
          "media tensione prevista dal DPR 462/2001.\n" +
          "Inserisci il POD dell'impianto in media tensione, allega il documento che attesta l'esecuzione" +
          " della verifica periodica e prosegui con il tasto \"Avanti\"."
      }

      3 -> {
        title.text = ""
        text.text = "Questo servizio ti permette di comunicarci che hai sostituito l’inverter " +
          "dell’impianto di produzione. Seleziona il POD associato all’impianto e carica l’allegato."
      }

      4 -> {
        title.text = "Invia la richiesta di annullamento"
        text.text = "Con questo servizio puoi richiedere l’annullamento di una pratica che hai inoltrato" +
          " direttamente a noi oppure al tuo Venditore. Inserisci il Codice di Rintracciabilità relativo " +
          "alla pratica che vuoi annullare con eventuale documentazione a corredo della richiesta e prosegui " +
          "con il tasto \"Avanti\"."
      }

      5 -> {
        title.text = "Invia la conferma di richiesta di verifica"
        text.text = "Con questo servizio puoi confermare l'accettazione delle condizioni necessarie per " +
          "l'esecuzione dell'attività di verifica richiesta. In particolare, accetti che in caso di assenza di" +
          " anomalie vengano addebitate le spese previste. Inserisci il Codice di Rintracciabilità della richiesta" +
          " di verifica presentata, allega il modulo compilato e sottoscritto insieme ad un documento di riconoscimento " +
          "in corso di validità. Prosegui con il tasto \"Avanti\"."
      }

      6 -> {
        title.text = "Invia la ricevuta di pagamento dell'anticipo"
        text.text = "Con questo servizio puoi comunicare di aver pagato l'anticipo del contributo relativo alla tua " +
          "richiesta SOLO se eseguito tramite bonifico o bollettino di conto corrente postale.\nInserisci il Codice di" +
          " Rintracciabilità relativo alla pratica per cui hai effettuato il pagamento, allega la ricevuta e prosegui " +
          "con il tasto \"Avanti\".\n\n" +
          "Attenzione: nel caso di pagamento tramite bonifico, la ricevuta da allegare deve contenere il codice CRO, " +
          "TRN o il codice identificativo della transazione."
      }

      7 -> {
        title.text = "Invia la ricevuta di pagamento del preventivo"
        text.text = "Con questo servizio puoi comunicare di aver pagato il preventivo relativo alla tua " +
          "richiesta SOLO se eseguito tramite bonifico o bollettino di conto corrente postale.\nInserisci il Codice di" +
          " Rintracciabilità relativo alla pratica per cui hai effettuato il pagamento, allega la ricevuta e prosegui " +
          "con il tasto \"Avanti\".\n\n" +
          "Attenzione: nel caso di pagamento tramite bonifico, la ricevuta da allegare deve contenere il codice CRO, " +
          "TRN o il codice identificativo della transazione."
      }

      8 -> {
        title.text = "Invia l'istanza di regolarità urbanistica"
        text.text = "Con questo servizio puoi inoltrare l'Istanza di regolarità urbanistica che ti abbiamo " +
          "richiesto nella comunicazione del preventivo. Inserisci il Codice di Rintracciabilità relativo alla pratica per cui " +
          "hai chiesto il preventivo, allega il modulo compilato e sottoscritto insieme ad un documento di riconoscimento in corso di " +
          "validità. Prosegui con il tasto \"Avanti\"."
      }

      9 -> {
        title.text = "Invia la documentazione integrativa"
        text.text = "Con questo servizio puoi inoltrare la documentazione integrativa richiesta. Inserisci il Codice di Rintracciabilità relativo alla pratica " +
          "per cui ti abbiamo chiesto una integrazione, allega la documentazione e prosegui con il tasto \"Avanti\"."
      }

      10 -> {
        title.text = "Invia la richiesta di rimborso"
        text.text = "Con questo servizio puoi inoltrare una richiesta di rimborso. Inserisci il Codice POD o il Codice di Rintracciabilità relativo alla pratica per cui chiedi il rimborso," +
          " allega il modulo compilato e sottoscritto insieme ad un documento di riconoscimento in corso di validità e prosegui con il tasto \"Avanti\".\n" +
          "Attenzione: per inviare una richiesta di risarcimento danni è a disposizione il servizio Informazioni e Reclami."
      }

      15 -> {
        title.text = "Richiedi lo spostamento dei contatori nel condominio"
        text.text = "Con questo servizio puoi inoltrare una richiesta di spostamento comune di almeno quattro " +
          "contatori di un unico edificio/condominio.\n\n" +
          "Per proseguire inserisci il codice POD associato ad uno dei contatori da spostare, allega questo modulo " +
          "compilato e firmato insieme alla documentazione richiesta."
        // Needs the text set just above, because the link span is placed by character offsets into
        // that exact string.
        addClickableText()
      }

      else -> {
        title.text = ""
        text.text = ""
      }
    }

    // Values from the arguments are applied first, and the request's own POD and request ID below
    // overwrite them when present, so stored data takes priority.
    if (!podFromAction.isNullOrEmpty()) {
      txt_data_pod.setText(podFromAction?.let {
        // The POD field shows the value passed through PodValidator.getNumericalPart with the
        // "IT001E" prefix; saveRequestState adds the same prefix back when saving.
        PodValidator.getNumericalPart("IT001E", it)
      })
    }

    if (!requestIDFromAction.isNullOrEmpty()) {
      txt_data_request_id.setText(requestIDFromAction)
    }

    if (otherRequestsRequest.pod != null) {
      txt_data_pod.setText(PodValidator.getNumericalPart("IT001E", otherRequestsRequest.pod!!))
    }

    // Runs after initPODAndRequestIDTV, so for categories 0 and 2 it overrides the help visibility
    // set there; the POD field and its prefix are also greyed out and locked.
    if (onePOD) {
      txt_data_pod.isEnabled = false
      txt_data_pod.setTextColor(ContextCompat.getColor(ctx, R.color.dark_grey))
      pod_prefix.setTextColor(ContextCompat.getColor(ctx, R.color.dark_grey))
      compilation_help.visibility = View.GONE
    }

    if (otherRequestsRequest.requestID != null) {
      txt_data_request_id.setText(otherRequestsRequest.requestID)
    }
  }

  /**
   * Writes the fields back into the request: a hidden or empty field stores null, the request ID
   * is stored as typed, and the POD gets the "IT001E" prefix, so a typed "123" is stored as
   * "IT001E123".
   */
  fun saveRequestState() {
    if (txt_data_pod.visibility == View.VISIBLE) {
      if (txt_data_pod.text.toString() != "") {
        otherRequestsRequest.pod = "IT001E" + txt_data_pod.text
      } else {
        otherRequestsRequest.pod = null
      }
    } else {
      otherRequestsRequest.pod = null
    }

    if (txt_data_request_id.visibility == View.VISIBLE) {
      if (txt_data_request_id.text.toString() != "") {
        otherRequestsRequest.requestID = txt_data_request_id.text.toString()
      } else {
        otherRequestsRequest.requestID = null
      }
    } else {
      otherRequestsRequest.requestID = null
    }
  }

  private fun addClickableText() {
    // Offsets 223 to 229 (end exclusive) refer to the category 15 text set in
    // printDataFromRequestObject, so changing that text also moves or breaks the link.
    val string = text.text.toString()
    val spannableString = SpannableString(string)
    val modelPdfLinkSpan = ModelPdfLinkSpan(this)

    spannableString.setSpan(modelPdfLinkSpan, 223, 229, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.text = spannableString
    // A ClickableSpan only reacts to taps when the TextView uses LinkMovementMethod.
    text.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Every button path comes through here, so the request always carries the current field values
   * when the host gets it together with the button type ("goAhead" or "save").
   */
  fun startAlgorithm(buttonType: String) {
    saveRequestState()

    otherRequestsListener?.startAlgorithm(buttonType, otherRequestsRequest)
  }

  override fun onDocNameLinkClick(url: String) {
  }
}
