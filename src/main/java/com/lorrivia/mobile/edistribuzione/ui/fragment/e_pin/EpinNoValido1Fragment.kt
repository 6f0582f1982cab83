/*
 * Runs the ePIN retry screen, where the user types a code, taps verify, and the presenter reports
 * the outcome back through nextScreen or showGenericError. Tapping verify hides the keyboard,
 * locks orientation, swaps the button for a progress bar and passes the typed text to
 * executeEpinVerification. Each of the two callbacks hides the progress bar and releases the
 * orientation lock, undoing that busy state. The presenter is an EpinPresenter built by the
 * fragment's own Kodein module.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import app.view2.NextScreenView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.epin.EPinVerificationPresenter
import com.lorrivia.mobile.edistribuzione.presenter.epin.EpinPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EpinView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class EpinNoValido1Fragment : BaseFragment<EPinVerificationPresenter, NextScreenView>(), NextScreenView {

    override val presenter : EPinVerificationPresenter by injector.instance()
    override val layoutResourceId: Int = R.layout.epin_no_valido_1

    override val fragmentModule = Kodein.Module{
        bind<EPinVerificationPresenter>() with provider {
            EpinPresenter(this@EpinNoValido1Fragment,instance(), instance(), instance())
        }
    }

    /**
     * Listeners are attached before the presenter is told the view is ready.
     */
    private fun init(){
        initListeners()
        initData()
    }

    private fun initData(){
        presenter.onViewStartReady()
    }

    private fun initListeners(){
        view!!.findViewById<EditText>(ViewIdentifiers.et_epin).addTextChangedListener(EpinNoValido1TextWatcher(this))
        view!!.findViewById<Button>(ViewIdentifiers.bt_verifica).setOnClickListener { onVerifyClick(this, it) }
    }

    /**
     * A step outside 0, 1, 2, 4 and 5, such as 3, matches no branch, so only the spinner is
     * removed and the verify button stays hidden. Calling toString on a null name or company
     * passes the text "null".
     */
    override fun nextScreen(nextStep: Int, name: String?, company: String?) {
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        ScreenOrientation.lockOrientation(this, false)
        // Steps 0-2 open the valid ePIN screen, 4 the retry screen and 5 the error screen
        when(nextStep){
            // Step 0 ignores the company argument and passes a fixed company label instead.
            0 -> (requireActivity() as EpinView).openEpinValido(0, name.toString(), "Example Utility")
            1 -> (requireActivity() as EpinView).openEpinValido(1, name.toString(), company.toString())
            2 -> (requireActivity() as EpinView).openEpinValido(2, name.toString(), company.toString())
            4 -> (requireActivity() as EpinView).openEpinNoValido1()
            5 -> (requireActivity() as EpinView).openEpinError1()
        }
    }

    companion object{

        fun onVerifyClick(it: EpinNoValido1Fragment, view: View) {
            KeyboardUtils.hideKeyboard(it)
            val string = it.view!!.findViewById<EditText>(ViewIdentifiers.et_epin).text.toString()
            // Orientation stays locked while the request runs, and both presenter callbacks unlock
            // it.
            ScreenOrientation.lockOrientation(it, true)
            it.view!!.findViewById<Button>(ViewIdentifiers.bt_verifica).visibility = View.GONE
            it.view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.VISIBLE
            it.presenter.executeEpinVerification(string)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun showGenericError() {
        super.showGenericError()
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.GONE
        // The verify button comes back only for codes of at least five characters. A
        // four-character entry leaves it hidden, and a five-character entry shows it again.
        if(view!!.findViewById<EditText>(ViewIdentifiers.et_epin).length() < 5){
            view!!.findViewById<Button>(ViewIdentifiers.bt_verifica).visibility = View.GONE
        }else{
            view!!.findViewById<Button>(ViewIdentifiers.bt_verifica).visibility = View.VISIBLE
        }
        ScreenOrientation.lockOrientation(this, false)
    }
}
