/*
 * Shows the third step of a power-decrease request, where the user attaches the required documents
 * and then sends or saves the request through the hosting activity. The request arrives in the
 * fragment arguments. initData first builds two template rows from its first two attachments, and
 * initRecyclerView then merges those templates with the real attachments into the list the adapter
 * shows. Row clicks come back through the AttachmentListener methods, which either ask the
 * activity to pick a file or clear an attachment and restore its template row. After every rebuild
 * the presenter enables or disables the send button, depending on whether any mandatory row is
 * still waiting for a file.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseButtonPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.NotifyErrorView
import java.io.File

class PowerDecreaseThirdPageFragment : BaseFragment<PowerDecreaseThirdPageFragmentPresenter, NotifyErrorView>(), NotifyErrorView,
    AttachmentListener {

    var powerDecreaseListener: PowerDecreaseListener? = null
    private lateinit var attachmentRecyclerViewAdapter: AttachmentAdapter
    lateinit var powerDecreaseRequest: PowerDecreaseRequest
    private lateinit var powerDecreaseRequestAttachments: List<PowerDecreaseRequestAttachment>
    /**
     * Holds exactly two template rows, built from attachments 0 and 1, so every position read from
     * it must be 0 or 1.
     */
    private val staticAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()
    /**
     * The rows the adapter shows, kept index-aligned with powerDecreaseRequestAttachments so a row
     * position also addresses its attachment.
     */
    private val mutableAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()

    override val presenter: PowerDecreaseThirdPageFragmentPresenter by instance()

    override val layoutResourceId: Int = R.layout.fragment_power_decrease_three

    /**
     * Binds the presenter type to PowerDecreaseButtonPresenter with this fragment as its view; the
     * casts in initRecyclerView and updateRecyclerView depend on this concrete binding.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        this.bind<PowerDecreaseThirdPageFragmentPresenter>() with provider {
            PowerDecreaseButtonPresenter(
                this@PowerDecreaseThirdPageFragment,
                instance()
            )
        }
    }

    companion object {

        /**
         * Argument key under which the request must be stored; initData reads it with !!, so a
         * missing or null value throws.
         */
        const val KEY_DEMOLITION_GRIP_REQUEST: String = "KEY_DEMOLITION_GRIP_REQUEST"

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the hosting activity does not implement
        // PowerDecreaseListener.
        powerDecreaseListener = activity as PowerDecreaseListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * initData must run first, because initView builds the recycler rows from the request
     * attachments and the static list that initData fills.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {

        attachmentRecyclerViewAdapter = AttachmentAdapter(ctx, this)
        powerDecreaseRequest = requireArguments().getParcelable<PowerDecreaseRequest>(KEY_DEMOLITION_GRIP_REQUEST)!!
        powerDecreaseRequestAttachments = powerDecreaseRequest.attachments
        // The fragment instance can outlive its view, so clearing before rebuilding keeps the
        // template list at two entries each time a new view is created.
        staticAttachmentList.clear()
        initStaticList()
    }

    private fun initListeners() {
        // view is non-null here because this runs from onViewCreated.
        view!!.findViewById<AppCompatButton>(R.id.send_button)
            .setOnClickListener {
                // A draft keeps its status when sent, any other request is marked as initialized
                if (powerDecreaseRequest.status != "Bozza") {
                    powerDecreaseRequest.status = "Inizializzata"
                }
                powerDecreaseListener?.startAlgorithm(
                    "send",
                    powerDecreaseRequest
                )
            }
        view!!.findViewById<TextView>(R.id.save)
            .setOnClickListener {
                // Because of the check in the send handler, a request saved once as "Bozza" keeps
                // that status if it is later sent from the same screen.
                powerDecreaseRequest.status = "Bozza"
                powerDecreaseListener?.startAlgorithm(
                    "save",
                    powerDecreaseRequest
                )
            }
    }

    /**
     * Builds one row per attachment. If an attachment has a file name, the row shows that file
     * with the "Elimina" action. Otherwise the row is copied from the template at the same index
     * with the "Carica" action. For example, if attachment 0 holds "a.pdf" and attachment 1 has no
     * name, row 0 shows a.pdf for deletion and row 1 shows "Documento di riconoscimento" waiting
     * for upload.
     */
    private fun initRecyclerView() {
        mutableAttachmentList.clear()
        for (i in 0 until powerDecreaseRequestAttachments.size) {
            if (powerDecreaseRequestAttachments[i].fileName != null) {
                val attachment = AttachmentListItemView(
                    FileUtils.getDrawableByFileType(powerDecreaseRequestAttachments[i].fileType!!),
                    powerDecreaseRequestAttachments[i].fileName!!,
                    "Elimina",
                    powerDecreaseRequestAttachments[i].isMandatory!!,
                    powerDecreaseRequestAttachments[i].uploadType!!,
                    powerDecreaseRequestAttachments[i].fileTypology!!,
                    powerDecreaseRequestAttachments[i].contentVersionID,
                    powerDecreaseRequestAttachments[i].filePath,
                    powerDecreaseRequestAttachments[i].hide!!

                )

                mutableAttachmentList.add(attachment)
                // A file that is present but not yet uploaded is marked SELECTED, so that only
                // attachments already on the server keep the UPLOADED state.
                if (powerDecreaseRequestAttachments[i].state != AttachmentState.UPLOADED)
                    powerDecreaseRequestAttachments[i].state = AttachmentState.SELECTED
            } else {
                // Reads the template by the attachment index, which only works for indices 0 and
                // 1.
                val attachment = AttachmentListItemView(
                    staticAttachmentList[i].image,
                    staticAttachmentList[i].name,
                    staticAttachmentList[i].action,
                    staticAttachmentList[i].isMandatory,
                    staticAttachmentList[i].uploadType,
                    staticAttachmentList[i].fileTypology,
                    powerDecreaseRequestAttachments[i].contentVersionID,
                    powerDecreaseRequestAttachments[i].filePath,
                    powerDecreaseRequestAttachments[i].hide!!
                )

                mutableAttachmentList.add(attachment)
            }
        }
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter =
            attachmentRecyclerViewAdapter

        (presenter as PowerDecreaseButtonPresenter).disableOrEnableButton(
            isAllMandatoryAttachmentUploaded(),
            view!!.findViewById<AppCompatButton>(R.id.send_button)
        )
    }

    /**
     * The labels are fixed, while the mandatory flag, upload type and typology come from
     * attachments 0 and 1. The request must therefore carry at least two attachments, and those
     * fields must be non-null.
     */
    private fun initStaticList() {

        var attachment: AttachmentListItemView
        attachment = AttachmentListItemView(
            R.drawable.ic_calendar,
            "Richiesta firmata",
            "Carica",
            powerDecreaseRequestAttachments[0].isMandatory!!,
            powerDecreaseRequestAttachments[0].uploadType!!,
            powerDecreaseRequestAttachments[0].fileTypology!!,
            powerDecreaseRequestAttachments[0].contentVersionID,
            powerDecreaseRequestAttachments[0].filePath,
            powerDecreaseRequestAttachments[0].hide!!
        )
        staticAttachmentList.add(attachment)

        attachment = AttachmentListItemView(
            R.drawable.ic_calendar,
            "Documento di riconoscimento",
            "Carica",
            powerDecreaseRequestAttachments[1].isMandatory!!,
            powerDecreaseRequestAttachments[1].uploadType!!,
            powerDecreaseRequestAttachments[1].fileTypology!!,
            powerDecreaseRequestAttachments[1].contentVersionID,
            powerDecreaseRequestAttachments[1].filePath,
            powerDecreaseRequestAttachments[1].hide!!
        )
        staticAttachmentList.add(attachment)
    }

    private fun initView() {

        // Stepper and menu updates happen before the list is built, so the step indicator reads
        // "THIRD" whatever the attachment state.
        powerDecreaseListener?.changeMenu()
        powerDecreaseListener?.showStepper()
        powerDecreaseListener?.editStepper("THIRD")

        initRecyclerView()
    }

    /**
     * A mandatory row still showing "Carica" has no file yet. For example, two mandatory rows
     * showing "Elimina" and "Carica" give false, and the send button is disabled.
     */
    private fun isAllMandatoryAttachmentUploaded(): Boolean {
        for (i in mutableAttachmentList.indices) {
            if (mutableAttachmentList[i].isMandatory
                && mutableAttachmentList[i].action == "Carica"
            )
                return false
        }
        return true
    }

    private fun onDeleteDocPress(docPosition: Int) {
        // For a file already uploaded, the document ID is copied into toRemove before the fields
        // are cleared, so the request still records which stored document was removed.
        if (powerDecreaseRequestAttachments[docPosition].state == AttachmentState.UPLOADED)
            powerDecreaseRequestAttachments[docPosition].toRemove =
                powerDecreaseRequestAttachments[docPosition].contentDocumentID

        powerDecreaseRequestAttachments[docPosition].contentDocumentID = null
        powerDecreaseRequestAttachments[docPosition].contentVersionID = null
        powerDecreaseRequestAttachments[docPosition].fileTitle = null
        powerDecreaseRequestAttachments[docPosition].fileType = null
        powerDecreaseRequestAttachments[docPosition].fileName = null
        powerDecreaseRequestAttachments[docPosition].fileSize = null
        powerDecreaseRequestAttachments[docPosition].filePath = null
        // Resetting to TO_SELECT together with the cleared file name makes a later
        // initRecyclerView show the template row again.
        powerDecreaseRequestAttachments[docPosition].state =
            AttachmentState.TO_SELECT
        updateRecyclerView(docPosition)
    }

    /**
     * DOC_IMG asks the activity for the choice menu and DOC opens the file manager directly; any
     * other upload type does nothing.
     */
    private fun onUploadDocPress(attachment: AttachmentListItemView) {
        when (attachment.uploadType) {
            AttachmentUploadType.DOC_IMG -> {
                powerDecreaseListener?.openMenu(attachment.fileTypology!!)
            }
            AttachmentUploadType.DOC -> {
                powerDecreaseListener
                    ?.openFileManager(attachment.fileTypology!!)
            }
            else -> {
            }
        }
    }

    private fun updateRecyclerView(docPosition: Int) {
        // Rebuilds the template row for this position with the "Carica" action, taking the content
        // ID, path and hidden flag from the attachment that was just cleared.
        val attachment = AttachmentListItemView(
            R.drawable.ic_calendar,
            staticAttachmentList[docPosition].name,
            "Carica",
            staticAttachmentList[docPosition].isMandatory,
            staticAttachmentList[docPosition].uploadType,
            staticAttachmentList[docPosition].fileTypology,
            powerDecreaseRequestAttachments[docPosition].contentVersionID,
            powerDecreaseRequestAttachments[docPosition].filePath,
            powerDecreaseRequestAttachments[docPosition].hide!!
        )

        // Only the changed position is replaced before the whole list is handed to the adapter
        // again, and the send button state is then recomputed.
        mutableAttachmentList[docPosition] = attachment
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)

        (presenter as PowerDecreaseButtonPresenter).disableOrEnableButton(
            isAllMandatoryAttachmentUploaded(),
            view!!.findViewById<AppCompatButton>(R.id.send_button)
        )
    }

    //*** Listener implementation
    override fun onDocActionClick(attachment: AttachmentListItemView, position: Int) {
        // The row's action label picks the handler: "Carica" starts a file pick, and any other
        // label deletes the attachment at that position.
        if (attachment.action == "Carica")
            onUploadDocPress(attachment)
        else onDeleteDocPress(position)
    }

    override fun onDocNameClick(attachment: AttachmentListItemView, position: Int) {
        // A content version ID means the file is stored remotely and must be downloaded; without
        // one, the row's local file path is opened instead.
        if(attachment.contentVersionID != null) {
            powerDecreaseListener?.downloadFile(
                attachment.name,
                attachment.fileTypology!!,
                attachment.contentVersionID
            )
        }else
            powerDecreaseListener?.openLocalFile(File(attachment.filePath!!))
    }

    override fun onDocNameLinkClick(url: String) {
    }
}
