/*
 * Shows the third power-increase page as a list with the user's email and a request-preview row,
 * plus send and save actions. Tapping a row asks the PdfUrlPresenter bound in fragmentModule for
 * the draft's PDF URL, and the presenter answers through openPDF or showErrorPDFResponse. Loading,
 * menu, stepper and the final send or save go through the host activity as PowerIncreaseListener.
 * The companion click handlers adjust the request's status before the host receives it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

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
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PdfUrlPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreaseThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.PowerIncreaseThirdPageView

class PowerIncreaseThirdPageFragment : BaseFragment<PowerIncreaseThirdPageFragmentPresenter, PowerIncreaseThirdPageView>(),
    PowerIncreaseThirdPageView,  SimpleListTextListener {
    /**
     * When the PDF request fails, the host shows an error and returns to the draft list.
     */
    override fun showErrorPDFResponse() {
        powerIncreaseListener?.showErrorAndGoToDraftList()
    }

    /**
     * Within this class, only this method enables the send button and applies the button_selector
     * background.
     */
    override fun openPDF(pdfUrl: String) {

        view!!.findViewById<AppCompatButton>(R.id.send_button).isEnabled = true
        view!!.findViewById<AppCompatButton>(R.id.send_button).setBackground(ContextCompat.getDrawable(ctx, R.drawable.button_selector))

        // Tries a viewer for the application/pdf type first; if starting it throws, the catch
        // retries with a plain view intent on the same URI and no type.
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(pdfUrl),
                "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent)
        }catch (e: Exception){
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
        }
    }

    /**
     * Resolved lazily from the injector using the fragmentModule binding, so it is a
     * PdfUrlPresenter with this fragment as its view.
     */
    override val presenter: PowerIncreaseThirdPageFragmentPresenter by injector.instance()
    override val layoutResourceId: Int
        get() = R.layout.fragment_power_increase_page3
    private lateinit var powerIncreaseRequest: PowerIncreaseRequest
    private var powerIncreaseListener: PowerIncreaseListener? = null
    private lateinit var simpleRecyclerViewAdapter : SimpleRecyclerViewAdapter

    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<PowerIncreaseThirdPageFragmentPresenter>() with provider {
            PdfUrlPresenter(
                this@PowerIncreaseThirdPageFragment,
                instance(), instance()
            )
        }
    }

    override fun showLoading() {
        powerIncreaseListener?.showLoading()
    }

    override fun hideLoading() {
        powerIncreaseListener?.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host activity implements PowerIncreaseListener.
        powerIncreaseListener = activity as PowerIncreaseListener
    }

    /**
     * initData must run first: it sets the request and creates the adapter that the listeners and
     * initRecyclerView rely on.
     */
    private fun init(){
        initData()
        initListeners()
        initView()
    }

    private fun initData(){
        receiveWidgetParameters()
        simpleRecyclerViewAdapter =  SimpleRecyclerViewAdapter(ctx, this)
    }
    private fun receiveWidgetParameters(){
        // Throws if the arguments lack the request under this key; the click and list handlers
        // need this lateinit field.
        powerIncreaseRequest = requireArguments().getParcelable(KEY_POWER_INCREASE_REQUEST)!!
    }   private fun initListeners(){
        view!!.findViewById<AppCompatButton>(R.id.send_button).setOnClickListener { onSendButtonClick(this, it) }
        view!!.findViewById<TextView>(R.id.save).setOnClickListener { onSaveButtonClick(this, it) }

    }
    private fun initView(){
        powerIncreaseListener?.changeMenu()
        powerIncreaseListener?.showStepper()
        powerIncreaseListener?.editStepper("THIRD")
        initRecyclerView()
    }

    private fun initRecyclerView(){
        // Row 0 is the email header and row 1 the preview. If the listener, user or email is null,
        // Kotlin concatenation puts the word null after the label.
        val emailHeaderListItem = SimpleListItemView(null, "email:\n"+powerIncreaseListener?.user?.data?.contactData?.email , null)
        simpleRecyclerViewAdapter.add(emailHeaderListItem)
        var anteprimaRichiesta = SimpleListItemView(
            R.drawable.ic_pdf,
            "ANTEPRIMA RICHIESTA",
            null,
            true
        )
        simpleRecyclerViewAdapter.add(anteprimaRichiesta)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.VERTICAL, false)
        val horizontalDecoration = DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL)
        val horizontalDivider =
            ContextCompat.getDrawable(
                ctx,
                R.drawable.horizontal_divider
            )
        horizontalDecoration.setDrawable(horizontalDivider!!)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(horizontalDecoration)
    }

    /**
     * buttonType = "send" or "save"
     */

    private fun startAlgorithm(buttonType: String){
        // The host receives the button kind together with the request whose status the click
        // handler has just set.
        powerIncreaseListener?.startAlgorithm(buttonType, powerIncreaseRequest)
    }

    /**
     * Any row tap, the email header included, fetches the URL for the draft ID, or an empty string
     * when it is null. user!! throws if the listener or user is null.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        (this.presenter as PdfUrlPresenter).getPDFUrl(powerIncreaseListener?.user!!, powerIncreaseRequest.draftID?:"")
    }

    companion object {

        /**
         * Same string the shown page factories write, so their bundles are read here.
         */
        private const val KEY_POWER_INCREASE_REQUEST = "KEY_POWER_INCREASE_REQUEST"

        @JvmStatic
        fun onSendButtonClick(thirdPageFragment: PowerIncreaseThirdPageFragment, view: View) {
            // A request already marked "Bozza" keeps that status when sent; any other status
            // becomes "Inizializzata".
            if (thirdPageFragment.powerIncreaseRequest.status != "Bozza")
                thirdPageFragment.powerIncreaseRequest.status = "Inizializzata"
            thirdPageFragment.startAlgorithm("send")
        }

        @JvmStatic
        fun onSaveButtonClick(thirdPageFragment: PowerIncreaseThirdPageFragment, view: View) {
            // Saving always sets "Bozza", so a later send leaves that status unchanged.
            thirdPageFragment.powerIncreaseRequest.status = "Bozza"
            thirdPageFragment.startAlgorithm("save")
        }

    }
}
