/*
 * Shows the second step of a subdivision request: a read-only address summary, six attachment
 * slots, a notes field and send/save buttons. When the view is created, it reads the request from
 * the arguments and builds six slot templates from the first six request attachments. It then
 * merges those templates with any files already chosen to build the displayed attachment list.
 * Upload goes through the host activity; delete clears the request attachment in place and
 * restores its template row. After a delete, the send button is re-enabled only when no mandatory
 * row still offers "Carica". Send and save both copy the notes into the request, set its status
 * and pass it to the activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.ButtonToggleSubdivisionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.ErrorDialogView
import java.io.File

/**
 * Acts as the presenter's view and as the click listener for both list adapters. Index i means the
 * same slot in subdivisionRequestAttachments, staticAttachmentList and mutableAttachmentList, so
 * adapter positions are used directly on all three.
 */
class SubdivisionSecondPageFragment :
    BaseFragment<SubdivisionSecondPageFragmentPresenter, ErrorDialogView>(),
    ErrorDialogView,
    SimpleListTextListener,
    AttachmentListener {

    override val layoutResourceId = R.layout.fragment_subdivision_second_page

    /**
     * Created in initData with this fragment as the listener, so row clicks come back to the
     * override methods below.
     */
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    private lateinit var attachmentRecyclerViewAdapter: AttachmentAdapter
    private lateinit var scrollView: NestedScrollView
    /**
     * Set in onAttach by casting the host activity. Every call through it uses ?., except
     * initData, which needs its scrollView.
     */
    var subdivisionListener: SubdivisionListener? = null
    /**
     * Read from the arguments in initData. The send and save buttons write notes and status into
     * it before handing it to the activity.
     */
    lateinit var subdivisionRequest: SubdivisionRequest
    /**
     * Taken from subdivisionRequest.attachments. Delete and list building change fields of its
     * elements, such as state, toRemove and the file fields.
     */
    private lateinit var subdivisionRequestAttachments: List<SubdivisionRequestAttachment>

    /**
     * Read from the arguments. When true, initRecyclerView scrolls the host's scroll view to the
     * bottom of the address list.
     */
    private var scrollToTheList: Boolean = false
    /**
     * Holds the six fixed templates (label, "Carica" action, icon) built by initStaticList. A slot
     * falls back to its template when it has no file.
     */
    private val staticAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()
    /**
     * Holds what the attachment adapter shows: one row per request attachment. It is rebuilt whole
     * in initRecyclerView, and a single entry is replaced in updateRecyclerView.
     */
    private val mutableAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()

    /**
     * The code below casts presenter to ButtonToggleSubdivisionPresenter, and that cast holds only
     * because of this binding.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<SubdivisionSecondPageFragmentPresenter>() with provider {
            ButtonToggleSubdivisionPresenter(
                this@SubdivisionSecondPageFragment,
                instance()
            )
        }
    }

    override val presenter: SubdivisionSecondPageFragmentPresenter by injector.instance()

    /**
     * Order matters: initData must set the request, adapters and lists before the listeners and
     * views read them. Called from onViewCreated, so view!! is non-null here.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
        attachmentRecyclerViewAdapter = AttachmentAdapter(ctx, this)
        // Throws if the argument is missing (!!) or is not a SubdivisionRequest (cast).
        subdivisionRequest =
            requireArguments().getParcelable<Parcelable>(KEY_SUBDIVISION_REQUEST)!! as SubdivisionRequest
        // Requires onAttach to have set the listener and the host to supply a scroll view; either
        // null makes !! throw.
        scrollView = subdivisionListener?.scrollView!!
        scrollToTheList = requireArguments().getBoolean(KEY_SCROLL_TO_THE_LIST)

        subdivisionRequestAttachments = subdivisionRequest.attachments

        // Cleared so that running onViewCreated again on the same instance does not add a second
        // set of six templates.
        staticAttachmentList.clear()
        initStaticList()
    }

    private fun initListeners() {
        // Before the request is passed on, the notes text box is copied into it so edits made on
        // this page are sent.
        view!!.findViewById<AppCompatButton>(R.id.send_button).setOnClickListener {

            subdivisionRequest.notes = view!!.findViewById<EditText>(R.id.txt_data_note).text.toString()

            // A request already in "Bozza" keeps that status when sent; any other status is
            // replaced with "Inizializzata".
            if (subdivisionRequest.status != "Bozza")
                subdivisionRequest.status = "Inizializzata"

            subdivisionListener?.startAlgorithm("send", subdivisionRequest)
        }

        // Save always marks the request as "Bozza" before handing it to the activity with the
        // "save" action.
        view!!.findViewById<TextView>(R.id.save).setOnClickListener {

            subdivisionRequest.notes = view!!.findViewById<EditText>(R.id.txt_data_note).text.toString()

            subdivisionRequest.status = "Bozza"

            subdivisionListener?.startAlgorithm("save", subdivisionRequest)
        }
    }

    /**
     * Fills the address list with four labelled rows and one empty row, then builds the attachment
     * rows and sets the send button's enabled state.
     */
    private fun initRecyclerView() {
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Provincia: " + subdivisionRequest.provinceDescription, null))

        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Comune: " + subdivisionRequest.commonDescription, null))

        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "CAP: " + subdivisionRequest.CAP, null))

        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Indirizzo: " + subdivisionRequest.address, null))

        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "", null))

        view!!.findViewById<RecyclerView>(R.id.recycler_view_address).adapter = simpleRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view_address).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        val verticalDecoration =
            DividerItemDecoration(
                ctx,
                DividerItemDecoration.VERTICAL
            )
        // getDrawable may return null; the !! on the next line then throws instead of adding a
        // divider with no drawable.
        val verticalDivider = ContextCompat.getDrawable(ctx, R.drawable.vertical_divider)
        verticalDecoration.setDrawable(verticalDivider!!)
        view!!.findViewById<RecyclerView>(R.id.recycler_view_address).addItemDecoration(verticalDecoration)

        // Cleared so each call rebuilds the rows from the request instead of appending to the
        // previous ones.
        mutableAttachmentList.clear()
        // A slot with a fileName becomes a row with a file-type icon and an "Elimina" action;
        // otherwise the slot's template, with "Carica", is copied. For example, if only slot 2 has
        // "a.pdf", row 2 offers delete and rows 0,1,3,4,5 offer upload.
        for (it in subdivisionRequestAttachments.indices) {
            // With a fileName present, fileType, isMandatory, uploadType, fileTypology and hide
            // must all be non-null, or !! throws.
            if (subdivisionRequestAttachments[it].fileName != null) {
                val drawable =
                    FileUtils.getDrawableByFileType(subdivisionRequestAttachments[it].fileType!!)

                // inserisco gli allegati
                mutableAttachmentList.add(
                    AttachmentListItemView(
                        drawable,
                        subdivisionRequestAttachments[it].fileName!!,
                        "Elimina",
                        subdivisionRequestAttachments[it].isMandatory!!,
                        subdivisionRequestAttachments[it].uploadType!!,
                        subdivisionRequestAttachments[it].fileTypology!!,
                        subdivisionRequestAttachments[it].contentVersionID,
                        subdivisionRequestAttachments[it].filePath,
                        subdivisionRequestAttachments[it].hide!!,
                        "",
                        0,
                        0
                    )
                )

                // A file already on the server stays UPLOADED; any other chosen file is marked
                // SELECTED, so onDeleteDocPress can tell them apart.
                if (subdivisionRequestAttachments[it].state != AttachmentState.UPLOADED) {
                    subdivisionRequestAttachments[it].state = AttachmentState.SELECTED
                }
            } else {
                // inserisco allegati statici
                mutableAttachmentList.add(
                    AttachmentListItemView(
                        staticAttachmentList[it].image,
                        staticAttachmentList[it].name,
                        staticAttachmentList[it].action,
                        staticAttachmentList[it].isMandatory,
                        staticAttachmentList[it].uploadType,
                        staticAttachmentList[it].fileTypology,
                        staticAttachmentList[it].contentVersionID,
                        staticAttachmentList[it].filePath,
                        staticAttachmentList[it].hide,
                        staticAttachmentList[it].url!!,
                        staticAttachmentList[it].firstLinkedChar!!,
                        staticAttachmentList[it].lastLinkedChar!!
                    )
                )
            }
        }

        // The rows are handed to the adapter before it is attached to the view. The button check
        // runs only after mutableAttachmentList is complete, because it reads that list.
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        view!!.findViewById<RecyclerView>(R.id.recycler_view_attachments).adapter = attachmentRecyclerViewAdapter
        (presenter as ButtonToggleSubdivisionPresenter).disableOrEnableButton(
            isAllMandatoryAttachmentUploaded(),
            view!!.findViewById<AppCompatButton>(R.id.send_button)
        )

        // post defers the scroll until after layout, so the address list's bottom is measured
        // rather than still zero.
        if (scrollToTheList)
            scrollView.post {
                scrollView.scrollTo(
                    0,
                    view!!.findViewById<RecyclerView>(R.id.recycler_view_address).bottom
                )
            }
    }

    /**
     * Fixes each slot's label, "Carica" action and icon, and copies the remaining fields from the
     * request attachment at the same index. Needs at least six attachments, and url,
     * firstLinkedChar, lastLinkedChar, isMandatory, uploadType, fileTypology and hide non-null on
     * each; otherwise indexing or !! throws.
     */
    private fun initStaticList() {
        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Modulo compilato e firmato (Trovi il modulo qui)",
                "Carica",
                subdivisionRequestAttachments[0].isMandatory!!,
                subdivisionRequestAttachments[0].uploadType!!,
                subdivisionRequestAttachments[0].fileTypology!!,
                subdivisionRequestAttachments[0].contentVersionID,
                subdivisionRequestAttachments[0].filePath,
                subdivisionRequestAttachments[0].hide!!,
                subdivisionRequestAttachments[0].url!!,
                subdivisionRequestAttachments[0].firstLinkedChar!!,
                subdivisionRequestAttachments[0].lastLinkedChar!!
            )
        )

        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Progetto in formato A4 con l’evidenza del numero dei lotti",
                "Carica",
                subdivisionRequestAttachments[1].isMandatory!!,
                subdivisionRequestAttachments[1].uploadType!!,
                subdivisionRequestAttachments[1].fileTypology!!,
                subdivisionRequestAttachments[1].contentVersionID,
                subdivisionRequestAttachments[1].filePath,
                subdivisionRequestAttachments[1].hide!!,
                subdivisionRequestAttachments[1].url!!,
                subdivisionRequestAttachments[1].firstLinkedChar!!,
                subdivisionRequestAttachments[1].lastLinkedChar!!
            )
        )

        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Stralcio planimetrico ed elaborato tecnico",
                "Carica",
                subdivisionRequestAttachments[2].isMandatory!!,
                subdivisionRequestAttachments[2].uploadType!!,
                subdivisionRequestAttachments[2].fileTypology!!,
                subdivisionRequestAttachments[2].contentVersionID,
                subdivisionRequestAttachments[2].filePath,
                subdivisionRequestAttachments[2].hide!!,
                subdivisionRequestAttachments[2].url!!,
                subdivisionRequestAttachments[2].firstLinkedChar!!,
                subdivisionRequestAttachments[2].lastLinkedChar!!
            )
        )

        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Piano Regolatorio Generale (P.R.G.) aggiornato della zona interessata",
                "Carica",
                subdivisionRequestAttachments[3].isMandatory!!,
                subdivisionRequestAttachments[3].uploadType!!,
                subdivisionRequestAttachments[3].fileTypology!!,
                subdivisionRequestAttachments[3].contentVersionID,
                subdivisionRequestAttachments[3].filePath,
                subdivisionRequestAttachments[3].hide!!,
                subdivisionRequestAttachments[3].url!!,
                subdivisionRequestAttachments[3].firstLinkedChar!!,
                subdivisionRequestAttachments[3].lastLinkedChar!!
            )
        )

        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Documento di identità valido del firmatario",
                "Carica",
                subdivisionRequestAttachments[4].isMandatory!!,
                subdivisionRequestAttachments[4].uploadType!!,
                subdivisionRequestAttachments[4].fileTypology!!,
                subdivisionRequestAttachments[4].contentVersionID,
                subdivisionRequestAttachments[4].filePath,
                subdivisionRequestAttachments[4].hide!!,
                subdivisionRequestAttachments[4].url!!,
                subdivisionRequestAttachments[4].firstLinkedChar!!,
                subdivisionRequestAttachments[4].lastLinkedChar!!
            )
        )

        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Convenzione stipulata con il Comune (se non ancora disponibile dovrà comunque essere presentata in fase accettazione preventivo di spesa)",
                "Carica",
                subdivisionRequestAttachments[5].isMandatory!!,
                subdivisionRequestAttachments[5].uploadType!!,
                subdivisionRequestAttachments[5].fileTypology!!,
                subdivisionRequestAttachments[5].contentVersionID,
                subdivisionRequestAttachments[5].filePath,
                subdivisionRequestAttachments[5].hide!!,
                subdivisionRequestAttachments[5].url!!,
                subdivisionRequestAttachments[5].firstLinkedChar!!,
                subdivisionRequestAttachments[5].lastLinkedChar!!
            )
        )
    }

    /**
     * Updates the host's menu and stepper to the second step, then fills the lists and the notes
     * field.
     */
    private fun initView() {
        subdivisionListener?.changeMenu()
        subdivisionListener?.showStepper()
        subdivisionListener?.editStepper("SECOND")
        initRecyclerView()
        printDataFromRequestObject()
    }

    /**
     * A row counts as missing only when it is mandatory and still shows "Carica"; "Elimina" rows
     * count as provided. An empty list yields true. Example: mandatory rows 0 and 4, with row 4
     * still "Carica", gives false.
     */
    private fun isAllMandatoryAttachmentUploaded(): Boolean {

        for (attachment in mutableAttachmentList) {
            if (attachment.isMandatory && attachment.action == "Carica") return false
        }

        return true
    }

    /**
     * docPosition is the adapter position, used as the index into the request attachments.
     */
    private fun onDeleteDocPress(docPosition: Int) {

        // Only a file already on the server records its contentDocumentID in toRemove; a merely
        // selected local file is just cleared.
        if (subdivisionRequestAttachments[docPosition].state == AttachmentState.UPLOADED) {
            subdivisionRequestAttachments[docPosition].toRemove = subdivisionRequestAttachments[docPosition].contentDocumentID
        }

        // Clearing the file fields and setting TO_SELECT makes the slot look empty. The next
        // initRecyclerView therefore shows the template, not the old file.
        subdivisionRequestAttachments[docPosition].contentDocumentID = null
        subdivisionRequestAttachments[docPosition].contentVersionID = null
        subdivisionRequestAttachments[docPosition].fileTitle = null
        subdivisionRequestAttachments[docPosition].fileType = null
        subdivisionRequestAttachments[docPosition].fileName = null
        subdivisionRequestAttachments[docPosition].fileSize = null
        subdivisionRequestAttachments[docPosition].filePath = null
        subdivisionRequestAttachments[docPosition].state = AttachmentState.TO_SELECT

        updateRecyclerView(docPosition)
    }

    private fun onUploadDocPress(attachment: AttachmentListItemView) {

        // The current notes go along with the upload request; a blank box is passed as null rather
        // than "".
        var s: String? = view!!.findViewById<EditText>(R.id.txt_data_note).text.toString()

        if (s.isNullOrEmpty())
            s = null

        // DOC_IMG opens the host's menu and DOC opens its file manager. Any other upload type
        // makes the tap do nothing.
        when (attachment.uploadType) {
            AttachmentUploadType.DOC_IMG -> {
                subdivisionListener?.openMenu(attachment.fileTypology!!, s)
            }
            AttachmentUploadType.DOC -> {
                subdivisionListener?.openFileManager(attachment.fileTypology!!, s)
            }
            else -> {
            }
        }
    }

    private fun printDataFromRequestObject() {
        /*
         *   Questo metodo si occupa di stampare i dati presi dall'oggetto SubdivisionRequest
         *   */
        if (subdivisionRequest.notes != null) {
            view!!.findViewById<EditText>(R.id.txt_data_note).setText(subdivisionRequest.notes)
        }
    }

    /**
     * Restores one row from its template, so its action returns to "Carica". contentVersionID and
     * filePath are taken from the request attachment, which onDeleteDocPress has just set to null.
     */
    private fun updateRecyclerView(docPosition: Int) {

        mutableAttachmentList[docPosition] = AttachmentListItemView(
            R.drawable.ic_icon_find_file,
            staticAttachmentList[docPosition].name,
            "Carica",
            staticAttachmentList[docPosition].isMandatory,
            staticAttachmentList[docPosition].uploadType,
            staticAttachmentList[docPosition].fileTypology,
            subdivisionRequestAttachments[docPosition].contentVersionID,
            subdivisionRequestAttachments[docPosition].filePath,
            staticAttachmentList[docPosition].hide,
            staticAttachmentList[docPosition].url!!,
            staticAttachmentList[docPosition].firstLinkedChar!!,
            staticAttachmentList[docPosition].lastLinkedChar!!
        )

        // The send button is re-evaluated because the restored row may be mandatory, which
        // disables sending again.
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)

        (presenter as ButtonToggleSubdivisionPresenter).disableOrEnableButton(
            isAllMandatoryAttachmentUploaded(),
            view!!.findViewById<AppCompatButton>(R.id.send_button)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement SubdivisionListener.
        subdivisionListener = activity as SubdivisionListener
    }

    /**
     * The row's action text decides the operation: "Carica" uploads, and any other text deletes
     * the file at that position.
     */
    override fun onDocActionClick(attachment: AttachmentListItemView, position: Int) {
        if (attachment.action == "Carica")
            onUploadDocPress(attachment)
        else
            onDeleteDocPress(position)
    }

    override fun onDocNameClick(attachment: AttachmentListItemView, position: Int) {
        // A row with a contentVersionID is downloaded through the activity. Otherwise the local
        // file at filePath is opened, and filePath must then be non-null.
        if (attachment.contentVersionID != null) {
            subdivisionListener?.downloadFile(attachment.name, attachment.fileTypology!!, attachment.contentVersionID)
        } else {
            subdivisionListener?.openLocalFile(
                File(attachment.filePath!!)
            )
        }
    }

    /**
     * Passes the tapped link straight to the activity.
     */
    override fun onDocNameLinkClick(url: String) {
        subdivisionListener?.onDocNameLinkClick(url)
    }

    /**
     * Rows in the address list do nothing when tapped.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
    }

    /**
     * init runs here rather than earlier because it uses view!! and needs the layout inflated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Both keys are read from this fragment's arguments with requireArguments, so the arguments
     * bundle must be set before the view is created.
     */
    companion object {

        const val KEY_SUBDIVISION_REQUEST = "KEY_SUBDIVISION_REQUEST"

        private const val KEY_SCROLL_TO_THE_LIST = "KEY_SCROLL_TO_THE_LIST"
    }
}
