/*
 * Lets the user pick one of the phone numbers returned by the presenter and send it back during
 * full registration. Once the view exists, init wires up the list, the confirm button and the
 * loading state, then asks the presenter to load the numbers. The presenter answers through the
 * view callbacks here, which swap between the loading spinner, the list with its texts, error
 * popups and navigation calls on the hosting RegistrationView. Confirming locks the screen
 * orientation until one of those callbacks passes false back to ScreenOrientation.lockOrientation.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.PhoneDataView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.PhoneListItemView
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationExistCellPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationExistCellPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.RegistrationView
import com.lorrivia.mobile.edistribuzione.ui.adapter.PhoneListAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class FullRegistrationExistCellFragment : BaseFragment<FullRegistrationExistCellPresenter, PhoneDataView>(), PhoneDataView {

    override val layoutResourceId: Int = R.layout.fragment_full_existing_cell_registration
    override val presenter: FullRegistrationExistCellPresenter by instance()

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // The provider builds a new presenter each time the binding is resolved, passing this
        // fragment as its view and five further dependencies resolved from the container.
        bind<FullRegistrationExistCellPresenter>() with provider { FullRegistrationExistCellPresenterImpl(this@FullRegistrationExistCellFragment, instance(), instance(), instance(), instance(), instance()) }
    }

    /**
     * Created with the fragment itself, so which item is marked lives in the adapter and survives
     * as long as this fragment instance.
     */
    private val phoneListAdapter = PhoneListAdapter(PhoneItemSelectedAction(this))

    /**
     * Each getter looks the view up again on every access and uses view!!, so reading any of them
     * before the view is created or after it is destroyed throws a NullPointerException.
     */
    private val rv_cell_numbers get() = view!!.findViewById<RecyclerView>(R.id.rv_cell_numbers)
    private val btn_confirm get() = view!!.findViewById<AppCompatButton>(R.id.btn_confirm)
    private val pb_loading get() = view!!.findViewById<ProgressBar>(R.id.pb_loading)
    private val pb_items_loading get() = view!!.findViewById<LinearLayout>(R.id.pb_items_loading)
    private val txt_title_profile get() = view!!.findViewById<TextView>(R.id.txt_title_profile)
    private val txt_desc_profile get() = view!!.findViewById<TextView>(R.id.txt_desc_profile)
    private val txt_ins_phone_desc get() = view!!.findViewById<TextView>(R.id.txt_ins_phone_desc)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun requestGoBack() {
        this.presenter.requestGoBack()
    }

    /**
     * Hides all loaders and the button before handing navigation to the activity, then passes
     * false to the orientation lock.
     */
    override fun showHomeFull() {
        this.btn_confirm.visibility = View.GONE
        this.pb_loading.visibility = View.GONE
        this.pb_items_loading.visibility = View.GONE
        (requireActivity() as RegistrationView).onPhoneSelected()
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Restores the texts but keeps the confirm button hidden, so after an error the user can only
     * act through the popup, whose accept listener gets this fragment.
     */
    override fun showError(message: String) {
        this.btn_confirm.visibility = View.GONE
        this.pb_loading.visibility = View.GONE
        this.txt_title_profile.visibility = View.VISIBLE
        this.txt_desc_profile.visibility = View.VISIBLE
        this.txt_ins_phone_desc.visibility = View.VISIBLE
        this.pb_items_loading.visibility = View.GONE
        PopupDialogUtils.showPopup(ctx,
            false,
            getString(R.string.title_attention),
            message,
            getString(android.R.string.ok),
            acceptedListener = ExistCellOpenEmailListener(this),
            showAccept = true
        )
        ScreenOrientation.lockOrientation(this, false)
    }

    /**
     * Same layout changes as showError, but with a fixed service-unavailable message and a
     * different accept listener class.
     */
    override fun showGenericError() {
        this.btn_confirm.visibility = View.GONE
        this.pb_loading.visibility = View.GONE
        this.txt_title_profile.visibility = View.VISIBLE
        this.txt_desc_profile.visibility = View.VISIBLE
        this.txt_ins_phone_desc.visibility = View.VISIBLE
        this.pb_items_loading.visibility = View.GONE
        PopupDialogUtils.showPopup(ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(android.R.string.ok),
            acceptedListener = ExistCellOpenEmailDialogListener(this),
            showAccept = true
        )

        ScreenOrientation.lockOrientation(this, false)
    }

    override fun onGoBack() {
        (requireActivity() as RegistrationView).onUserConfirmExistPassword()
        ScreenOrientation.lockOrientation(this, false)
    }

    //PhoneDataView methods
    override fun onSetPhoneData(items: List<String>) {
        this.pb_items_loading.visibility = View.GONE
        this.txt_title_profile.visibility = View.VISIBLE
        this.txt_desc_profile.visibility = View.VISIBLE
        this.txt_ins_phone_desc.visibility = View.VISIBLE
        this.btn_confirm.visibility = View.VISIBLE
        // Every number starts unmarked; for example, a list of two numbers becomes two unmarked
        // items, and then the next line marks the first one, so the confirm button has a default
        // choice.
        phoneListAdapter.addAll(items.map { item -> PhoneListItemView(item, false) }.toMutableList())
        phoneListAdapter.markFirstItem()

        ScreenOrientation.lockOrientation(this, false)
    }

    override fun onNetworkErrorAcceptClicked() {
        (requireActivity() as RegistrationView).onOpenEmailInput()
    }

    /**
     * The order matters: the adapter must be attached and the click listener set before initData
     * starts loading, so the data callback finds a ready list.
     */
    private fun init() {
        initView()
        initListeners()
        initData()
    }

    private fun initView() {
        rv_cell_numbers.adapter = phoneListAdapter
        val decoration = DividerItemDecoration(ctx, LinearLayout.VERTICAL).apply {
            // The !! makes a missing divider drawable fail right away with an exception instead of
            // drawing no dividers.
            setDrawable(ContextCompat.getDrawable(ctx, R.drawable.bg_full_dialog_default_divider)!!)
        }
        rv_cell_numbers.addItemDecoration(decoration)
        rv_cell_numbers.layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
    }

    /**
     * Hides all content and shows only the item loader until the presenter calls onSetPhoneData or
     * one of the error callbacks.
     */
    private fun initData() {
        btn_confirm.visibility = View.GONE
        pb_loading.visibility = View.GONE
        txt_title_profile.visibility = View.GONE
        txt_desc_profile.visibility = View.GONE
        txt_ins_phone_desc.visibility = View.GONE
        pb_items_loading.visibility = View.VISIBLE
        presenter.populatePhoneData()
    }

    private fun initListeners() {
        this.btn_confirm.setOnClickListener {
            // Keep the orientation fixed while the selected number is sent
            ScreenOrientation.lockOrientation(this, true)

            // The button and spinner change only when an item is marked; the number of that item
            // is what goes to the presenter.
            phoneListAdapter.getMarkedItem()?.let {
                btn_confirm.visibility = View.GONE
                pb_loading.visibility = View.VISIBLE
                presenter.onPhoneSelected(it.number)
            }
        }
    }

    /**
     * Delegates to the adapter, which then holds the single marked item that the confirm button
     * reads.
     */
    internal fun onItemSelected(item: PhoneListItemView) {
        phoneListAdapter.markItem(item)
    }

    companion object {
        /**
         * Attaches an empty Bundle as arguments; the fragment reads nothing from it.
         */
        fun newInstance(): FullRegistrationExistCellFragment {
            val f = FullRegistrationExistCellFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }
}
