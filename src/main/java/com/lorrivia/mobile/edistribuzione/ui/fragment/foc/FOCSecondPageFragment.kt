/*
 * Runs the second step of the flow. POD and practice code come from the fragment arguments, and
 * the email field is seeded by the presenter with the host's user email. The checkbox and edits to
 * the email field both ask the presenter to decide whether the send button is enabled. Pressing
 * send passes the three current field values to the host activity through FOCListener. onAttach
 * must store that listener before onViewCreated runs init(), because every later step reads it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import app.view2.BaseFeedbackView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.foc.FocEmailPresenter
import com.lorrivia.mobile.edistribuzione.presenter.foc.FOCSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FOCSecondPageFragment : BaseFragment<FOCSecondPageFragmentPresenter, BaseFeedbackView>(), BaseFeedbackView {

    companion object {
        internal const val KEY_POD = "KEY_POD"
        internal const val KEY_PRACTICE_CODE = "KEY_PRACTICE_CODE"
    }

    override val layoutResourceId = R.layout.fragment_foc_2
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // Each resolution builds a FocEmailPresenter that has this fragment as its view and its
        // second dependency taken from the injector.
        bind<FOCSecondPageFragmentPresenter>() with provider { FocEmailPresenter(this@FOCSecondPageFragment, instance()) }
    }

    override val presenter: FOCSecondPageFragmentPresenter by injector.instance()
    private var focListener: FOCListener? = null

    /**
     * Listeners are attached before initView fills the fields.
     */
    private fun init() {
        initListeners()
        initView()
    }

    private fun initListeners() {
        requireView().findViewById<CheckBox>(ViewIdentifiers.checkBox)
            .setOnCheckedChangeListener { button, isChecked ->
                handleCheckChanged(button, isChecked)
            }
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_email)
            .addTextChangedListener(FOCSecondPageTextWatcher(this))
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.sendButton)
            .setOnClickListener { view -> handleSendClick(view) }
    }

    /**
     * Both parameters are ignored. The views are looked up again, so the presenter always sees the
     * checkbox, the current email text and the send button.
     */
    private fun handleCheckChanged(button: CompoundButton, isChecked: Boolean) {
        presenter.disableOrEnableButton(
            requireView().findViewById(ViewIdentifiers.checkBox),
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_email).text.toString(),
            requireView().findViewById(ViewIdentifiers.sendButton)
        )
    }

    /**
     * The text is read at click time, so any edits count. If no host listener is set, the click
     * does nothing.
     */
    fun handleSendClick(view: View) {
        focListener?.onSendButtonPress(
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString(),
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_practice_code).text.toString(),
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_email).text.toString()
        )
    }

    private fun initView() {
        focListener?.changeMenu()
        focListener?.changeToolbar(true)
        focListener?.showStepper()
        focListener?.editStepper("SECOND")
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod)
            .setText(requireArguments().getString(KEY_POD))
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_practice_code)
            .setText(requireArguments().getString(KEY_PRACTICE_CODE))
        // The host must return a non-null email. The !! throws if it or the listener is null.
        presenter.initEmailEditText(focListener?.getEmailFromFullUser()!!, requireView().findViewById(ViewIdentifiers.txt_data_email))
    }

    /**
     * This runs before onViewCreated, so focListener is set by the time init() reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement FOCListener
        focListener = activity as FOCListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
