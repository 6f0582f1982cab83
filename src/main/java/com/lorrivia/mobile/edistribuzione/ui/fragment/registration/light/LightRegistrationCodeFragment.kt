/*
 * Runs the confirmation-code step of a light registration. The fragment shows a code field and a
 * confirm button, passes the typed code to a RegisterLightPresenter, and reacts to its callbacks.
 * While a code is being checked, the screen orientation is locked and a progress bar replaces the
 * button. Every outcome callback (success, invalid code, error, generic error) unlocks the
 * orientation again. On success the confirmed user goes to the hosting activity. The lead id and
 * phone arrive as fragment arguments set by newInstance.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light

import android.os.Bundle
import android.view.View
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.registration.LightRegistrationCodePresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.RegisterLightPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.CodeConfirmationListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_registration_code.*
import app.model.User
import app.view2.LeadRegistrationView

class LightRegistrationCodeFragment : BaseFragment<LightRegistrationCodePresenter, LeadRegistrationView>(), LeadRegistrationView {

  override val layoutResourceId: Int = R.layout.fragment_registration_code

  override val presenter: LightRegistrationCodePresenter by injector.instance()

  override val fragmentModule: Kodein.Module = Kodein.Module {
    bind<LightRegistrationCodePresenter>() with provider {
      // The presenter gets this fragment as its view plus three injected dependencies. The cast in
      // confirmCode relies on this binding producing a RegisterLightPresenter.
      RegisterLightPresenter(this@LightRegistrationCodeFragment, instance(), instance(), instance())
    }
  }

  override fun onRegisterLight(confirmedUser: User) {
    (requireActivity() as CodeConfirmationListener).onCodeConfirmed(confirmedUser)
    ScreenOrientation.lockOrientation(this, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    init()
  }

  override fun showCodeInvalid(code: String) {
    btn_confirm.visibility = View.VISIBLE
    btn_confirm.isEnabled = true
    pb_loading.visibility = View.GONE
    showError("Il codice inserito non \u00e8 corretto, ti preghiamo di riprovare.")
    ScreenOrientation.lockOrientation(this, false)
  }

  override fun showError(message: String) {
    btn_confirm.visibility = View.VISIBLE
    btn_confirm.isEnabled = true
    pb_loading.visibility = View.GONE
    super.showError(message)
    ScreenOrientation.lockOrientation(this, false)
  }

  override fun showGenericError() {
    btn_confirm.visibility = View.VISIBLE
    btn_confirm.isEnabled = true
    pb_loading.visibility = View.GONE
    super.showGenericError()
    ScreenOrientation.lockOrientation(this, false)
  }

  private fun confirmCode(code: String) {
    // The orientation is locked before the request starts, so a rotation cannot recreate the
    // fragment while the check is still pending.
    ScreenOrientation.lockOrientation(this, true)
    btn_confirm.visibility = View.GONE
    pb_loading.visibility = View.VISIBLE
    (presenter as RegisterLightPresenter).onCodeInput(code)
  }

  private fun init() {
    initListeners()
    initData()
  }

  private fun initData() {
    // The button starts invisible and disabled. In this class, only the error callbacks make it
    // visible and enabled again. The other object that receives this fragment is
    // LightRegistrationCodeWatcher.
    btn_confirm.visibility = View.INVISIBLE
    btn_confirm.isEnabled = false
    pb_loading.visibility = View.GONE
  }

  private fun initListeners() {
    btn_confirm.setOnClickListener { confirmCode(et_code.text.toString()) }
    et_code.addTextChangedListener(LightRegistrationCodeWatcher(this))
  }

  /**
   * If the arguments bundle or the key is missing, this throws a plain Exception instead of
   * returning null. The getter only works for fragments built through newInstance.
   */
  override fun getLeadIdParam(): String = arguments?.getString(KEY_LEAD_ID) ?: throw Exception("The token can't be null.")

  override fun getPhoneParam(): String = arguments?.getString(KEY_PHONE) ?: throw Exception("The phone can't be null.")

  companion object {
        fun newInstance(leadId: String, phone: String): LightRegistrationCodeFragment {
            val fragment = LightRegistrationCodeFragment()
            val args = Bundle()

            // These literals must match the KEY_LEAD_ID and KEY_PHONE constants that the getters
            // read. Changing one side alone makes the lookup fail.
            args.putString("KEY_LEAD_ID", leadId)
            args.putString("KEY_PHONE", phone)
            fragment.arguments = args
            return fragment
        }

    const val KEY_LEAD_ID = "KEY_LEAD_ID"
    const val KEY_PHONE = "KEY_PHONE"
  }
}
