/*
 * Lists saved quote simulation drafts and passes the user's actions on them to the hosting
 * activity. When the view is created, init reads the draft list from the fragment arguments, tells
 * the activity to change its menu and hide its stepper, then copies the drafts into the adapter
 * and attaches it. A new simulation may start only while there are fewer than five drafts. Tapping
 * a draft either asks the user to confirm its deletion or opens its detail by draftID.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorDraftsFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.quote_simulator.QuoteSimulatorDraftsFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.QuoteSimulatorDraftAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.QuoteSimulatorDraftListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ErrorHintView

class QuoteSimulatorDraftsFragment  : BaseFragment<QuoteSimulatorDraftsFragmentPresenter, ErrorHintView>(), ErrorHintView, QuoteSimulatorDraftListener  {

    companion object{
        const val KEY_DRAFT_LIST = "KEY_DRAFT_LIST"
    }
    /**
     * Assigned in initData. Reading it earlier throws UninitializedPropertyAccessException, which
     * is why initData must run before initView.
     */
    private lateinit var quoteSimulatorDraftsRecyclerViewAdapter : QuoteSimulatorDraftAdapter
    override val presenter : QuoteSimulatorDraftsFragmentPresenter by instance()
    override val layoutResourceId = R.layout.frag_quote_simulator_home
    override val fragmentModule = Kodein.Module {
        bind<QuoteSimulatorDraftsFragmentPresenter>() with provider { QuoteSimulatorDraftsFragmentPresenterImpl(this@QuoteSimulatorDraftsFragment, instance()) }
    }

    @JvmField var quoteSimulatorListener : QuoteSimulatorListener? = null

    /**
     * Holds an empty placeholder until initData replaces it with the list from the arguments. The
     * limit check in the click handler counts this list.
     */
    private var draftList = ArrayList<QuoteSimulatorDraftItemView>()

    private fun init(){
        // Order matters: initData creates the adapter and loads draftList, and initView then fills
        // that adapter from that list.
        initData()
        initView()
        initListeners()
    }

    private fun initData(){
        quoteSimulatorDraftsRecyclerViewAdapter = QuoteSimulatorDraftAdapter(ctx, this)
        // The arguments must contain a parcelable list under KEY_DRAFT_LIST. If they do not,
        // requireArguments() or the !! throws.
        draftList = requireArguments().getParcelableArrayList(KEY_DRAFT_LIST)!!
    }

    private fun initListeners(){
        view!!.findViewById<AppCompatButton>(R.id.new_simulation).setOnClickListener {
            // At most 5 simulations per day
            if(draftList.size < 5) {
                quoteSimulatorListener?.onNewSimulationButtonPress()
            } else {
                PopupDialogUtils.showPopup(
                        context = ctx,
                        title = getString(R.string.title_attention),
                        msg = "Raggiunto il numero massimo di simulazioni previste nell\u2019arco della giornata.",
                        acceptText = getString(R.string.ok),
                        showAccept = true
                )
            }
        }
    }

    private fun initRecyclerView(){
        draftList.forEach {
            // Each draft is copied into a new item that carries only draftID, date, pod and state
            // before it is added to the adapter.
            quoteSimulatorDraftsRecyclerViewAdapter.add(QuoteSimulatorDraftItemView(it.draftID, it.date, it.pod, it.state))
        }
        // The adapter is attached only after all drafts have been added.
        view!!.findViewById<RecyclerView>(R.id.quote_simulator_rv).adapter = quoteSimulatorDraftsRecyclerViewAdapter
    }

    private fun initView(){
        quoteSimulatorListener?.changeMenu()
        quoteSimulatorListener?.hideStepper()
        initRecyclerView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        quoteSimulatorListener = activity as QuoteSimulatorListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onQuoteSimulatorDraftClick(draftItem: QuoteSimulatorDraftItemView, action: String) {
        // Only the exact string "delete" leads to the confirmation popup. Any other action value
        // opens the draft's detail.
        if (action == "delete") {
            PopupDialogUtils.showPopup(
                    context = ctx,
                    title = getString(R.string.delete_simulation),
                    msg = "Stai per eliminare definitivamente la simulazione di preventivo, vuoi continuare?",
                    acceptText = getString(R.string.delete),
                    negativeText = getString(R.string.annulla),
                    showNegative = true,
                    showAccept = true,
                    acceptedListener = DraftDeleteConfirmListener(this, draftItem)
            )
        } else
            quoteSimulatorListener?.onShowDetailClick(draftItem.draftID)
    }

}
