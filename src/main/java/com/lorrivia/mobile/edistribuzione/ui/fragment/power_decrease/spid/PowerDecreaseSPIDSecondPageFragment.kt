/*
 * Shows the second step of a power-decrease request that is signed through SPID. It reads a
 * PowerDecreaseSPIDRequest from the fragment arguments, lists its summary, and lets the user
 * either save it as a draft or sign and send it. The host activity must implement
 * PowerDecreaseSPIDListener: user data, the stepper, loading and the start of the algorithm all go
 * through it. A Kodein-bound presenter gets checkSPIDFlag calls and answers through the
 * SpidAlgorithmView methods here, such as openPDF or startAlgorithm.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.usecase.UserDataInteractor
import app.view2.SpidAlgorithmView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSpidPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import G.PdfUrlInteractor
import persistence.Persistence
import androidx.core.content.ContextCompat

class PowerDecreaseSPIDSecondPageFragment :
    BaseFragment<PowerDecreaseSPIDSecondPageFragmentPresenter, SpidAlgorithmView>(),
    SpidAlgorithmView,
    SimpleListTextListener {
    /**
     * Stays null until onAttach, so the safe calls below do nothing if they run before the
     * fragment is attached.
     */
    private var powerDecreaseSPIDListener: PowerDecreaseSPIDListener? = null
    /**
     * Set in initData; the click handlers and presenter callbacks read it, so they must not run
     * before onViewCreated.
     */
    private lateinit var powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    override val presenter by instance<PowerDecreaseSPIDSecondPageFragmentPresenter>()
    override val fragmentModule = Kodein.Module {
        // A provider binding builds a new presenter each time it is resolved, with this fragment
        // as its view.
        bind<PowerDecreaseSPIDSecondPageFragmentPresenter>() with provider {
            PowerDecreaseSpidPresenter(
                this@PowerDecreaseSPIDSecondPageFragment,
                instance<Persistence>(),
                instance<PdfUrlInteractor>(),
                instance<UserDataInteractor>()
            )
        }
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_power_decrease_spid_second_page

    @SuppressLint("SetTextI18n")
    private fun initRecyclerView() {
        // Rows are added in display order: POD, address, email, instructions, then the header row
        // with an icon; an address of null is shown as an empty string.
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "Codice POD:",
                StringBuilder("").append(powerDecreaseSPIDRequest.pod).toString()
            )
        )
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "Indirizzo:",
                StringBuilder("").append(powerDecreaseSPIDRequest.address ?: "").toString()
            )
        )
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                StringBuilder("email:\n")
                    .append(
                        (powerDecreaseSPIDListener?.getEmailFromFullUser())
                    ).toString(),
                null
            )
        )
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                null,
                "Per completare la procedura ti invitiamo a prendere visione della tua richiesta di Riduzione di potenza.\n\n* Prima di firmare, scarica e visualizza il PDF e verificane la correttezza."
            )
        )
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                R.drawable.ic_simple_content,
                "LA TUA RICHIESTA",
                null,
                true
            )
        )

        // Runs after the adapter is filled; the !! on the divider drawable throws if the resource
        // cannot be loaded.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = simpleRecyclerViewAdapter
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    ctx,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            R.drawable.simple_list_item_thin_divider
                        )!!
                    )
                }
            )
        }
    }

    /**
     * initData must run first, because the listeners and the view setup both use the request and
     * the adapter it creates.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // The caller must put the request under KEY_POWER_DECREASE_SPID_REQUEST; if it is missing,
        // the !! throws here.
        powerDecreaseSPIDRequest =
            requireArguments().getParcelable<PowerDecreaseSPIDRequest>(KEY_POWER_DECREASE_SPID_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this@PowerDecreaseSPIDSecondPageFragment)
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(R.id.sign_and_send_button).setOnClickListener { signAndSend(this, it) }
        requireView().findViewById<TextView>(R.id.save).setOnClickListener { save(this, it) }
    }

    private fun initView() {
        // Switches the activity's menu and stepper to the second step before the list is built.
        powerDecreaseSPIDListener?.changeMenu()
        powerDecreaseSPIDListener?.showStepper()
        powerDecreaseSPIDListener?.editStepper("SECOND")
        initRecyclerView()
    }

    override fun hideLoading() {
        powerDecreaseSPIDListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        powerDecreaseSPIDListener = activity as PowerDecreaseSPIDListener
    }

    /**
     * Ignores which item and position were clicked; any text click forwarded by the adapter runs
     * the same check.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        // A null draftID is sent as an empty string; getUser()!! throws if the listener or its
        // user is null.
        presenter.checkSPIDFlag(powerDecreaseSPIDListener?.getUser()!!, powerDecreaseSPIDRequest.draftID ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Called once the PDF URL is ready; the sign button is enabled only from this point.
     */
    override fun openPDF(pdfUrl: String) {
        requireView().findViewById<AppCompatButton>(R.id.sign_and_send_button).isEnabled = true
        requireView().findViewById<AppCompatButton>(R.id.sign_and_send_button).background = ContextCompat.getDrawable(ctx, R.drawable.button_enabled_background)

        var intent2: Intent?
        try {
            // The first attempt opens the URL with the MIME type application/pdf; if starting it
            // throws, for example when no app handles PDFs, a plain VIEW of the same URI is tried,
            // and that second start is not caught.
            intent2 = Intent(Intent.ACTION_VIEW)
            intent2.setDataAndType(
                Uri.parse(
                    pdfUrl
                ), "application/pdf"
            )
            // Grants the viewer read access to the URI, starts it in a new task and clears
            // activities above it.
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            startActivity(intent2)
        } catch (e: Exception) {
            intent2 = Intent(Intent.ACTION_VIEW).apply {
                setData(Uri.parse(pdfUrl))
            }; startActivity(intent2)
        }
    }

    override fun showErrorPDFResponse() {
        // On a PDF error the activity ends this step and returns to the draft list.
        powerDecreaseSPIDListener!!.showErrorAndGoToDraftList()
    }

    override fun showLoading() {
        powerDecreaseSPIDListener?.showLoading()
    }

    override fun showSPIDPopupError() {
        powerDecreaseSPIDListener?.showSPIDPopupError()
    }

    override fun startAlgorithm(buttonType: String) {
        // Passes the request with its current status, so the status set by save or signAndSend
        // decides what the activity sends.
        powerDecreaseSPIDListener?.startAlgorithm(buttonType, powerDecreaseSPIDRequest)
    }

    companion object {
        /**
         * Argument key under which the caller stores the request for initData.
         */
        const val KEY_POWER_DECREASE_SPID_REQUEST = "KEY_POWER_DECREASE_SPID_REQUEST"

        @JvmStatic
        fun signAndSend(fragment: PowerDecreaseSPIDSecondPageFragment, view: View) {
            // A request with status Bozza keeps it; any other status, including null, becomes
            // Inizializzata. The presenter is then asked to check SPID with a null draft ID,
            // unlike onTextClick, which passes the draftID.
            if (fragment.powerDecreaseSPIDRequest.status != "Bozza") fragment.powerDecreaseSPIDRequest.status = "Inizializzata"
            fragment.presenter.checkSPIDFlag(fragment.powerDecreaseSPIDListener?.getUser()!!, null)
        }

        @JvmStatic
        fun save(fragment: PowerDecreaseSPIDSecondPageFragment, view: View) {
            // Saving always marks the request as Bozza and starts the algorithm with the type save
            // directly, without the presenter's SPID check.
            fragment.powerDecreaseSPIDRequest.status = "Bozza"
            fragment.startAlgorithm("save")
        }
    }
}
