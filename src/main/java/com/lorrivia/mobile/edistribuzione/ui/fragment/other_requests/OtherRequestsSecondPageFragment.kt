package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsCategoryPresenter
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.NoActionErrorView

/**
 * Class that represents the second screen of Other Requests module.
 * Here the user can see the recap of the data entered in the previous screen and is able to send / save the request.
 */
class OtherRequestsSecondPageFragment : BaseFragment<OtherRequestsSecondPageFragmentPresenter, NoActionErrorView>(), NoActionErrorView, AttachmentListener {

    override val layoutResourceId = R.layout.fragment_other_requests_second_page
    override val presenter by injector.instance<OtherRequestsSecondPageFragmentPresenter>()
    override val fragmentModule = Kodein.Module {
        // A provider binding builds a new OtherRequestsCategoryPresenter each time it is
        // retrieved, with this fragment as its view.
        bind<OtherRequestsSecondPageFragmentPresenter>() with provider { OtherRequestsCategoryPresenter(this@OtherRequestsSecondPageFragment, instance()) }
    }

    /**
     * instance of listener
     */
    private var otherRequestsListener: OtherRequestsListener? = null

    /**
     * An instance of [AttachmentAdapter] used to populate the recycler view.
     */
    private lateinit var attachmentRecyclerViewAdapter: AttachmentAdapter

    /**
     * Request object
     */
    lateinit var otherRequestsRequest: OtherRequestsRequest
    /**
     * Attachment list
     */
    private lateinit var otherRequestsRequestAttachments: List<OtherRequestsRequestAttachment>

    private var category: Int = -1

    companion object {
        /**
         * Key for passing data.
         */
        const val KEY_REQUEST = "KEY_REQUEST"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OtherRequestsListener. Any other activity makes this
        // cast throw.
        otherRequestsListener = activity as OtherRequestsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * Initialisation of data, then handle listeners and views
     */
    private fun init() {
        // initData must run before initView, because initView reads the lateinit request and the
        // category it sets.
        initData()
        initListeners()
        initView()
    }

    /**
     * Has task to init data received in the fragment arguments
     */
    private fun initData() {
        // A new adapter is built each time the view is created, so rebuilding the list in
        // initRecyclerView does not duplicate rows.
        attachmentRecyclerViewAdapter = AttachmentAdapter(ctx, this)

        // The request must be passed under KEY_REQUEST. If it is missing, the !! throws as soon as
        // the view is created.
        otherRequestsRequest = requireArguments().getParcelable(KEY_REQUEST)!!

        otherRequestsRequestAttachments = otherRequestsRequest.otherRequestsAttachments

        // -1 stands for no category. It matches no branch in initPODAndRequestIDTV, so both the
        // POD and request ID fields stay visible until the null checks run.
        category = otherRequestsListener?.category ?: -1
    }

    /**
     * Init on click listeners
     */
    private fun initListeners() {
        // case send button
        requireView().findViewById<AppCompatButton>(R.id.sendButton).setOnClickListener {
            // A request already saved as "Bozza" keeps that status when sent. Any other status
            // becomes "Inizializzata" before the request is handed to the listener.
            if (otherRequestsRequest.status != "Bozza") {
                otherRequestsRequest.status = "Inizializzata"
            }
            val buttonType = "send"

            startAlgorithm(buttonType)
        }
        // case save button
        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            // Saving always marks the request as "Bozza", even if it was sent before.
            otherRequestsRequest.status = "Bozza"

            val buttonType = "save"

            startAlgorithm(buttonType)
        }
    }

    /**
     * Initialisation of attachment recycler view
     */
    private fun initRecyclerView() {
        // Attachments with no fileName are skipped. Every other attachment must have fileType,
        // uploadType, fileTypology and contentVersionID set, or the !! below throws.
        for (i in 0 until otherRequestsRequestAttachments.size) {
            if (otherRequestsRequestAttachments[i].fileName != null) {
                attachmentRecyclerViewAdapter.add(
                    AttachmentListItemView(
                        image = FileUtils.getDrawableByFileType(otherRequestsRequestAttachments[i].fileType!!),
                        name = otherRequestsRequestAttachments[i].fileName!!,
                        action = "",
                        isMandatory = DemolitionGripHelpers.isAttachmentMandatory(otherRequestsRequestAttachments[i]),
                        uploadType = otherRequestsRequestAttachments[i].uploadType!!,
                        fileTypology = otherRequestsRequestAttachments[i].fileTypology!!,
                        contentVersionID = otherRequestsRequestAttachments[i].contentVersionID!!,
                        hide = DemolitionGripHelpers.isAttachmentHidden(otherRequestsRequestAttachments[i])
                    )
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.attachments_recycler_view).adapter =
            attachmentRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.attachments_recycler_view).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        /**
         * Creation of the line below each row the view is customised by the custom drawable "line_grey_divider"
         */
        val dividerItemDecoration = DividerItemDecoration(ctx, RecyclerView.VERTICAL)
        val verticalDivider = ContextCompat.getDrawable(ctx, R.drawable.line_grey_divider)
        // The divider drawable must resolve, or this throws.
        dividerItemDecoration.setDrawable(verticalDivider!!)
        requireView().findViewById<RecyclerView>(R.id.attachments_recycler_view).addItemDecoration(dividerItemDecoration)
    }

    /**
     * Customize Request id or pod text view according to the type of request
     */
    private fun initPODAndRequestIDTV() {
        // Categories 0-3 and 15 hide the request ID and 4-9 hide the POD. Any other value,
        // including -1, hides neither.
        when (category) {
            0, 1, 2, 3 -> {
                requireView().findViewById<EditText>(R.id.txt_data_request_id).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_title_request_id).visibility = View.GONE
            }

            4, 5, 6, 7, 8, 9 -> {
                requireView().findViewById<EditText>(R.id.txt_data_pod).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_title_pod).visibility = View.GONE
            }
            15 -> {
                requireView().findViewById<EditText>(R.id.txt_data_request_id).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_title_request_id).visibility = View.GONE
            }
        }
    }

    /**
     * Editing the top toolbar and the stepper, then edit the value present into the view
     */
    private fun initView() {
        // Change top bar items
        otherRequestsListener?.changeMenu()

        // show stepper
        otherRequestsListener?.showStepper()

        // edit stepper
        otherRequestsListener?.editStepper("SECOND")

        // init request id or pod text view according to the type of request
        initPODAndRequestIDTV()

        // print data from request object
        printDataFromRequestObject()
    }

    /**
     * Has task to print data from the request object
     */
    private fun printDataFromRequestObject() {
        // This relies on initPODAndRequestIDTV having run first, so fields hidden by category are
        // never filled. A visible field with a null value is hidden as well.
        if (requireView().findViewById<EditText>(R.id.txt_data_pod).visibility == View.VISIBLE) {
            if (otherRequestsRequest.pod != null) {
                requireView().findViewById<EditText>(R.id.txt_data_pod).setText(otherRequestsRequest.pod)
            } else {
                requireView().findViewById<EditText>(R.id.txt_data_pod).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_title_pod).visibility = View.GONE
            }

        }
        if (requireView().findViewById<EditText>(R.id.txt_data_request_id).visibility == View.VISIBLE) {

            if (otherRequestsRequest.requestID != null) {
                requireView().findViewById<EditText>(R.id.txt_data_request_id).setText(otherRequestsRequest.requestID)
            } else {
                requireView().findViewById<EditText>(R.id.txt_data_request_id).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_title_request_id).visibility = View.GONE
            }
        }

        initRecyclerView()

        // Both the listener and its email must be non-null here, otherwise the !! throws.
        requireView().findViewById<EditText>(R.id.txt_data_email).setText(otherRequestsListener?.emailFromFullUser!!)

        if (otherRequestsRequest.note != null) {
            requireView().findViewById<EditText>(R.id.txt_data_note).setText(otherRequestsRequest.note)
        }

    }

    /**
     * Start algorithm
     *
     * @param buttonType type of the pressed button, "send" or "save"
     */
    fun startAlgorithm(buttonType: String) {

        // The note is always overwritten with the field text, so a request with no note is sent or
        // saved with an empty string.
        otherRequestsRequest.note = requireView().findViewById<EditText>(R.id.txt_data_note).text.toString()

        otherRequestsListener?.startAlgorithm(buttonType, otherRequestsRequest)
    }

    override fun onDocActionClick(attachment: AttachmentListItemView, position: Int) {
        // no action on this page
    }

    override fun onDocNameClick(attachment: AttachmentListItemView, position: Int) {
        // Items only enter the adapter with non-null fileTypology and contentVersionID (see
        // initRecyclerView), so these !! hold for every row shown.
        otherRequestsListener?.downloadFile(attachment.name, attachment.fileTypology!!, attachment.contentVersionID!!)
    }

    override fun onDocNameLinkClick(url: String) {
        // no action on this page
    }

}
