/*
 * Runs the second page of a new-connection flow. It reads a NewConnectionRequest from the fragment
 * arguments and fills the reference, telephone and note fields from that request, falling back to
 * the user contact data held by the host activity. It then asks the presenter to enable or disable
 * the go-ahead button. On go-ahead or save, the field values are written back into the same
 * request object and passed to the activity listener's startAlgorithm with a button-type string.
 * The host activity must implement NewConnectionListener, and onAttach must run before
 * onViewCreated so the listener is set when the view is filled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionSecondPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.BaseProgressView

class NewConnectionSecondPageFragment : BaseFragment<NewConnectionSecondPageFragmentPresenter,BaseProgressView>(), BaseProgressView {
    /**
     * Resolved lazily through Kodein from the binding in fragmentModule.
     */
    override val presenter by instance<NewConnectionSecondPageFragmentPresenter>()

    /**
     * Stays null until onAttach; every use goes through ?., so those calls are skipped while it is
     * null.
     */
    private var newConnectionListener: NewConnectionListener? = null
    /**
     * Set in initData; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newConnectionRequest: NewConnectionRequest

    // layout resource of the second page
    override val layoutResourceId: Int = R.layout.fragment_new_connection_second_page

    override val fragmentModule = Kodein.Module {

        // A provider binding, so each resolution builds a new presenter from this fragment and one
        // more injected instance.
        bind<NewConnectionSecondPageFragmentPresenter>() with provider {
            NewConnectionSecondPageFragmentPresenterImpl(
                    this@NewConnectionSecondPageFragment,
                    instance()
            )
        }

    }

    /**
     * The order matters: initView reads newConnectionRequest, so initData must run first.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        // requireArguments throws if there are no arguments, and !! throws if the key is absent.
        newConnectionRequest = requireArguments().getParcelable(KEY_NEW_CONNECTION_REQUEST)!!
    }

    private fun initView(){
        newConnectionListener?.showStepper()
        newConnectionListener?.editStepper("SECOND")
        printDataFromRequestObject()
    }

    private fun initListeners(){
        view!!.findViewById<EditText>(R.id.txt_data_reference).addTextChangedListener(TelephoneTextWatcher(this))
        view!!.findViewById<EditText>(R.id.txt_data_telephone_reference).addTextChangedListener(NewConnectionSecondPageTextWatcher(this))
        // Both buttons share one listener class; go-ahead gets 0 and save gets 1.
        view!!.findViewById<AppCompatButton>(R.id.go_ahead).setOnClickListener(NewConnectionSecondPageClickListener(this, 0))
        view!!.findViewById<TextView>(R.id.save).setOnClickListener(NewConnectionSecondPageClickListener(this, 1))
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequestObject(){

        // With no stored reference, the field shows the contact name. For example, nome "A" and
        // cognome null give "A " and trim to "A". If both are null, the field is empty.
        if(newConnectionRequest.reference != null){
            view!!.findViewById<EditText>(R.id.txt_data_reference).setText(newConnectionRequest.reference)
        }else{
            val nome = newConnectionListener?.user?.data?.contactData?.nome
            val cognome = newConnectionListener?.user?.data?.contactData?.cognome
            view!!.findViewById<EditText>(R.id.txt_data_reference).setText((nome.orEmpty() + " " + cognome.orEmpty()).trim())
        }

        // Unlike the reference, an empty stored phone also falls back to the contact number.
        if(newConnectionRequest.cellulareTecnico != null && newConnectionRequest.cellulareTecnico!!.isNotEmpty()){
            view!!.findViewById<EditText>(R.id.txt_data_telephone_reference).setText(newConnectionRequest.cellulareTecnico)
        }else{
            view!!.findViewById<EditText>(R.id.txt_data_telephone_reference).setText(newConnectionListener?.user?.data?.contactData?.cellulare)
        }

        if(newConnectionRequest.notes != null){
            view!!.findViewById<EditText>(R.id.txt_data_note).setText(newConnectionRequest.notes)
        }

        // The values are read back after filling, so the button state reflects any fallback
        // values.
        val reference = view!!.findViewById<EditText>(R.id.txt_data_reference).text.toString()
        val refTelephone = view!!.findViewById<EditText>(R.id.txt_data_telephone_reference).text.toString()

        (presenter as NewConnectionSecondPageFragmentPresenterImpl).disableOrEnableButton(reference, refTelephone, view!!.findViewById<AppCompatButton>(R.id.go_ahead))

    }

    /**
     * Empty fields are stored as "" rather than null. On a later visit, an empty reference
     * therefore stays empty, while an empty phone still falls back.
     */
    private fun saveRequestState(){
        newConnectionRequest.reference = view!!.findViewById<EditText>(R.id.txt_data_reference).text.toString()
        newConnectionRequest.cellulareTecnico = view!!.findViewById<EditText>(R.id.txt_data_telephone_reference).text.toString()
        newConnectionRequest.notes = view!!.findViewById<EditText>(R.id.txt_data_note).text.toString()
    }

    /**
     * State is saved first so the listener receives the current field values.
     */
    private fun startAlgorithm(buttonType: String){
        saveRequestState()
        newConnectionListener?.startAlgorithm(buttonType, newConnectionRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the activity does not implement NewConnectionListener.
        newConnectionListener = activity as NewConnectionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object{

        @JvmStatic
        fun onGoAheadClicked(fragment: NewConnectionSecondPageFragment, view: View){
            // A "Bozza" request keeps that status; any other status becomes "Inizializzata".
            if(fragment.newConnectionRequest.status != "Bozza")
                fragment.newConnectionRequest.status = "Inizializzata"
            fragment.startAlgorithm("goAheadSecondStep")
        }

        @JvmStatic
        fun onSaveClicked(fragment: NewConnectionSecondPageFragment, view: View){
            // Saving always sets the status to "Bozza", whatever it was before.
            fragment.newConnectionRequest.status = "Bozza"
            fragment.startAlgorithm("save")
        }

        /**
         * The argument key that initData reads.
         */
        const val KEY_NEW_CONNECTION_REQUEST = "KEY_NEW_CONNECTION_REQUEST"

    }

}
