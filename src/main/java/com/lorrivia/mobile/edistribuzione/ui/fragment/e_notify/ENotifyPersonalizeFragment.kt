/*
 * Shows, for one notification service, whether the user is subscribed by email, SMS and Telegram,
 * with one switch per channel, and forwards each toggle to the presenter. When the view is
 * created, the screen is put into a busy state: switches disabled, progress bar shown, rotation
 * locked. It then asks the presenter for data, and the presenter answers through onViewStart or
 * onGetValues, which set the switches, store the subscription response and leave the busy state.
 * Each toggle re-enters the busy state and sends the channel, the service type, the new value and
 * the stored response to the presenter. The presenter's error callbacks restore a switch, leave
 * the busy state or go back. Switch listeners are attached only while the views are enabled, so a
 * switch set from code while busy does not call the presenter again.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.enotify.ENotifyValueChangePresenter
import com.lorrivia.mobile.edistribuzione.presenter.enotify.ENotifyPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import config.NotificationChannel
import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import contacts.ServiceSubscriptionsHelper
import app.view2.PersonalizationView

class ENotifyPersonalizeFragment: BaseFragment<ENotifyValueChangePresenter, PersonalizationView>(), PersonalizationView {

    override val layoutResourceId: Int = R.layout.fragment_enotify_personalize

    /**
     * Argument keys: KEY_PERSONALIZATION_NAME holds the label shown on screen, and
     * KEY_PERSONALIZATION_TYPE holds the service code used for the icon and for every presenter
     * call.
     */
    companion object {
        const val KEY_PERSONALIZATION_NAME = "KEY_PERSONALIZATION_NAME"
        const val KEY_PERSONALIZATION_TYPE = "KEY_PERSONALIZATION_TYPE"
    }

    /**
     * Assigned in initView; set to an empty string when the name argument is absent.
     */
    private lateinit var serviceName : String

    /**
     * Set in onAttach from the host activity; used to toggle the activity's done control and to
     * return home on fatal errors.
     */
    @JvmField
    var eNotifyConfigListener : ENotifyView? = null

    /**
     * Stays null until onGetValues runs; after that it holds the latest loaded response, which
     * each toggle passes to the presenter.
     */
    var subscriptionsENotifyResponse: GetSubscriptionsENotifyResponse? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The busy state is entered first, which also detaches the switch listeners before any
        // switch state is touched.
        enableViews(enable = false)
        eNotifyConfigListener?.enableFattoView(false)
        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = true)
        serviceName = arguments?.getString(KEY_PERSONALIZATION_NAME) ?: ""
        // Reading personalizationTypeParam here throws if the type argument is missing, so a
        // missing argument stops the screen before any data is requested.
        view!!.findViewById<ImageView>(R.id.img_program_1).setImageResource(getIconByServiceID(personalizationTypeParam))
        view!!.findViewById<TextView>(R.id.service_name).text = serviceName
    }

    /**
     * Read from the arguments again on every access, including every toggle and every onGetValues
     * call.
     */
    override fun getPersonalizationTypeParam(): String =
        arguments?.getString(KEY_PERSONALIZATION_TYPE)
            ?: throw Exception("The \'arguments\' value with key:KEY_PERSONALIZATION_TYPE is null.")

    // Drawable resource id of the icon shown for each service code
    private fun getIconByServiceID(serviceID: String): Int {
        // Service codes that are not listed fall back to the TP icon; for example, "XX9" shows
        // R.drawable.enotify_program_tp.
        return when (serviceID) {
            "TS001" -> R.drawable.enotify_program_ts
            "LP001" -> R.drawable.enotify_program_lp
            "TP001" -> R.drawable.enotify_program_tp
            else -> R.drawable.enotify_program_tp
        }
    }

    override val fragmentModule = Kodein.Module(allowSilentOverride = false){
        // With a provider binding, each lookup builds a new ENotifyPresenter wired to this
        // fragment as its view; the remaining dependencies come from the outer kodein.
        bind<ENotifyValueChangePresenter>() with provider {
            ENotifyPresenter(
                view = this@ENotifyPersonalizeFragment,
                persistence = kodein.instance(),
                getCurrentUserUseCase = kodein.instance(),
                saveCurrentUserUseCase = kodein.instance(),
                getSubscriptionsENotifyUseCase = kodein.instance(),
                upsertSubscriptionENotifyUseCase = kodein.instance(),
                deleteSubscriptionENotifyUseCase = kodein.instance(),
                updateUserDataUseCase = kodein.instance(),
                getUserDataUseCase = kodein.instance()
            )
        }

    }

    /**
     * Resolved on first access through the fragment's injector, so it is first used in initData,
     * after initView.
     */
    override val presenter: ENotifyValueChangePresenter by injector.instance()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException when the host activity does not implement
        // ENotifyView.
        eNotifyConfigListener = activity as ENotifyView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so view!! in the helpers refers to the view just
        // created.
        init()
    }

    /**
     * Moves the Telegram switch back to the state it had before the failed change, then leaves the
     * busy state.
     */
    override fun showTelegramError(text: String, initialState: Boolean) {
        super.showError(text)
        view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isChecked = initialState
        enableViews(enable = true)
        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = false)
    }

    override fun showError(message: String) {
        super.showError(message)
        enableViews(enable = true)
        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = false)
    }

    /**
     * Only hides the progress bar and unlocks rotation; the switches stay disabled because the
     * activity navigates home.
     */
    override fun showErrorAndGoBack() {
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = false)
        eNotifyConfigListener?.showErrorAndGoToHome()
    }

    override fun showErrorAndGoBackWithMessage(message: String) {
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        // The popup's accept listener receives this fragment; the switches stay disabled here as
        // well.
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_attention),
            msg = message,
            acceptText = getString(android.R.string.ok),
            acceptedListener = ENotifyPersonalizeAcceptListener(this),
            showAccept = true
        )

        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = false)
    }


    override fun onGetValues(user: User, getSubs: GetSubscriptionsENotifyResponse) {
        // A switch is checked when the helper returns a non-empty list for that channel and this
        // service type. This runs while the listeners are detached, so presenter.onValueChanged is
        // not triggered.
        view!!.findViewById<SwitchCompat>(R.id.switch_email).isChecked = !ServiceSubscriptionsHelper.getSubscriptions(getSubs,NotificationChannel.EMAIL,personalizationTypeParam).isEmpty()
        view!!.findViewById<SwitchCompat>(R.id.switch_sms).isChecked = !ServiceSubscriptionsHelper.getSubscriptions(getSubs,NotificationChannel.SMS,personalizationTypeParam).isEmpty()
        view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isChecked = !ServiceSubscriptionsHelper.getSubscriptions(getSubs,NotificationChannel.TELEGRAM,personalizationTypeParam).isEmpty()

        // Stored before the views are re-enabled, so the next toggle already sends the new
        // response.
        subscriptionsENotifyResponse = getSubs
        enableViews(enable = true)
        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = false)
    }

    override fun showErrorAndSetSwitchToPreviousState(eNotifyChannelType: NotificationChannel, initialState: Boolean) {
        super.showGenericError()
        // Matches on the channel's string value; any other value leaves all switches unchanged but
        // still leaves the busy state.
        when(eNotifyChannelType.channel){
            "EMAIL" -> {
                // The listener was detached when the toggle made the screen busy, so restoring
                // initialState does not send a new change.
                view!!.findViewById<SwitchCompat>(R.id.switch_email).isChecked = initialState
            }
            "SMS" -> {
                view!!.findViewById<SwitchCompat>(R.id.switch_sms).isChecked = initialState
            }
            "TELEGRAM" -> {
                view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isChecked = initialState
            }
        }
        enableViews(enable = true)
        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = false)
    }

    override fun showGenericError() {
        super.showGenericError()
        enableViews(enable = true)
        ScreenOrientation.lockOrientation(fragment = this, doNotRotate = false)
    }

    override fun onViewStart(user: User, getSubs: GetSubscriptionsENotifyResponse) {
        this.onGetValues(user, getSubs)
        // enableViews(true) inside onGetValues has already attached the listeners, so this call
        // attaches them a second time.
        setListeners(enable = true)
    }

    fun enableViews(enable: Boolean) {
        // The progress bar is shown exactly when the switches are disabled, so it also serves as
        // the busy indicator.
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = if(enable) View.GONE else View.VISIBLE

        view!!.findViewById<SwitchCompat>(R.id.switch_email).isEnabled = enable
        view!!.findViewById<SwitchCompat>(R.id.switch_sms).isEnabled = enable
        view!!.findViewById<SwitchCompat>(R.id.switch_telegram).isEnabled = enable
        // Attaching and detaching the listeners is tied to enabling, which keeps the switch state
        // and the presenter calls in step.
        setListeners(enable)
    }

    private fun setListeners(enable: Boolean) {
        if (enable) {
            // Each listener locks rotation and makes the screen busy before calling the presenter.
            // This detaches all three listeners, so no second change can be sent until the
            // presenter calls back.
            view!!.findViewById<SwitchCompat>(R.id.switch_email).setOnCheckedChangeListener { _, isChecked ->
                ScreenOrientation.lockOrientation(fragment = this, doNotRotate = true)
                enableViews(enable = false)
                presenter.onValueChanged(NotificationChannel.EMAIL, personalizationTypeParam, isChecked, subscriptionsENotifyResponse)
            }
            view!!.findViewById<SwitchCompat>(R.id.switch_sms).setOnCheckedChangeListener { _, isChecked ->
                ScreenOrientation.lockOrientation(fragment = this, doNotRotate = true)
                enableViews(enable = false)
                presenter.onValueChanged(NotificationChannel.SMS, personalizationTypeParam, isChecked, subscriptionsENotifyResponse)
            }
            view!!.findViewById<SwitchCompat>(R.id.switch_telegram).setOnCheckedChangeListener { _, isChecked ->
                ScreenOrientation.lockOrientation(fragment = this, doNotRotate = true)
                enableViews(enable = false)
                presenter.onValueChanged(NotificationChannel.TELEGRAM, personalizationTypeParam, isChecked, subscriptionsENotifyResponse)
            }
        } else {
            view!!.findViewById<SwitchCompat>(R.id.switch_email).setOnCheckedChangeListener(null)
            view!!.findViewById<SwitchCompat>(R.id.switch_sms).setOnCheckedChangeListener(null)
            view!!.findViewById<SwitchCompat>(R.id.switch_telegram).setOnCheckedChangeListener(null)
        }
    }

    private fun init() {
        // initView must run first: it makes the screen busy and reads the arguments before the
        // presenter can call back with data.
        initView()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

}
