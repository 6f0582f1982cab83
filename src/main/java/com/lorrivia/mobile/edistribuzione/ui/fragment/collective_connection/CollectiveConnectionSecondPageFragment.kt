/*
 * Shows the second step of a collective connection request: a summary of the address, a list of
 * attachment slots, a notes field, and send and save buttons. The request arrives as a parcelable
 * argument. The host activity, reached through CollectiveConnectionView, supplies the scroll view,
 * stepper, menu, file pickers and downloads, and runs the save or send step. On view creation the
 * data is read first, then the button listeners are wired, then the lists are built, because empty
 * attachment rows fall back to five fixed slot rows made from the first five attachments.
 * Uploading asks the activity for a picker, while deleting clears an attachment and rebuilds its
 * row; after each list build the presenter is told whether every mandatory slot holds a file.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.NoExtrasErrorView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.AttachmentListItemView
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionButtonPresenter
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionView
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
import java.io.File

/**
 * Acts as its own NoExtrasErrorView, which the presenter binding receives as its view; row clicks
 * from both adapters come back through SimpleListTextListener and AttachmentListener.
 */
class CollectiveConnectionSecondPageFragment : BaseFragment<CollectiveConnectionSecondPageFragmentPresenter,
        NoExtrasErrorView>() , NoExtrasErrorView, SimpleListTextListener, AttachmentListener {
    companion object {
        /**
         * Callers must put the request parcelable under this key, or initData throws on the !!
         * after getParcelable.
         */
        const val KEY_COLLECTIVE_CONNECTION_REQUEST: String = "KEY_COLLECTIVE_CONNECTION_REQUEST"
        /**
         * Read with Bundle.getBoolean, so a missing entry means false and no scrolling happens.
         */
        private const val KEY_SCROLL_TO_THE_LIST: String = "KEY_SCROLL_TO_THE_LIST"
    }

    private lateinit var collectiveConnectionRequest: CollectiveConnectionRequest
    /**
     * Read from the request's attachments, and position i here is used as the index for row i in
     * both row lists.
     */
    private lateinit var collectiveConnectionRequestAttachments: List<CollectiveConnectionRequestAttachment>
    /**
     * Null until onAttach; every use with ?. silently does nothing while it is null, but
     * initData's getScrollView call throws.
     */
    private var collectiveConnectionListener: CollectiveConnectionView? = null
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    private lateinit var attachmentRecyclerViewAdapter: AttachmentAdapter
    /**
     * Fixed "Carica" rows, one for each of the first five attachments, used whenever a slot has no
     * file. Cleared in initData because this val lives with the fragment instance and would
     * otherwise gain five more rows each time the view is recreated.
     */
    private val staticAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()
    /**
     * The rows actually shown; row i always describes attachment i.
     */
    private val mutableAttachmentList: ArrayList<AttachmentListItemView> = ArrayList()
    private lateinit var scrollView: NestedScrollView
    /**
     * Taken from the arguments in initData and checked once, after the lists are built.
     */
    private var scrollToTheList: Boolean = false

    /**
     * Resolved from the injector by type, which fragmentModule binds below.
     */
    override val presenter: CollectiveConnectionSecondPageFragmentPresenter by injector.instance()
    override val layoutResourceId: Int = R.layout.fragment_collective_connection_second_step
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<CollectiveConnectionSecondPageFragmentPresenter>() with provider {
            // The presenter is built with this fragment and one injected dependency; the casts to
            // CollectiveConnectionButtonPresenter in initRecyclerView and updateRecyclerView rely
            // on this binding.
            CollectiveConnectionButtonPresenter(
                this@CollectiveConnectionSecondPageFragment,
                instance())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // CollectiveConnectionView.
        collectiveConnectionListener = activity as CollectiveConnectionView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: initView builds rows from staticAttachmentList and the request, which
     * initData must fill first.
     */
    private fun init(){
        initData()
        initListeners()
        initView()
    }

    private fun initData(){
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
        attachmentRecyclerViewAdapter = AttachmentAdapter(ctx, this)
        collectiveConnectionRequest = requireArguments().getParcelable(KEY_COLLECTIVE_CONNECTION_REQUEST)!!
        // Throws NullPointerException if the listener is not set or returns no scroll view.
        scrollView = collectiveConnectionListener?.getScrollView()!!
        scrollToTheList = requireArguments().getBoolean(KEY_SCROLL_TO_THE_LIST)
        collectiveConnectionRequestAttachments = collectiveConnectionRequest.attachments
        // Cleared before refilling so a recreated view starts again from exactly five fixed rows.
        staticAttachmentList.clear()
        initStaticList()
    }

    private fun initListeners(){
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button)
                .setOnClickListener { onSendButtonClick(it) }
        requireView().findViewById<TextView>(ViewIdentifiers.save)
                .setOnClickListener { onSaveButtonClick(it) }
    }

    /**
     * Copies the notes field into the request first, so the send step carries the text as typed.
     */
    fun onSendButtonClick(view: View){
        collectiveConnectionRequest.notes = requireView()
                .findViewById<EditText>(ViewIdentifiers.txt_data_note).text.toString()
        // A request already saved as "Bozza" keeps that status; any other value, null included,
        // becomes "Inizializzata".
        if(collectiveConnectionRequest.status != "Bozza") {
            collectiveConnectionRequest.status = "Inizializzata"
        }
        collectiveConnectionListener?.startAlgorithm("send", collectiveConnectionRequest)
    }

    /**
     * Saving always marks the request as a draft, whatever its previous status, after copying the
     * notes.
     */
    fun onSaveButtonClick(view: View){
        collectiveConnectionRequest.notes = requireView()
                .findViewById<EditText>(ViewIdentifiers.txt_data_note).text.toString()
        collectiveConnectionRequest.status = "Bozza"
        collectiveConnectionListener?.startAlgorithm("save", collectiveConnectionRequest)
    }

    /**
     * Fills the address list with five labelled lines, then builds one attachment row for each
     * attachment and checks the send button.
     */
    private fun initRecyclerView(){
        simpleRecyclerViewAdapter.add(SimpleListItemView(null,
                "Provincia: ${collectiveConnectionRequest.provinceDescription}",
                null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null,
                "Comune: ${collectiveConnectionRequest.commonDescription}",
                null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null,
                "CAP: ${collectiveConnectionRequest.CAP}",
                null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null,
                "Indirizzo: ${collectiveConnectionRequest.address}",
                null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null,
                "Numero Lottizzazione: ${collectiveConnectionRequest.subdivisionNumber}",
                null))
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view_address).adapter =
                simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view_address).layoutManager =
                LinearLayoutManager(activity,
                        LinearLayoutManager.VERTICAL,
                        false)
        // Rows are separated by the divider drawable; the !! throws if the resource cannot be
        // loaded.
        val itemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view_address)
                .addItemDecoration(itemDecoration)

        // Cleared so a rebuild replaces the rows instead of appending to them.
        mutableAttachmentList.clear()
        for(i in collectiveConnectionRequestAttachments.indices){
            // An attachment with a file name gets a delete row. For example, if attachment 2 has
            // fileName set, its row shows the file-type icon and the "Elimina" action, with an
            // empty url and 0 and 0 as link bounds. If attachment 0 has no name, it reuses fixed
            // row 0 with its "Carica" action and link.
            if(collectiveConnectionRequestAttachments[i].fileName != null){
                mutableAttachmentList.add(AttachmentListItemView(
                        FileUtils.getDrawableByFileType(collectiveConnectionRequestAttachments[i].fileType!!),
                        collectiveConnectionRequestAttachments[i].fileName!!,
                        "Elimina",
                        collectiveConnectionRequestAttachments[i].isMandatory!!,
                        collectiveConnectionRequestAttachments[i].uploadType!!,
                        collectiveConnectionRequestAttachments[i].fileTypology!!,
                        collectiveConnectionRequestAttachments[i].contentVersionID,
                        collectiveConnectionRequestAttachments[i].filePath,
                        collectiveConnectionRequestAttachments[i].hide!!,
                        "",
                        0,
                        0
                ))
                // A file that is already uploaded keeps UPLOADED; any other named file is marked
                // SELECTED.
                if(collectiveConnectionRequestAttachments[i].state != AttachmentState.UPLOADED) {
                    collectiveConnectionRequestAttachments[i].state = AttachmentState.SELECTED
                }
            }else{
                // Index i must be below five here, because staticAttachmentList holds only five
                // rows.
                mutableAttachmentList.add(AttachmentListItemView(
                        staticAttachmentList[i].image,
                        staticAttachmentList[i].name,
                        staticAttachmentList[i].action,
                        staticAttachmentList[i].isMandatory,
                        staticAttachmentList[i].uploadType,
                        staticAttachmentList[i].fileTypology,
                        staticAttachmentList[i].contentVersionID,
                        staticAttachmentList[i].filePath,
                        staticAttachmentList[i].hide,
                        staticAttachmentList[i].url!!,
                        staticAttachmentList[i].firstLinkedChar!!,
                        staticAttachmentList[i].lastLinkedChar!!))
            }
        }

        // The adapter gets the whole rebuilt list at once before it is attached to its view.
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view_attachments).adapter = attachmentRecyclerViewAdapter

        (presenter as CollectiveConnectionButtonPresenter).disableOrEnableButton(isAllMandatoryAttachmentUploaded(),
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button))
        // Deferred with post so the scroll runs after the pending layout pass, when the address
        // list's bottom edge has been measured.
        if(scrollToTheList){
            scrollView.post { scrollToAddressList() }
        }
    }

    private fun scrollToAddressList(){
        // Scrolls vertically until the bottom of the address list is at the top of the scroll
        // view.
        scrollView.scrollTo(0, requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view_address).bottom)
    }

    /**
     * Requires at least five attachments, and for each of them the fields read with !! must be
     * non-null or a NullPointerException is thrown. Every row gets the generic icon and the
     * "Carica" action, and only the label is fixed here; all other values come from the attachment
     * at the same index.
     */
    private fun initStaticList(){
        staticAttachmentList.add(AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Richiesta Compilata e Firmata (Trovi il modulo qui)",
                "Carica",
                collectiveConnectionRequestAttachments[0].isMandatory!!,
                collectiveConnectionRequestAttachments[0].uploadType!!,
                collectiveConnectionRequestAttachments[0].fileTypology!!,
                collectiveConnectionRequestAttachments[0].contentVersionID,
                collectiveConnectionRequestAttachments[0].filePath,
                collectiveConnectionRequestAttachments[0].hide!!,
                collectiveConnectionRequestAttachments[0].url!!,
                collectiveConnectionRequestAttachments[0].firstLinkedChar!!,
                collectiveConnectionRequestAttachments[0].lastLinkedChar!!))
        staticAttachmentList.add(AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Stralcio planimetrico ed elaborato tecnico",
                "Carica",
                collectiveConnectionRequestAttachments[1].isMandatory!!,
                collectiveConnectionRequestAttachments[1].uploadType!!,
                collectiveConnectionRequestAttachments[1].fileTypology!!,
                collectiveConnectionRequestAttachments[1].contentVersionID,
                collectiveConnectionRequestAttachments[1].filePath,
                collectiveConnectionRequestAttachments[1].hide!!,
                collectiveConnectionRequestAttachments[1].url!!,
                collectiveConnectionRequestAttachments[1].firstLinkedChar!!,
                collectiveConnectionRequestAttachments[1].lastLinkedChar!!))
        staticAttachmentList.add(AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Progetto approvato dal Comune, con evidenziato il numero di Unità Immobiliari; " +
                        "in alternativa allega la Documentazione attestante l’invio del progetto. " +
                        "(Nota: nella successiva fase di accettazione preventivo di spesa sarà " +
                        "obbligatorio presentare il Progetto approvato dal Comune)",
                "Carica",
                collectiveConnectionRequestAttachments[2].isMandatory!!,
                collectiveConnectionRequestAttachments[2].uploadType!!,
                collectiveConnectionRequestAttachments[2].fileTypology!!,
                collectiveConnectionRequestAttachments[2].contentVersionID,
                collectiveConnectionRequestAttachments[2].filePath,
                collectiveConnectionRequestAttachments[2].hide!!,
                collectiveConnectionRequestAttachments[2].url!!,
                collectiveConnectionRequestAttachments[2].firstLinkedChar!!,
                collectiveConnectionRequestAttachments[2].lastLinkedChar!!))
        staticAttachmentList.add(AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Documento di identità in corso di validità del firmatario",
                "Carica",
                collectiveConnectionRequestAttachments[3].isMandatory!!,
                collectiveConnectionRequestAttachments[3].uploadType!!,
                collectiveConnectionRequestAttachments[3].fileTypology!!,
                collectiveConnectionRequestAttachments[3].contentVersionID,
                collectiveConnectionRequestAttachments[3].filePath,
                collectiveConnectionRequestAttachments[3].hide!!,
                collectiveConnectionRequestAttachments[3].url!!,
                collectiveConnectionRequestAttachments[3].firstLinkedChar!!,
                collectiveConnectionRequestAttachments[3].lastLinkedChar!!))
        staticAttachmentList.add(AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                "Scheda tecnica eventuale ascensore, allegato " +
                        "obbligatorio se ascensore presente (Trovi il modulo qui)",
                "Carica",
                collectiveConnectionRequestAttachments[4].isMandatory!!,
                collectiveConnectionRequestAttachments[4].uploadType!!,
                collectiveConnectionRequestAttachments[4].fileTypology!!,
                collectiveConnectionRequestAttachments[4].contentVersionID,
                collectiveConnectionRequestAttachments[4].filePath,
                collectiveConnectionRequestAttachments[4].hide!!,
                collectiveConnectionRequestAttachments[4].url!!,
                collectiveConnectionRequestAttachments[4].firstLinkedChar!!,
                collectiveConnectionRequestAttachments[4].lastLinkedChar!!))
    }

    /**
     * Sets up the host's menu and marks the stepper at "SECOND" before building the lists and
     * restoring the notes.
     */
    private fun initView(){
        collectiveConnectionListener?.changeMenu()
        collectiveConnectionListener?.showStepper()
        collectiveConnectionListener?.editStepper("SECOND")
        initRecyclerView()
        printDataFromRequestObject()
    }

    /**
     * Returns false as soon as any mandatory row still offers "Carica". For example, with
     * mandatory flags true, true, false and actions Elimina, Carica, Carica, row 1 gives false. A
     * list with no mandatory rows, or an empty list, gives true.
     */
    private fun isAllMandatoryAttachmentUploaded(): Boolean{
        var ret = true
        for(i in mutableAttachmentList.indices){
            if(mutableAttachmentList[i].isMandatory && mutableAttachmentList[i].action == "Carica") ret = false
        }
        return ret
    }

    /**
     * Clears the attachment in the request model and rebuilds only that row; position must be a
     * valid attachment index.
     */
    private fun onDeleteDocPress(docPosition: Int){
        // Only a file that is already uploaded leaves its document id in toRemove; a file that was
        // only selected is just dropped.
        if(collectiveConnectionRequestAttachments[docPosition].state == AttachmentState.UPLOADED){
            collectiveConnectionRequestAttachments[docPosition].toRemove = collectiveConnectionRequestAttachments[docPosition].contentDocumentID
        }
        collectiveConnectionRequestAttachments[docPosition].contentDocumentID = null
        collectiveConnectionRequestAttachments[docPosition].contentVersionID = null
        collectiveConnectionRequestAttachments[docPosition].fileTitle = null
        collectiveConnectionRequestAttachments[docPosition].fileType = null
        collectiveConnectionRequestAttachments[docPosition].fileName = null
        collectiveConnectionRequestAttachments[docPosition].fileSize = null
        collectiveConnectionRequestAttachments[docPosition].filePath = null
        // TO_SELECT together with the null fileName makes a later initRecyclerView use the fixed
        // "Carica" row for this slot.
        collectiveConnectionRequestAttachments[docPosition].state = AttachmentState.TO_SELECT
        updateRecyclerView(docPosition)
    }

    /**
     * Passes the current note text along with the picker request, so the text typed on this step
     * goes to the activity with it.
     */
    private fun onUploadDocPress(attachment: AttachmentListItemView){
        var draftNote: String? = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_note).text.toString()
        // An empty note is sent as null rather than as an empty string.
        if(draftNote!!.isEmpty()) draftNote = null
        // DOC_IMG opens the activity's menu and DOC opens the file manager; any other upload type
        // does nothing. fileTypology must be non-null here.
        when (attachment.uploadType){
            AttachmentUploadType.DOC_IMG -> {
                collectiveConnectionListener?.openMenu(attachment.fileTypology!!, draftNote)
            }
            AttachmentUploadType.DOC -> {
                collectiveConnectionListener?.openFileManager(attachment.fileTypology!!, draftNote)
            }
            else -> {}
        }
    }

    /**
     * Restores saved notes into the field; a null value leaves the field as it is.
     */
    private fun printDataFromRequestObject(){
        if(collectiveConnectionRequest.notes != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_note)
                .setText(collectiveConnectionRequest.notes)
        }
    }

    private fun updateRecyclerView(docPosition: Int){
        // The row is rebuilt from the static entry for the same position, so its action returns to
        // "Carica" and the send button is checked again. contentVersionID and filePath come from
        // the attachment just cleared, so the row keeps no deleted file.
        mutableAttachmentList[docPosition] = AttachmentListItemView(
                R.drawable.ic_icon_find_file,
                staticAttachmentList[docPosition].name,
                "Carica",
                staticAttachmentList[docPosition].isMandatory,
                staticAttachmentList[docPosition].uploadType,
                staticAttachmentList[docPosition].fileTypology,
                collectiveConnectionRequestAttachments[docPosition].contentVersionID,
                collectiveConnectionRequestAttachments[docPosition].filePath,
                staticAttachmentList[docPosition].hide,
                staticAttachmentList[docPosition].url!!,
                staticAttachmentList[docPosition].firstLinkedChar!!,
                staticAttachmentList[docPosition].lastLinkedChar!!)
        // The whole list goes to the adapter again even though only one row changed.
        attachmentRecyclerViewAdapter.replace(mutableAttachmentList)
        (presenter as CollectiveConnectionButtonPresenter).disableOrEnableButton(isAllMandatoryAttachmentUploaded(),
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button))
    }

    /* IMPLEMENTATIONS */

    /* AttachmentListener */
    override fun onDocActionClick(attachment: AttachmentListItemView, position: Int) {
        // An empty slot is shown with the "Carica" action and asks for an upload; any other
        // action, such as "Elimina", deletes the file.
        if(attachment.action == "Carica"){
            onUploadDocPress(attachment)
        }else{
            onDeleteDocPress(position)
        }
    }

    override fun onDocNameClick(attachment: AttachmentListItemView, position: Int) {
        // A row with a content version id is downloaded through the activity. Otherwise the local
        // file at filePath is opened, which throws if filePath is null.
        if(attachment.contentVersionID != null){
            collectiveConnectionListener
                ?.downloadFile(attachment.name, attachment.fileTypology!!, attachment.contentVersionID)
        }else{
            collectiveConnectionListener?.openLocalFile(File(attachment.filePath!!))
        }
    }

    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        // Address entries have no click action
    }

    /**
     * Links inside a row's label are handed to the activity unchanged.
     */
    override fun onDocNameLinkClick(url: String) {
        collectiveConnectionListener?.onDocNameLinkClick(url)
    }
}
