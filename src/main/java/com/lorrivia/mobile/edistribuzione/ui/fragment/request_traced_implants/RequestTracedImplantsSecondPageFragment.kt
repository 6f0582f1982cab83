/*
 * Drives the second step of a traced-implants request form: it fills the reference, telephone,
 * email, notes and acknowledgement fields from the request passed in the arguments, and shows up
 * to five attachment rows built from the request's attachments. Each row offers either an upload
 * action or a delete action, and the go-ahead button is re-enabled through the presenter whenever
 * the fields, the checkbox or the attachments change. Trailing optional rows that are still hidden
 * are kept out of the list until the plus control adds them back one at a time. Uploads,
 * downloads, opening local files, scrolling and moving to the next step are all handed to the host
 * activity through RequestTracedImplantsListener. Before leaving the screen, the field values are
 * always written back into the request object.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsFormPresenter
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_request_traced_implants_second_step.*
import app.view2.RequestTracedImplantsSecondPageView
import java.io.File

class RequestTracedImplantsSecondPageFragment : BaseFragment<RequestTracedImplantsSecondPageFragmentPresenter, RequestTracedImplantsSecondPageView>(), RequestTracedImplantsSecondPageView, AttachmentListener {

    /**
     * Request passed in through the fragment arguments. Field edits and attachment deletions are
     * written into this same object, and it is then passed to the listener's startAlgorithm.
     */
    private lateinit var requestTracedImplantsRequest: RequestTracedImplantsRequest
    private var requestTracedImplantsListener: RequestTracedImplantsListener? = null
    /**
     * Attachments of the request, index-aligned with staticAttachmentList and, for the visible
     * rows, with mutableAttachmentList, so a row position doubles as an attachment index.
     */
    private lateinit var requestTracedImplantsRequestAttachments: List<RequestTracedImplantsRequestAttachment>
    private lateinit var attachmentRecyclerViewAdapter: AttachmentAdapter
    private lateinit var scrollView: NestedScrollView
    /**
     * Five template rows, one per attachment slot from index 0 to 4, all with ACTION_UPLOAD. They
     * are used to rebuild a slot after a delete and to add rows through the plus control.
     */
    private val staticAttachmentList = ArrayList<AttachmentListItemView>()
    /**
     * Rows currently handed to the adapter. Items are only appended or replaced in place, apart
     * from trailing rows trimmed by checkShowPlus, so index i keeps matching attachment slot i.
     */
    private val mutableAttachmentList = ArrayList<AttachmentListItemView>()
    /**
     * Read from the arguments. When true, the scroll view is moved to the bottom of the attachment
     * list once the list is built.
     */
    private var scrollToTheBottom = false

    override val presenter: RequestTracedImplantsSecondPageFragmentPresenter by instance()

    override val layoutResourceId: Int = R.layout.fragment_request_traced_implants_second_step

    /**
     * Binds the presenter type to a RequestTracedImplantsFormPresenter built with this fragment as
     * its view. The casts to RequestTracedImplantsFormPresenter further down depend on this
     * binding.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<RequestTracedImplantsSecondPageFragmentPresenter>() with provider { RequestTracedImplantsFormPresenter(this@RequestTracedImplantsSecondPageFragment, instance()) }
    }

    // Trailing optional attachments that are still hidden are collapsed behind the plus button
    private fun checkShowPlus() {
        // Collects the current trailing run of rows that are optional, still uploadable and
        // hidden. Any other row clears the run, so only rows after the last non-matching row
        // survive. Example: for rows [mandatory delete, optional upload hidden, optional upload
        // visible, optional upload hidden, optional upload hidden], the run ends as the last two
        // rows.
        val showList = ArrayList<AttachmentListItemView>()
        for (item in mutableAttachmentList) {
            if (!item.isMandatory && item.action == ACTION_UPLOAD && item.hide) {
                showList.add(item)
            } else {
                showList.clear()
            }
        }
        // The collapsed rows are dropped from the displayed list, and the plus control brings them
        // back in order from staticAttachmentList.
        if (showList.isNotEmpty()) {
            plus_tv.visibility = View.VISIBLE
            for (item in showList) {
                mutableAttachmentList.remove(item)
            }
        } else {
            plus_tv.visibility = View.GONE
        }
        // The adapter is re-set after replace, so the RecyclerView rebinds with the trimmed list.
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        attachments_recycler_view.adapter = attachmentRecyclerViewAdapter
    }

    // ****************************************************************** //
    // ************************** Initialization ************************ //
    // ****************************************************************** //

    private fun init() {
        // The order matters. initView needs the request and the static list loaded by initData,
        // and the listeners are attached last, so the setText and setChecked calls made while
        // filling the fields don't fire the watchers or the acknowledgement callback.
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        attachmentRecyclerViewAdapter = AttachmentAdapter(getCtx(), this)
        // Throws if the arguments lack the request, so the request must always be supplied under
        // KEY_REQUEST_TRACED_IMPLANTS_REQUEST.
        requestTracedImplantsRequest = requireArguments().getParcelable<RequestTracedImplantsRequest>(KEY_REQUEST_TRACED_IMPLANTS_REQUEST)!!
        requestTracedImplantsRequestAttachments = requestTracedImplantsRequest.requestTracedImplantAttachments
        // Requires onAttach to have set the listener and the activity to return a scroll view;
        // otherwise the !! throws.
        scrollView = requestTracedImplantsListener?.getScrollView()!!
        scrollToTheBottom = requireArguments().getBoolean(KEY_SCROLL_TO_THE_BOTTOM)
        // Must run after requestTracedImplantsRequestAttachments is assigned, because the
        // templates copy flags from attachments 0 to 4.
        initStaticList()
    }

    private fun initListeners() {
        txt_data_reference.addTextChangedListener(RequestTracedImplantsReferenceWatcher(this))
        txt_data_telephone.addTextChangedListener(RequestTracedImplantsTelephoneWatcher(this))
        txt_data_email.addTextChangedListener(RequestTracedImplantsEmailWatcher(this))
        // Uses the new checked value b rather than re-reading cb, then re-evaluates whether the
        // go-ahead button is enabled.
        cb.setOnCheckedChangeListener { button: CompoundButton, b: Boolean -> onAcknowledgementChanged(button, b) }
        plus_tv.setOnClickListener(::onPlusClick)
        go_ahead_button.setOnClickListener(::onGoAheadClick)
        save.setOnClickListener(::onSaveClick)
    }

    private fun initView() {
        requestTracedImplantsListener?.run {
            this.changeMenu()
            this.showStepper()
            // Tells the host stepper that this is the second step.
            this.editStepper("SECOND")
        }
        printDataFromRequest()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Each attachment becomes one row at the same index. An attachment that already has a file
        // name becomes a delete row built from its own data, and one without a file name copies
        // its template row, taking the content version id and path from the attachment.
        for (index in requestTracedImplantsRequestAttachments.indices) {
            if (requestTracedImplantsRequestAttachments[index].fileName != null) {
                // For attachments with a file name, fileType, isMandatory, uploadType,
                // fileTypology and hide must all be non-null, or the !! throws.
                val fileImg = FileUtils.getDrawableByFileType(requestTracedImplantsRequestAttachments[index].fileType!!)
                val fileName = requestTracedImplantsRequestAttachments[index].fileName!!
                val isMandatory = requestTracedImplantsRequestAttachments[index].isMandatory!!
                val uploadType = requestTracedImplantsRequestAttachments[index].uploadType!!
                val fileTypology = requestTracedImplantsRequestAttachments[index].fileTypology!!
                val contentVersionId = requestTracedImplantsRequestAttachments[index].contentVersionID
                val filePath = requestTracedImplantsRequestAttachments[index].filePath
                val hide = requestTracedImplantsRequestAttachments[index].hide!!
                mutableAttachmentList.add(
                    AttachmentListItemView(
                        fileImg,
                        fileName,
                        ACTION_DELETE,
                        isMandatory,
                        uploadType,
                        fileTypology,
                        contentVersionId,
                        filePath,
                        hide
                    )
                )
                // A file that has a name but has not reached UPLOADED is marked SELECTED, so
                // onDeleteDocPress later knows there is no stored document id to keep.
                if (requestTracedImplantsRequestAttachments[index].state != AttachmentState.UPLOADED) {
                    requestTracedImplantsRequestAttachments[index].state = AttachmentState.SELECTED
                }
            } else {
                // Indexes the five-entry template list by attachment index, so this branch needs
                // the attachment list to have at most five entries.
                val fileImg: Int = staticAttachmentList[index].image
                val fileName: String = staticAttachmentList[index].name
                val action: String = staticAttachmentList[index].action
                val isMandatory: Boolean = staticAttachmentList[index].isMandatory
                val uploadType: AttachmentUploadType = staticAttachmentList[index].uploadType
                val fileTypology: AttachmentFileTypology? = staticAttachmentList[index].fileTypology
                val contentVersionId: String? = requestTracedImplantsRequestAttachments[index].contentVersionID
                val filePath: String? = requestTracedImplantsRequestAttachments[index].filePath
                val hide = requestTracedImplantsRequestAttachments[index].hide!!
                mutableAttachmentList.add(
                    AttachmentListItemView(
                        fileImg,
                        fileName,
                        action,
                        isMandatory,
                        uploadType,
                        fileTypology,
                        contentVersionId,
                        filePath,
                        hide
                    )
                )
            }
        }
        // Trims the hidden trailing optional rows before the list is shown, then sets the go-ahead
        // button from the restored field values.
        checkShowPlus()
        (presenter as RequestTracedImplantsFormPresenter).disableOrEnableButton(txt_data_reference.text.toString(),
            txt_data_telephone.text.toString(),
            txt_data_email.text.toString(),
            cb.isChecked,
            isAllMandatoryAttachmentUploaded(), go_ahead_button)
        if (scrollToTheBottom)
            // Posted, so the scroll runs after layout, when the RecyclerView's bottom has its
            // final value.
            scrollView.post { scrollView.scrollTo(0, attachments_recycler_view.bottom) }
    }

    private fun initStaticList() {
        // The five slots are fixed, so the attachment list must hold at least five entries with
        // non-null isMandatory, uploadType, fileTypology and hide.
        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_file_manager,
                "Allegato 1",
                ACTION_UPLOAD,
                requestTracedImplantsRequestAttachments[0].isMandatory!!,
                requestTracedImplantsRequestAttachments[0].uploadType!!,
                requestTracedImplantsRequestAttachments[0].fileTypology!!,
                requestTracedImplantsRequestAttachments[0].contentVersionID,
                requestTracedImplantsRequestAttachments[0].filePath,
                requestTracedImplantsRequestAttachments[0].hide!!
            )
        )
        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_file_manager,
                "Allegato 2",
                ACTION_UPLOAD,
                requestTracedImplantsRequestAttachments[1].isMandatory!!,
                requestTracedImplantsRequestAttachments[1].uploadType!!,
                requestTracedImplantsRequestAttachments[1].fileTypology!!,
                requestTracedImplantsRequestAttachments[1].contentVersionID,
                requestTracedImplantsRequestAttachments[1].filePath,
                requestTracedImplantsRequestAttachments[1].hide!!
            )
        )
        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_file_manager,
                "Allegato 3",
                ACTION_UPLOAD,
                requestTracedImplantsRequestAttachments[2].isMandatory!!,
                requestTracedImplantsRequestAttachments[2].uploadType!!,
                requestTracedImplantsRequestAttachments[2].fileTypology!!,
                requestTracedImplantsRequestAttachments[2].contentVersionID,
                requestTracedImplantsRequestAttachments[2].filePath,
                requestTracedImplantsRequestAttachments[2].hide!!
            )
        )
        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_file_manager,
                "Allegato 4",
                ACTION_UPLOAD,
                requestTracedImplantsRequestAttachments[3].isMandatory!!,
                requestTracedImplantsRequestAttachments[3].uploadType!!,
                requestTracedImplantsRequestAttachments[3].fileTypology!!,
                requestTracedImplantsRequestAttachments[3].contentVersionID,
                requestTracedImplantsRequestAttachments[3].filePath,
                requestTracedImplantsRequestAttachments[3].hide!!
            )
        )
        staticAttachmentList.add(
            AttachmentListItemView(
                R.drawable.ic_file_manager,
                "Allegato 5",
                ACTION_UPLOAD,
                requestTracedImplantsRequestAttachments[4].isMandatory!!,
                requestTracedImplantsRequestAttachments[4].uploadType!!,
                requestTracedImplantsRequestAttachments[4].fileTypology!!,
                requestTracedImplantsRequestAttachments[4].contentVersionID,
                requestTracedImplantsRequestAttachments[4].filePath,
                requestTracedImplantsRequestAttachments[4].hide!!
            )
        )
    }

    /**
     * A mandatory row counts as missing while it still shows the upload action; once a file is
     * chosen it switches to the delete action. Collapsed rows are all optional, so trimming them
     * never changes the result.
     */
    internal fun isAllMandatoryAttachmentUploaded(): Boolean {
        for (index in mutableAttachmentList.indices) {
            if (mutableAttachmentList[index].isMandatory && mutableAttachmentList[index].action == ACTION_UPLOAD)
                return false
        }
        return true
    }

    // ****************************************************************** //
    // **************************** Listeners *************************** //
    // ****************************************************************** //

    fun onPlusClick(view: View) {
        // Adds the next template in slot order: with three rows shown, staticAttachmentList[3] is
        // appended. Only image, name, action, mandatory flag, upload type, typology and hide are
        // copied, and the other constructor parameters are left to their defaults.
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
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        attachments_recycler_view.adapter = attachmentRecyclerViewAdapter
        // Once all five slots are shown, no template is left to add, so the plus control is
        // hidden.
        if(mutableAttachmentList.size == staticAttachmentList.size)
            plus_tv.visibility = View.GONE
    }

    private fun onAcknowledgementChanged(button: CompoundButton?, b: Boolean) {
        (presenter as RequestTracedImplantsFormPresenter).disableOrEnableButton(txt_data_reference.text.toString(),
            txt_data_telephone.text.toString(),
            txt_data_email.text.toString(),
            b, isAllMandatoryAttachmentUploaded(), go_ahead_button)
    }

    private fun onDeleteDocPress(docPosition: Int) {
        // For an already uploaded document, its contentDocumentID is copied into toRemove before
        // the id is cleared on the next line. Reversing these two lines would lose the id.
        if (requestTracedImplantsRequestAttachments[docPosition].state == AttachmentState.UPLOADED)
            requestTracedImplantsRequestAttachments[docPosition].toRemove = requestTracedImplantsRequestAttachments[docPosition].contentDocumentID
        requestTracedImplantsRequestAttachments[docPosition].contentDocumentID = null
        requestTracedImplantsRequestAttachments[docPosition].contentVersionID = null
        requestTracedImplantsRequestAttachments[docPosition].fileTitle = null
        requestTracedImplantsRequestAttachments[docPosition].fileType = null
        requestTracedImplantsRequestAttachments[docPosition].fileName = null
        requestTracedImplantsRequestAttachments[docPosition].fileSize = null
        requestTracedImplantsRequestAttachments[docPosition].filePath = null
        // Clearing every file field and setting TO_SELECT returns the slot to the same state as an
        // attachment that was never filled in.
        requestTracedImplantsRequestAttachments[docPosition].state = AttachmentState.TO_SELECT
        updateRecyclerView(docPosition)
    }

    private fun onUploadDocPress(attachment: AttachmentListItemView) {
        // Saves the typed field values into the request before the picker is opened, so they are
        // kept in the request object.
        saveRequestState()
        when (attachment.uploadType) {
            // DOC_IMG goes to the listener's openMenu and DOC goes to openFileManager. Both need a
            // non-null fileTypology.
            AttachmentUploadType.DOC_IMG -> requestTracedImplantsListener?.openMenu(attachment.fileTypology!!)
            AttachmentUploadType.DOC -> requestTracedImplantsListener?.openFileManager(attachment.fileTypology!!)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequest() {
        // Values already in the request take precedence; otherwise the fields fall back to the
        // user's contact data from the listener.
        if (requestTracedImplantsRequest.reference != null)
            txt_data_reference.setText(requestTracedImplantsRequest.reference)
        else
            txt_data_reference.setText((requestTracedImplantsListener?.getUser()?.data?.contactData?.nome.orEmpty() + " " + requestTracedImplantsListener?.getUser()?.data?.contactData?.cognome.orEmpty()).trim())

        if (requestTracedImplantsRequest.telephone != null)
            txt_data_telephone.setText(requestTracedImplantsRequest.telephone)
        else{
            txt_data_telephone.setText(requestTracedImplantsListener?.getUser()?.data?.contactData?.cellulare ?: "")
        }

        if (requestTracedImplantsRequest.email != null)
            txt_data_email.setText(requestTracedImplantsRequest.email)
        else
            txt_data_email.setText(requestTracedImplantsListener?.getUser()?.data?.contactData?.email ?: "")

        if (requestTracedImplantsRequest.notes != null)
            txt_data_note.setText(requestTracedImplantsRequest.notes)

        // The checkbox is only set when the request holds a value, so it keeps its layout default
        // otherwise.
        if (requestTracedImplantsRequest.cbAcknowledgement != null)
            cb.isChecked = requestTracedImplantsRequest.cbAcknowledgement!!

    }

    fun onGoAheadClick(view: View) {
        // A request whose status is "Bozza" keeps that status when the user goes ahead; any other
        // status becomes "Inizializzata".
        if(requestTracedImplantsRequest.status != "Bozza") {
            requestTracedImplantsRequest.status = "Inizializzata"
        }
        startAlgorithm("goAheadSecondStep")
    }

    fun onSaveClick(view: View) {
        // Saving always marks the request as "Bozza", whatever its current status.
        requestTracedImplantsRequest.status = "Bozza"
        startAlgorithm("save")
    }

    private fun onDocNameClick(attachment: AttachmentListItemView) {
        // A row with a content version id is downloaded through the listener; otherwise it is
        // opened from its local path, which must then be non-null.
        if (attachment.contentVersionID != null)
            requestTracedImplantsListener?.downloadFile(attachment.name, attachment.fileTypology!!, attachment.contentVersionID)
        else
            requestTracedImplantsListener?.openLocalFile(File(attachment.filePath!!))
    }

    // ****************************************************************** //
    // ************************* Utility Methods ************************ //
    // ****************************************************************** //

    private fun saveRequestState() {
        requestTracedImplantsRequest.reference = txt_data_reference.text.toString()
        // All spaces are removed from the telephone number, so "12 34 56" is stored as "123456".
        requestTracedImplantsRequest.telephone = txt_data_telephone.text.toString().replace(" ", "").trim()
        requestTracedImplantsRequest.email = txt_data_email.text.toString()
        requestTracedImplantsRequest.notes = txt_data_note.text.toString()
        requestTracedImplantsRequest.cbAcknowledgement = cb.isChecked
    }

    private fun startAlgorithm(buttonType: String) {
        // Copies the current field values into the request before the listener receives it.
        saveRequestState()
        requestTracedImplantsListener?.startAlgorithm(buttonType, requestTracedImplantsRequest)
    }

    private fun updateRecyclerView(docPosition: Int) {
        // Rebuilds the row at the same position from its template with ACTION_UPLOAD, taking the
        // content version id and path from the attachment that onDeleteDocPress has just cleared.
        mutableAttachmentList[docPosition] = AttachmentListItemView(
            R.drawable.ic_file_manager,
            staticAttachmentList[docPosition].name,
            ACTION_UPLOAD,
            staticAttachmentList[docPosition].isMandatory,
            staticAttachmentList[docPosition].uploadType,
            staticAttachmentList[docPosition].fileTypology,
            requestTracedImplantsRequestAttachments[docPosition].contentVersionID,
            requestTracedImplantsRequestAttachments[docPosition].filePath,
            requestTracedImplantsRequestAttachments[docPosition].hide!!
        )
        // The adapter instance is already attached, so only its data is replaced, and the go-ahead
        // button is re-evaluated because a mandatory row may now be missing.
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        (presenter as RequestTracedImplantsFormPresenter).disableOrEnableButton(txt_data_reference.text.toString(),
            txt_data_telephone.text.toString(),
            txt_data_email.text.toString(), cb.isChecked,
            isAllMandatoryAttachmentUploaded(), go_ahead_button)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // RequestTracedImplantsListener, and initData then relies on this reference.
        requestTracedImplantsListener = activity as RequestTracedImplantsListener
    }

    override fun onDocNameLinkClick(url: String){}

    override fun onDocNameClick(attachment: AttachmentListItemView, position: Int) {
        this.onDocNameClick(attachment)
    }

    /**
     * The row's action string decides what happens: an upload row opens a picker, and any other
     * row is deleted at its position.
     */
    override fun onDocActionClick(attachment: AttachmentListItemView, position: Int) {
        if (attachment.action == ACTION_UPLOAD)
            onUploadDocPress(attachment)
        else
            onDeleteDocPress(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here, after super.onViewCreated, so the synthetic view references used
        // throughout the initialization already resolve against the inflated layout.
        init()
    }

    companion object {
        /**
         * Row action values. Comparisons against ACTION_UPLOAD decide which rows count as missing
         * and what a click on the action does.
         */
        private const val ACTION_UPLOAD = "Carica"
        private const val ACTION_DELETE = "Elimina"
        const val KEY_REQUEST_TRACED_IMPLANTS_REQUEST = "KEY_REQUEST_TRACED_IMPLANTS_REQUEST"
        private const val KEY_SCROLL_TO_THE_BOTTOM = "KEY_SCROLL_TO_THE_BOTTOM"
    }
}
