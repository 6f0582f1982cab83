/*
 * Screen where the user types a POD code, which is checked locally with FiscalDataValidator and
 * then sent to the presenter for validation. The Kodein module binds the presenter to a
 * PodValidationPresenter that gets this fragment as its view, so results come back through the
 * PodValidationView overrides below. onViewCreated starts the presenter, attaches the input
 * listeners and focuses the field. While a request runs, the verify button is gone, the progress
 * bar shows and orientation is locked; onPODValidated, showError and showGenericError each hide
 * the bar and unlock orientation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.model.User
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeWelcomeValidatePresenter
import com.lorrivia.mobile.edistribuzione.presenter.home.PodValidationPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FiscalDataValidator
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.PodValidationView
import java.util.Locale

class HomeWelcomeValidateFragment :
    BaseFragment<HomeWelcomeValidatePresenter, PodValidationView>(),
    PodValidationView {

    companion object {}

    override val presenter: HomeWelcomeValidatePresenter by instance()
    override val layoutResourceId = R.layout.fragment_home_welcome_validate
    override val fragmentModule = Kodein.Module {
        // A provider binding builds a fresh PodValidationPresenter on each lookup; its three other
        // constructor arguments are resolved from the Kodein container.
        bind<HomeWelcomeValidatePresenter>() with provider {
            PodValidationPresenter(
                this@HomeWelcomeValidateFragment,
                instance(),
                instance(),
                instance()
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showTitleAndDescription(user: User) {
        // With a POD on record the text asks for the code and the services container is shown;
        // without one the text says no POD is linked and the container is removed from layout with
        // GONE.
        if (user.hasPOD) {
            view!!.findViewById<TextView>(ViewIdentifiers.title).text =
                "Prima di cominciare"
            view!!.findViewById<TextView>(ViewIdentifiers.description).text =
                "Inserisci qui il codice POD che trovi sulla bolletta: in questo modo potrai utilizzare tutti i servizi che Energia Esempio ti ha riservato."
            view!!.findViewById<LinearLayout>(ViewIdentifiers.container_services_all).visibility =
                View.VISIBLE
        } else {
            view!!.findViewById<TextView>(ViewIdentifiers.title).text =
                "Nessun POD in anagrafica "
            view!!.findViewById<TextView>(ViewIdentifiers.description).text =
                "Nei nostri sistemi non risulta nessun POD collegato alla tua anagrafica. Se hai bisogno di maggiori informazioni contatta il Numero Verde 800 000 000."
            view!!.findViewById<LinearLayout>(ViewIdentifiers.container_services_all).visibility =
                View.GONE
        }
    }

    /**
     * Every step uses view!!, so init must run only once the view exists, which is why it is
     * called from onViewCreated.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }


    private fun initData() {
        presenter.onViewStartReady()
    }

    private fun initListeners() {
        view!!.findViewById<EditText>(ViewIdentifiers.et_pod).addTextChangedListener(
            PodInputWatcher(
                this@HomeWelcomeValidateFragment
            )
        )
        view!!.findViewById<EditText>(ViewIdentifiers.et_pod)
            .setOnEditorActionListener { _, actionId, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(this@HomeWelcomeValidateFragment)
                }
                false
            }
        view!!.findViewById<Button>(ViewIdentifiers.btn_verifica).setOnClickListener {
            // The text is uppercased with Locale.ROOT, so "abc" becomes "ABC" whatever the device
            // locale, and the same uppercased text is what validatePOD receives below.
            if (!FiscalDataValidator.isPodOk(
                    view!!.findViewById<EditText>(ViewIdentifiers.et_pod)
                        .text.toString().toUpperCase(Locale.ROOT)
                )
            ) {
                showPopupErrorPodInserted()
            } else {
                // Orientation stays locked until onPODValidated, showError or showGenericError
                // unlocks it.
                ScreenOrientation.lockOrientation(this@HomeWelcomeValidateFragment, true)
                view!!.findViewById<Button>(ViewIdentifiers.btn_verifica).visibility =
                    View.GONE
                view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility =
                    View.VISIBLE
                presenter.validatePOD(
                    view!!.findViewById<EditText>(ViewIdentifiers.et_pod).text.toString()
                        .toUpperCase(Locale.ROOT)
                )
            }
        }
    }

    private fun initView() {
        requestFocus()
    }

    override fun onPODValidated() {
        // INVISIBLE hides the bar but keeps its space. The host activity must implement
        // MainActivityView or the cast throws ClassCastException.
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility =
            View.INVISIBLE
        (requireActivity() as MainActivityView).requestOpenValidatedTop()
        ScreenOrientation.lockOrientation(this@HomeWelcomeValidateFragment, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun requestFocus() {
        view!!.findViewById<EditText>(ViewIdentifiers.et_pod).requestFocus()
    }

    override fun showError(message: String) {
        super.showError(message)
        // The verify button is still GONE from when the request started; the current field text is
        // passed back to presenter.onPODInputChanged before orientation is unlocked.
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.INVISIBLE
        presenter.onPODInputChanged(view!!.findViewById<EditText>(ViewIdentifiers.et_pod).text.toString())
        ScreenOrientation.lockOrientation(this@HomeWelcomeValidateFragment, false)
    }

    override fun showGenericError() {
        super.showGenericError()
        // Same recovery as showError, after the base class's generic error handling.
        view!!.findViewById<ProgressBar>(ViewIdentifiers.pb_loading).visibility = View.INVISIBLE
        presenter.onPODInputChanged(view!!.findViewById<EditText>(ViewIdentifiers.et_pod).text.toString())
        ScreenOrientation.lockOrientation(this@HomeWelcomeValidateFragment, false)
    }

    override fun showPODConfirmAvailable(available: Boolean) {
        // GONE rather than INVISIBLE, so the button frees its layout space when no confirmation is
        // available.
        view!!.findViewById<Button>(ViewIdentifiers.btn_verifica).visibility =
            if (available) View.VISIBLE else View.GONE
    }

    override fun showPopupErrorPodInserted() {
        // Shown from the verify click when the uppercased input fails FiscalDataValidator.isPodOk,
        // before any request starts or orientation is locked.
        PopupDialogUtils.showPopup(
            ctx, false,
            getString(R.string.title_attention),
            getString(R.string.wrong_regex_pod),
            getString(R.string.ok),
            null, null, true
        )
    }

}
