/*
 * Shows the outage report contact form, filling it from fragment arguments and from a User, and
 * forwards each step of the report to the host activity. On view creation, init reads the name,
 * surname, POD and holder flag from the arguments, has the host change its menu, and signals the
 * presenter that the view is ready. It then attaches text watchers to the contact fields and a
 * confirmation popup to the confirm button. The NewReportView callbacks forward loading state and
 * the next question step to the host, which must implement OutageReportView.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.NewReportPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.NewReportPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.AccessLevel
import app.model.User
import app.response.StartOutageProcessResponseData
import app.view2.NewReportView

class NewReportFragment : BaseFragment<NewReportPresenter, NewReportView>(), NewReportView {

    private var reportInterruptionListener: OutageReportView? = null

    /**
     * When true, the fiscal code label and field are hidden in showUserInfo.
     */
    var isHolder = false
    /**
     * These stay empty until initData copies them from the arguments.
     */
    private var name: String = ""
    private var surname: String = ""
    private var pod: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // OutageReportView.
        reportInterruptionListener = activity as OutageReportView
    }

    /**
     * A provider binding builds a new NewReportPresenterImpl on each resolution, passing this
     * fragment as its view plus three dependencies resolved from the container.
     */
    override val fragmentModule = Kodein.Module {
        bind<NewReportPresenter>() with provider {
            NewReportPresenterImpl(
                    this@NewReportFragment,
                    instance(),
                    instance(),
                    instance()
            )
        }
    }

    override val layoutResourceId = R.layout.fragment_new_report

    override val presenter: NewReportPresenter by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun initData() {
        // requireArguments throws if no bundle was set; a missing string key becomes an empty
        // string and a missing holder key becomes false.
        name = requireArguments().getString(KEY_NAME) ?: ""
        surname = requireArguments().getString(KEY_SURNAME) ?: ""
        pod = requireArguments().getString(KEY_POD) ?: ""
        isHolder = requireArguments().getBoolean(KEY_IS_HOLDER, false)
    }

    private fun initListeners() {
        requireView().findViewById<EditText>(R.id.txt_data_name)?.addTextChangedListener(NameTextWatcher(this))
        requireView().findViewById<EditText>(R.id.txt_data_surname)?.addTextChangedListener(SurnameTextWatcher(this))
        requireView().findViewById<EditText>(R.id.txt_data_phone)?.addTextChangedListener(PhoneTextWatcher(this))
        requireView().findViewById<EditText>(R.id.txt_data_fiscal_code)?.addTextChangedListener(FiscalCodeTextWatcher(this))

        // The popup text ends with the outage timer from AlertSettings followed by "minuti", so a
        // timer of 30 reads "... 30 minuti."; acceptance is handed to ReportConfirmListener.
        requireView().findViewById<AppCompatButton>(R.id.confirm_btn)?.setOnClickListener {
            PopupDialogUtils.showPopup(
                    ctx,
                    false,
                    getString(R.string.segnala_title),
                    "${getString(R.string.outage_confirmation_popup_desc)} ${AlertSettings.outagesTimerMinutes} minuti.",
                    getString(R.string.ok),
                    getString(R.string.annulla),
                    showAccept = true,
                    showNegative = true,
                    acceptedListener = ReportConfirmListener(this))
        }
    }

    private fun initView() {
        // The presenter is cast to NewReportPresenterImpl, so binding any other NewReportPresenter
        // implementation makes this cast throw.
        reportInterruptionListener?.changeMenu()
        (presenter as NewReportPresenterImpl).onViewStartReady()
    }

    /**
     * Arguments are read first so that name, surname, pod and isHolder are set before the
     * presenter is signalled and before any callback that reads them.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    override fun showLoading() {
        reportInterruptionListener?.showLoading()
    }

    override fun hideLoading() {
        reportInterruptionListener?.hideLoading()
    }

    override fun openQuestionsFragment(data: StartOutageProcessResponseData) {
        // An empty or null caseID is passed on as null, so the host never stores an empty case ID.
        if (data.caseID.isNullOrEmpty()) {
            reportInterruptionListener?.setNextOutageCaseID(null)
        } else {
            reportInterruptionListener?.setNextOutageCaseID(data.caseID)
        }
        // A null action or message becomes an empty string, and the second argument is always
        // empty. Empty options are dropped, so ["A", "", "B"] arrives as ["A", "B"].
        reportInterruptionListener?.openQuestionsFragment(data.action ?: "",
                "", data.textMessage ?: "",
                arrayListOf<String>().apply {
                    data.options.forEach {
                        if (it.isNotEmpty()) {
                            add(it)
                        }
                    }
                })
    }

    override fun showUserInfo(user: User) {
        // Only holders skip the fiscal code, so its label and field are toggled together.
        if (isHolder) {
            requireView().findViewById<TextView>(R.id.txt_title_fiscal_code)?.visibility = View.GONE
            requireView().findViewById<EditText>(R.id.txt_data_fiscal_code)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.txt_title_fiscal_code)?.visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.txt_data_fiscal_code)?.visibility = View.VISIBLE
        }

        // With LIGHT access, the name comes from the arguments and the phone from user.phone.
        // Otherwise the name, phone and fiscal code come from contactData, and each empty value
        // leaves its field unchanged.
        if (user.access == AccessLevel.LIGHT) {
            requireView().findViewById<EditText>(R.id.txt_data_name)?.setText(name)
            requireView().findViewById<EditText>(R.id.txt_data_surname)?.setText(surname)
            if (user.phone.isNotEmpty()) {
                requireView().findViewById<EditText>(R.id.txt_data_phone)?.setText(ContactValidator.getPhoneNumberWithoutPrefix(user.phone))
            }
        } else {
            if (!user.data.contactData?.nome.isNullOrEmpty()) requireView().findViewById<EditText>(R.id.txt_data_name)?.setText(user.data.contactData?.nome)
            if (!user.data.contactData?.cognome.isNullOrEmpty()) requireView().findViewById<EditText>(R.id.txt_data_surname)?.setText(user.data.contactData?.cognome)
            // The mobile number wins over the landline. When both are empty, the phone field keeps
            // whatever it held.
            when {
                !user.data.contactData?.cellulare.isNullOrEmpty() -> {
                    requireView().findViewById<EditText>(R.id.txt_data_phone)?.setText(ContactValidator.getPhoneNumberWithoutPrefix(user.data.contactData?.cellulare!!))
                }
                !user.data.contactData?.telefono.isNullOrEmpty() -> {
                    requireView().findViewById<EditText>(R.id.txt_data_phone)?.setText(ContactValidator.getPhoneNumberWithoutPrefix(user.data.contactData?.telefono!!))
                }
            }
            // The fiscal code is written only when its field is visible, which means non-holders.
            // Under LIGHT access it is never filled.
            if (requireView().findViewById<EditText>(R.id.txt_data_fiscal_code)?.visibility == View.VISIBLE) {
                requireView().findViewById<EditText>(R.id.txt_data_fiscal_code)?.setText(user.data.contactData?.codiceFiscale)
            }
        }

        // The POD always comes from the arguments, whatever the access level.
        requireView().findViewById<EditText>(R.id.txt_data_pod)?.setText(pod)
    }

    companion object {
        /**
         * Argument bundle keys read by initData.
         */
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_SURNAME = "KEY_SURNAME"
        private const val KEY_POD = "KEY_POD"
        private const val KEY_IS_HOLDER = "KEY_IS_HOLDER"
    }
}
