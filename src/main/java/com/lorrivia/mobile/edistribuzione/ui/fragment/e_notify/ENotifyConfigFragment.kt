/*
 * Lists the available services and shows the user's email, SMS and Telegram contacts, and lets the
 * Telegram contact be saved. After the view is created, the list is wired and the presenter is
 * told the view is ready. The presenter then answers through the TelegramSubscriptionView
 * callbacks, which fill the list and fields, report errors or confirm a save. A save locks
 * orientation and disables the host's Fatto view; the saved and error callbacks undo both. The
 * host activity must implement ENotifyView, or every cast to it fails.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify

import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import app.response.ServiceENotifyResponse
import app.view2.TelegramSubscriptionView

import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.enotify.ENotifySavePresenter
import com.lorrivia.mobile.edistribuzione.presenter.enotify.TelegramSubscriptionPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyView
import com.lorrivia.mobile.edistribuzione.ui.adapter.ServicesAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider

import androidx.core.content.ContextCompat

class ENotifyConfigFragment : BaseFragment<ENotifySavePresenter, TelegramSubscriptionView>(), TelegramSubscriptionView {

    /**
     * The provider passes this fragment as the presenter's view, and each of the six instance()
     * arguments is resolved from the injector. allowSilentOverride = false stops this module from
     * silently replacing an existing binding.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        bind<ENotifySavePresenter>() with provider {
            TelegramSubscriptionPresenter(
                this@ENotifyConfigFragment,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            )
        }
    }
    override val presenter: ENotifySavePresenter by injector.instance()

    override val layoutResourceId = R.layout.fragment_enotify_config

    private val servicesListAdapter = ServicesAdapter(true, onItemClick = ServiceItemClickHandler(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * initView must run before initData, because the presenter may call initRecyclerView, which
     * fills the adapter and the fields.
     */
    private fun init() {
        initView()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(ViewIdentifiers.rv_list).apply {
            adapter = servicesListAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            // The !! throws if the separator drawable cannot be loaded.
            divider.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.separator_list)!!)
            addItemDecoration(divider)
        }
    }

    /**
     * Rebuilds the whole list from the response, turning each service into a VERIFICA_INTERRUZIONI
     * item. A missing name shows as "-". A missing ID is looked up as "-" for the icon but stored
     * as null on the item. For example, serviceId "TS001" gets ic_sit_passiva, while a null ID
     * gets ic_sit_attiva.
     */
    override fun initRecyclerView(user: User, services: List<ServiceENotifyResponse>) {
        val tmpList: MutableList<ServicesListItemView> = arrayListOf()
        services.forEach {
            tmpList.add(
                ServicesListItemView(
                    it.serviceName ?: "-",
                    ServiceType.VERIFICA_INTERRUZIONI,
                    getIconByServiceID(it.serviceId ?: "-"),
                    it.serviceId
                )
            )
        }
        servicesListAdapter.replace(tmpList)

        requireView().findViewById<EditText>(ViewIdentifiers.et_email).setText(user.email)
        // A missing SMS or Telegram contact leaves the field empty. The Fatto view is enabled once
        // the data is shown.
        requireView().findViewById<EditText>(ViewIdentifiers.et_sms).setText(user.data.contactData?.cellulare ?: "")
        requireView().findViewById<EditText>(ViewIdentifiers.et_telegram).setText(user.data.contactData?.contattoTelegram ?: "")
        (requireActivity() as ENotifyView).enableFattoView(true)
    }

    /**
     * Shown when removing the Telegram contact is refused. The field is reset to the stored
     * contact, which discards the user's edit. The popup says the channel must first be disabled
     * on all services.
     */
    override fun showErrorTelegramRequiresCancelSubs(
        user: User,
        getSubs: GetSubscriptionsENotifyResponse
    ) {
        requireView().findViewById<EditText>(ViewIdentifiers.et_telegram).setText(user.data.contactData?.contattoTelegram ?: "")
        (requireActivity() as ENotifyView).enableFattoView(true)
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = "Non è possibile eliminare il contatto Telegram se il canale non è disattivato su tutti i servizi",
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
        // Passing false releases the lock that onSaveButtonSelected set with true.
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun hideLoading() {
        (requireActivity() as ENotifyView).hideLoading()
    }

    /**
     * After the base error handling, re-enables the Fatto view and releases the orientation lock,
     * so a failed save does not leave the screen blocked.
     */
    override fun showError(message: String) {
        super.showError(message)
        (requireActivity() as ENotifyView).enableFattoView(true)
        ScreenOrientation.lockOrientation(this, false)
    }

    override fun showErrorAndGoToHome() {
        (requireActivity() as ENotifyView).showErrorAndGoToHome()
    }

    override fun showLoading() {
        (requireActivity() as ENotifyView).showLoading()
    }

    /**
     * Fixes the orientation and disables the Fatto view before the request starts.
     * showTelegramSaved, showError and showErrorTelegramRequiresCancelSubs restore both. Only the
     * Telegram field's text is sent.
     */
    fun onSaveButtonSelected() {
        ScreenOrientation.lockOrientation(this, true)
        (requireActivity() as ENotifyView).enableFattoView(false)
        presenter.save(
            requireView().findViewById<EditText>(ViewIdentifiers.et_telegram).text.toString()
        )
    }

    /**
     * Any unknown ID, including the "-" placeholder, falls back to ic_sit_attiva, the same icon as
     * TP001.
     */
    private fun getIconByServiceID(serviceID: String): Int {
        return when (serviceID) {
            "TP001" -> R.drawable.ic_sit_attiva
            "TS001" -> R.drawable.ic_sit_passiva
            "LP001" -> R.drawable.ic_enel_beat
            else -> R.drawable.ic_sit_attiva
        }
    }

    /**
     * Writes back the Telegram contact from the returned user, then ends the save state.
     */
    override fun showTelegramSaved(user: User) {
        requireView().findViewById<EditText>(ViewIdentifiers.et_telegram).setText(user.data.contactData?.contattoTelegram ?: "")
        (requireActivity() as ENotifyView).enableFattoView(true)
        ScreenOrientation.lockOrientation(this, false)
    }

    companion object {
        /**
         * The arguments Bundle is empty, but setting it means the fragment's arguments are
         * non-null.
         */
        fun newInstance(): ENotifyConfigFragment {
            val fragment = ENotifyConfigFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
