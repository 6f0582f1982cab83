/*
 * Second step of a multi-page request form: it reads a ShiftImplantsRequest from its arguments,
 * fills the contact fields from it, falls back to the signed-in user's contact data where the
 * request has none, and then enables or disables the go-ahead button through
 * ContactButtonPresenter. The host activity, which must implement ShiftImplantsListener, supplies
 * the user and the stepper and gets the request back. The on-screen values are copied into the
 * request just before it is handed to the activity's startAlgorithm.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import com.lorrivia.mobile.edistribuzione.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ContactButtonPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.CheckedChangeDispatcher
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import app.view2.ContextErrorView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class ShiftImplantsSecondPageFragment :
    BaseFragment<ShiftImplantsSecondPageFragmentPresenter, ContextErrorView>(), ContextErrorView {
        /**
         * Assigned in onAttach, which Android runs before onViewCreated, so by init() it normally
         * holds the host activity.
         */
        private var shiftImplantsListener: ShiftImplantsListener? = null
        /**
         * Filled only by initData; any read before that throws
         * UninitializedPropertyAccessException, so initData must run first.
         */
        private lateinit var shiftImplantsRequest: ShiftImplantsRequest

        companion object {
            /**
             * Arguments key under which the Parcelable request must be stored; initData fails with
             * a NullPointerException if it is absent.
             */
            const val KEY_SHIFT_IMPLANTS_REQUEST = "KEY_SHIFT_IMPLANTS_REQUEST"

            /** CheckedChangeDispatcher's case 9: the acknowledgement checkbox. */
            @JvmStatic
            fun onAcknowledgementChanged(fragment: ShiftImplantsSecondPageFragment, compoundButton: CompoundButton, isChecked: Boolean) =
                fragment.onAcknowledgementChanged(compoundButton, isChecked)
        }

        override val layoutResourceId: Int = R.layout.fragment_shift_implants_contacts
        override val presenter: ShiftImplantsSecondPageFragmentPresenter by injector.instance()

        /**
         * The provider gives ContactButtonPresenter this fragment as its view, plus one injected
         * dependency; the casts to ContactButtonPresenter below hold only while this binding stays
         * as it is.
         */
        override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
            bind<ShiftImplantsSecondPageFragmentPresenter>() with provider {
                ContactButtonPresenter(this@ShiftImplantsSecondPageFragment, instance())
            }
        }

        /**
         * Order matters: the request is loaded before the fields are filled from it, and listeners
         * are attached last, so filling the fields programmatically fires no text watcher or
         * checked-change callback.
         */
        private fun init() {
            initData()
            initView()
            initListeners()
        }

        private fun initData() {
            val fragmentBundle = requireArguments()
            shiftImplantsRequest = fragmentBundle.getParcelable<ShiftImplantsRequest>(KEY_SHIFT_IMPLANTS_REQUEST)!!
        }

        private fun initView() {
            shiftImplantsListener?.showStepper()
            shiftImplantsListener?.editStepper("SECOND")
            printDataFromRequestObject()
        }

        @SuppressLint("SetTextI18n")
        private fun printDataFromRequestObject()
        {
            // With no stored reference, the field shows the user's name and surname; a missing
            // name part is left out.
            shiftImplantsRequest.reference?.let {
                view!!.findViewById<EditText>(ViewIdentifiers.txt_data_reference).setText(shiftImplantsRequest.reference)
            } ?: view!!
                .findViewById<EditText>(ViewIdentifiers.txt_data_reference).setText(
                    "${shiftImplantsListener?.user?.data?.contactData?.nome.orEmpty()} ${shiftImplantsListener?.user?.data?.contactData?.cognome.orEmpty()}".trim()
                )

            // An empty string counts as missing here, unlike reference above: a stored ""
            // reference stays blank, but a stored "" phone falls back to the user's number.
            if(shiftImplantsRequest.cellulareTecnico?.isNotEmpty() == true) {
                view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone_reference).setText(shiftImplantsRequest.cellulareTecnico)
            } else {
                view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone_reference).setText(
                shiftImplantsListener?.user?.data?.contactData?.cellulare)
            }

            // The switch, notes and checkbox keep their layout defaults when the request holds
            // null for them.
            shiftImplantsRequest.switchCustomerPresence?.let {
                view!!.findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence).isChecked = it
            }

            shiftImplantsRequest.notes?.let {
                view!!.findViewById<EditText>(ViewIdentifiers.txt_data_note).setText(shiftImplantsRequest.notes)
            }

            shiftImplantsRequest.cbAcknowledgement?.let {
                view!!.findViewById<CheckBox>(ViewIdentifiers.cb).isChecked = it
            }

            (presenter as ContactButtonPresenter).disableOrEnableButton(view!!.findViewById<EditText>(ViewIdentifiers.txt_data_reference).text.toString(), view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone_reference).text.toString(), view!!.findViewById<CheckBox>(ViewIdentifiers.cb).isChecked, view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead))
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            init()
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The cast throws ClassCastException if the host activity does not implement
            // ShiftImplantsListener.
            shiftImplantsListener = activity as ShiftImplantsListener
        }

        private fun initListeners() {
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_reference).addTextChangedListener(SecondPageTelephoneTextWatcher(this))
            view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone_reference).addTextChangedListener(SecondPageReferenceTextWatcher(this))
            // Case 9 makes the dispatcher call back into onAcknowledgementChanged, which
            // recomputes the button state from the new checked value.
            view!!.findViewById<CheckBox>(ViewIdentifiers.cb).setOnCheckedChangeListener(CheckedChangeDispatcher(this, 9))
            view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead).setOnClickListener(ShiftImplantsSecondPageClickListener(this, 0))
            view!!.findViewById<TextView>(ViewIdentifiers.save).setOnClickListener(ShiftImplantsSecondPageClickListener(this, 1))
        }

        // Invoked by the acknowledgement checkbox listener
        fun onAcknowledgementChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            (presenter as ContactButtonPresenter).disableOrEnableButton(view!!.findViewById<EditText>(ViewIdentifiers.txt_data_reference).text.toString(), view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone_reference).text.toString(), isChecked, view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead))
        }

        /**
         * The button state depends on the current reference text, phone text and checkbox, all
         * read directly from the views.
         */
        fun onGoAheadClick(view: View) {
            // A draft stays a draft; any other status, null included, becomes "Inizializzata". For
            // example, "Bozza" stays "Bozza", and null becomes "Inizializzata".
            if (shiftImplantsRequest.status != "Bozza")
            {
                shiftImplantsRequest.status = "Inizializzata"
            }
            startAlgorithm("goAheadSecondStep")
        }

        /**
         * Saving always marks the request as a draft, whatever its earlier status was.
         */
        fun onSaveClick(view: View) {
            shiftImplantsRequest.status = "Bozza"
            startAlgorithm("save")
        }

        private fun saveRequestState() {
            // Every field is overwritten with what is on screen, so a cleared reference is stored
            // as "" rather than null, and the next time the page is filled it no longer falls back
            // to the user's name.
            shiftImplantsRequest.reference = view!!.findViewById<EditText>(ViewIdentifiers.txt_data_reference).text.toString()
            shiftImplantsRequest.cellulareTecnico = view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone_reference).text.toString()
            shiftImplantsRequest.switchCustomerPresence = view!!.findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence).isChecked
            shiftImplantsRequest.notes = view!!.findViewById<EditText>(ViewIdentifiers.txt_data_note).text.toString()
            shiftImplantsRequest.cbAcknowledgement = view!!.findViewById<CheckBox>(ViewIdentifiers.cb).isChecked
        }

        private fun startAlgorithm(buttonType: String) {
            // The request is copied from the views first, so the listener receives the current
            // values, together with the status set by the click handler.
            saveRequestState()
            shiftImplantsListener?.startAlgorithm(buttonType, shiftImplantsRequest)
        }
    }
