package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.ButtonEnablePresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.AttachmentListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.BaseErrorView
import java.io.File

/**
 * Fragment per la terza pagina della richiesta smontaggio morsetti.
 * In questa viene visualizzata la vista di upload dei documenti necessari.
 */
class DemolitionGripThirdPageFragment : BaseFragment<DemolitionGripThirdPageFragmentPresenter, BaseErrorView>(), BaseErrorView, AttachmentListener {
    companion object {
        /**
         * Argument key under which the caller passes the DemolitionGripRequest parcelable.
         */
        const val KEY_DEMOLITION_GRIP_REQUEST = "KEY_DEMOLITION_GRIP_REQUEST"
    }

    /**
     * Variabile che punta al relativo presenter
     */
    override val presenter: DemolitionGripThirdPageFragmentPresenter by injector.instance()

    /**
     * Variabile che definisce il layout della vista
     */
    override val layoutResourceId: Int = R.layout.fragment_demolition_grip_third_page

    /**
     * Variabile che definisce il fragment module
     */
    override val fragmentModule = Kodein.Module {
        // provider builds a new ButtonEnablePresenter on each retrieval. The casts to
        // ButtonEnablePresenter below depend on this binding.
        bind<DemolitionGripThirdPageFragmentPresenter>() with provider {
            ButtonEnablePresenter(this@DemolitionGripThirdPageFragment, instance())
        }
    }

    /**
     * Variabile che punta al relativo listener
     */
    private var demolitionGripListener: DemolitionGripListener? = null

    /**
     * Variabile che punta al relativo adapter
     */
    private lateinit var attachmentRecyclerViewAdapter: AttachmentAdapter

    /**
     * Variabile che contiene la demolition grip request da inviare
     */
    private lateinit var demolitionGripRequest: DemolitionGripRequest

    /**
     * Lista dei documenti che eventualmente già ci sono
     */
    private lateinit var demolitionGripRequestAttachments: List<DemolitionGripRequestAttachment>

    /**
     * Lista statica degli allegati inizializzata in [onViewCreated]
     */
    private val staticAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()

    /**
     * Lista reale e mutabile utilizzata per popolare la recyclerview
     */
    private val mutableAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()

    /**
     * Funzione che si occupa di chiamare il metodo per inizializzare i dati,
     * che richiama anche un metodo per inizializzare l'adapter della [RecyclerView]
     * (grazie alla lista statica [staticAttachmentList]),
     * ed i listener, ovvero i due bottoni presenti.
     */
    private fun init() {
        // initData must run first, because initListeners and initView use the lateinit fields and
        // the static list it fills.
        initData()
        initListeners()
        initView()
    }

    /**
     * Funzione che dichiara e inizializza i dati
     */
    private fun initData() {
        attachmentRecyclerViewAdapter = AttachmentAdapter(ctx, this)
        // The request argument is required; if it is absent, the !! throws.
        demolitionGripRequest = requireArguments().getParcelable<DemolitionGripRequest>(KEY_DEMOLITION_GRIP_REQUEST)!!
        demolitionGripRequestAttachments = demolitionGripRequest.attachments

        initStaticList()
    }

    /**
     * Funzione che inizializza tutti i listener dei vari bottoni presenti sulla vista
     */
    private fun initListeners() {
        // view is non-null only after onCreateView; init is called from onViewCreated for this
        // reason.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button).setOnClickListener { onSendClick(it) }
        view!!.findViewById<TextView>(ViewIdentifiers.save).setOnClickListener { onSaveClick(it) }
    }

    private fun initRecyclerView() {
        // Each request attachment index must match the row index and the staticAttachmentList
        // index. The else branch reads a static entry at the same index, and only indices 0 and 1
        // exist.
        mutableAttachmentList.clear()
        for (i in demolitionGripRequestAttachments.indices) {
            //Se fileName è null prendo l'elemento dalla lista statica,
            //altrimenti uso i dati dell'allegato già presente nella richiesta
            if (demolitionGripRequestAttachments[i].fileName != null) {
                val image = FileUtils.getDrawableByFileType(demolitionGripRequestAttachments[i].fileType!!)
                val name = demolitionGripRequestAttachments[i].fileName!!
                val mandatory = demolitionGripRequestAttachments[i].isMandatory!!
                val uploadType = demolitionGripRequestAttachments[i].uploadType!!
                val fileTypology = demolitionGripRequestAttachments[i].fileTypology!!
                val idContentVersion = demolitionGripRequestAttachments[i].contentVersionID
                val filePath = demolitionGripRequestAttachments[i].filePath
                val hide = demolitionGripRequestAttachments[i].hide!!
                // The action "Elimina" makes onDocActionClick route this row to delete instead of
                // upload.
                mutableAttachmentList.add(AttachmentListItemView(image, name, "Elimina", mandatory, uploadType, fileTypology, idContentVersion, filePath, hide))

                // A chosen file that is not yet uploaded becomes SELECTED. UPLOADED is kept so
                // that deleting it later records toRemove.
                if (demolitionGripRequestAttachments[i].state != AttachmentState.UPLOADED) {
                    demolitionGripRequestAttachments[i].state = AttachmentState.SELECTED
                }
            } else {
                val image = staticAttachmentList[i].image
                val name = staticAttachmentList[i].name
                val action = staticAttachmentList[i].action
                val mandatory = staticAttachmentList[i].isMandatory
                val uploadType = staticAttachmentList[i].uploadType
                val fileTypology = staticAttachmentList[i].fileTypology
                val idContentVersion = demolitionGripRequestAttachments[i].contentVersionID
                val filePath = demolitionGripRequestAttachments[i].filePath
                val hide = demolitionGripRequestAttachments[i].hide!!
                mutableAttachmentList.add(AttachmentListItemView(image, name, action, mandatory, uploadType, fileTypology, idContentVersion, filePath, hide))
            }
        }

        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIdentifiers.recycler_view)
        recyclerView.adapter = attachmentRecyclerViewAdapter
        // Send is enabled only when no mandatory row still shows "Carica".
        val mandatoryAttachmentUploaded = isAllMandatoryAttachmentUploaded()
        val sendButton = view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button)
        (presenter as ButtonEnablePresenter).disableOrEnableButton(mandatoryAttachmentUploaded, sendButton)
    }

    private fun initStaticList() {
        // Needs at least two attachments in the request, or this throws IndexOutOfBoundsException.
        // Entries 0 and 1 take their flags, upload type and typology from the request as it is at
        // init time.
        staticAttachmentList.clear()
        val mandatory = demolitionGripRequestAttachments[0].isMandatory!!
        val uploadType = demolitionGripRequestAttachments[0].uploadType!!
        val fileTypology = demolitionGripRequestAttachments[0].fileTypology!!
        val idContentVersion = demolitionGripRequestAttachments[0].contentVersionID
        val filePath = demolitionGripRequestAttachments[0].filePath
        val hide = demolitionGripRequestAttachments[0].hide!!
        staticAttachmentList.add(AttachmentListItemView(R.drawable.ic_icon_find_file, "Richiesta firmata", "Carica", mandatory, uploadType, fileTypology, idContentVersion, filePath, hide))
        val mandatory2 = demolitionGripRequestAttachments[1].isMandatory!!
        val uploadType2 = demolitionGripRequestAttachments[1].uploadType!!
        val fileTypology2 = demolitionGripRequestAttachments[1].fileTypology!!
        val idContentVersion2 = demolitionGripRequestAttachments[1].contentVersionID
        val filePath2 = demolitionGripRequestAttachments[1].filePath
        val hide2 = demolitionGripRequestAttachments[1].hide!!
        staticAttachmentList.add(AttachmentListItemView(R.drawable.ic_icon_find_file, "Documento di riconoscimento", "Carica", mandatory2, uploadType2, fileTypology2, idContentVersion2, filePath2, hide2))
    }

    private fun initView() {
        // This sets up the activity menu and stepper for the third step before the list is shown.
        demolitionGripListener?.changeMenu()
        demolitionGripListener?.showStepper()
        demolitionGripListener?.editStepper("THIRD")
        initRecyclerView()
    }

    /**
     * This returns true for an empty list. For example, with two mandatory rows, one "Elimina" and
     * one "Carica", it returns false.
     */
    private fun isAllMandatoryAttachmentUploaded(): Boolean {
        var returnValue = true

        for (i in mutableAttachmentList.indices) {
            if (mutableAttachmentList[i].isMandatory && mutableAttachmentList[i].action == "Carica") {
                returnValue = false
                break
            }
        }

        return returnValue
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement DemolitionGripListener, or this cast throws
        // ClassCastException.
        demolitionGripListener = activity as DemolitionGripListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Metodo chiamato sul click del bottone di salvataggio.
     *
     * Si occupa di cambiare lo stato della richiesta 'demolitionGripRequest' in bozza,
     * e avviare l'algoritmo di salvataggio tramite il listener.
     */
    fun onSaveClick(view: View) {
        // Saving always marks the request as a draft ("Bozza"), whatever its previous status.
        demolitionGripRequest.status = "Bozza"
        demolitionGripListener?.let { it.startAlgorithm("save", demolitionGripRequest) }
    }

    /**
     * Metodo chiamato sul click del bottone di invio.
     *
     * Se la richiesta 'demolitionGripRequest' non è in bozza ne imposta lo stato a inizializzata,
     * poi avvia l'algoritmo di invio tramite il listener.
     */
    fun onSendClick(view: View) {
        // Once a request is saved as "Bozza", sending keeps that status. Any other status becomes
        // "Inizializzata".
        if (demolitionGripRequest.status != "Bozza") {
            demolitionGripRequest.status = "Inizializzata"
        }
        demolitionGripListener?.let { it.startAlgorithm("send", demolitionGripRequest) }
    }

    override fun onDocNameLinkClick(url: String) {}

    override fun onDocNameClick(attachment: AttachmentListItemView, position: Int) {
        // A contentVersionID means the file is stored remotely and gets downloaded. Otherwise
        // filePath must be non-null, and the local file is opened.
        if (attachment.contentVersionID != null) {
            demolitionGripListener?.downloadFile(attachment.name, attachment.fileTypology!!, attachment.contentVersionID)
        } else {
            demolitionGripListener?.openLocalFile(File(attachment.filePath!!))
        }
    }

    override fun onDocActionClick(attachment: AttachmentListItemView, position: Int) {
        // Any action other than "Carica" is treated as delete.
        if (attachment.action == "Carica") {
            onUploadDocPress(attachment)
        } else {
            onDeleteDocPress(position)
        }
    }

    /**
     * Metodo chiamato sul click dell'action "Carica"
     * @param attachment ovvero l'item in questione
     */
    private fun onUploadDocPress(attachment: AttachmentListItemView) {
        // Upload types other than DOC_IMG and DOC do nothing.
        when (attachment.uploadType) {
            AttachmentUploadType.DOC_IMG -> {
                demolitionGripListener?.openMenu(attachment.fileTypology!!)
            }
            AttachmentUploadType.DOC -> {
                demolitionGripListener?.openFileManager(attachment.fileTypology!!)
            }
            else -> {}
        }
    }

    /**
     * Metodo chiamato sul click dell'action "Elimina"
     * @param docPosition posizione del documento (coincide con l'indice dell'array 'demolitionGripRequestAttachments')
     */
    private fun onDeleteDocPress(docPosition: Int) {
        // Only an already uploaded file records its contentDocumentID in toRemove. This must run
        // before the ID is cleared below, or the value is lost.
        if (demolitionGripRequestAttachments[docPosition].state == AttachmentState.UPLOADED) {
            demolitionGripRequestAttachments[docPosition].toRemove = demolitionGripRequestAttachments[docPosition].contentDocumentID
        }

        demolitionGripRequestAttachments[docPosition].contentDocumentID = null
        demolitionGripRequestAttachments[docPosition].contentVersionID = null
        demolitionGripRequestAttachments[docPosition].fileTitle = null
        demolitionGripRequestAttachments[docPosition].fileType = null
        demolitionGripRequestAttachments[docPosition].fileName = null
        demolitionGripRequestAttachments[docPosition].fileSize = null
        demolitionGripRequestAttachments[docPosition].filePath = null
        // TO_SELECT, together with the cleared fields, returns the slot to its empty state.
        demolitionGripRequestAttachments[docPosition].state = AttachmentState.TO_SELECT

        updateRecyclerView(docPosition)
    }

    /**
     * Metodo che si occupa di aggiornare la recyclerview quando viene eliminato un documento
     * @param docPosition posizione del documento (coincide con l'indice dell'array 'demolitionGripRequestAttachments')
     */
    private fun updateRecyclerView(docPosition: Int) {
        // The row is rebuilt from the static entry captured at init time. contentVersionID and
        // filePath are read after being cleared above, so they are null here.
        val name = staticAttachmentList[docPosition].name
        val mandatory = staticAttachmentList[docPosition].isMandatory
        val uploadType = staticAttachmentList[docPosition].uploadType
        val fileTypology = staticAttachmentList[docPosition].fileTypology
        val contentVersionID = demolitionGripRequestAttachments[docPosition].contentVersionID
        val filePath = demolitionGripRequestAttachments[docPosition].filePath
        val hide = demolitionGripRequestAttachments[docPosition].hide!!
        // Setting the action back to "Carica" makes a mandatory row count as missing again in
        // isAllMandatoryAttachmentUploaded.
        mutableAttachmentList[docPosition] = AttachmentListItemView(R.drawable.ic_icon_find_file, name, "Carica", mandatory, uploadType, fileTypology, contentVersionID, filePath, hide)

        // The button state is recomputed after every delete, because removing a mandatory file
        // disables send.
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        val mandatoryAttachmentUploaded = isAllMandatoryAttachmentUploaded()
        val sendButton = view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button)
        (presenter as ButtonEnablePresenter).disableOrEnableButton(mandatoryAttachmentUploaded, sendButton)
    }
}
