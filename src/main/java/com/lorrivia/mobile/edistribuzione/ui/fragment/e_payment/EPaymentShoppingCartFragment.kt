/*
 * Shows the e-payment shopping cart: once the view exists, it asks the presenter for the cart
 * items of the user and cart id supplied by the host activity, then fills a RecyclerView, an
 * item-count label and the totals. The host activity, cast to EPaymentListener in onAttach, is the
 * shared state that supplies user data and receives loading, error, totals and item-state
 * callbacks. The presenter comes from Kodein through fragmentModule, bound to a
 * ShoppingCartPresenter built with this fragment as its view. Delete clicks from the adapter go to
 * the presenter, and view callbacks such as changeItemState are forwarded to the activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ShoppingCartItemView
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentShoppingCartFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.ShoppingCartPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.ShoppingCartAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.ShoppingCartDeleteListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ShoppingCartView

class EPaymentShoppingCartFragment : BaseFragment<EPaymentShoppingCartFragmentPresenter, ShoppingCartView>(), ShoppingCartView, ShoppingCartDeleteListener {

    private var ePaymentListener: EPaymentListener? = null
    /**
     * Injected from fragmentModule.
     */
    override val presenter: EPaymentShoppingCartFragmentPresenter by instance()

    private lateinit var shoppingCartRecyclerViewAdapter: ShoppingCartAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement EPaymentListener.
        ePaymentListener = activity as EPaymentListener
    }

    override val layoutResourceId: Int
        get() = R.layout.e_payment_shopping_cart_layout

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // A provider binding builds a new ShoppingCartPresenter on each lookup; the three
        // instance() arguments are resolved from bindings outside this module.
        bind<EPaymentShoppingCartFragmentPresenter>() with provider { ShoppingCartPresenter(this@EPaymentShoppingCartFragment, instance(), instance(), instance()) }
    }

    /**
     * The adapter must exist before initView runs, because the presenter may answer with
     * initRecyclerView, which uses it.
     */
    private fun init() {
        initData()
        initView()
    }

    override fun hideLoading() {
        ePaymentListener?.hideLoading()
    }

    override fun showLoading() {
        ePaymentListener?.showLoading()
    }

    override fun showErrorAndRefreshData() {
        ePaymentListener?.showErrorAndRefreshData()
    }

    override fun showErrorAndGoBack() {
        ePaymentListener?.showErrorAndGoBack()
    }

    private fun initData() {
        shoppingCartRecyclerViewAdapter = ShoppingCartAdapter(this)
    }

    override fun initView() {

        // Without a listener, the user is null and the cart id is an empty string, so the request
        // is still made rather than failing here.
        presenter.getCartItems(ePaymentListener?.getUser(), ePaymentListener?.getShoppingCartID() ?: "")

    }

    @SuppressLint("SetTextI18n")
    override fun initRecyclerView(cartItems: ArrayList<ShoppingCartItemView>) {
        shoppingCartRecyclerViewAdapter.replace(cartItems)
        // Counts the adapter's items after replace, so the label matches the new list; three items
        // show "Totale: 3". The fragment view must exist, or view!! throws.
        view!!.findViewById<TextView>(R.id.total_invoices_tv).text = "Totale: ${shoppingCartRecyclerViewAdapter.itemCount}"
        view!!.findViewById<RecyclerView>(R.id.invoices_rv).adapter = shoppingCartRecyclerViewAdapter
        setAmountTV(cartItems)
    }


    private fun setAmountTV(shoppingCartItemViews: ArrayList<ShoppingCartItemView>) {
        // Sums each item's totalAmount as a Float, and a null amount makes !! throw. Amounts 10.5
        // and 4.25 give 14.75, sent as "14.75"; String.format uses the default locale, so the
        // decimal separator may be a comma.
        var totalAmount = 0f
        for (shoppingCartItemView in shoppingCartItemViews) {
            totalAmount += shoppingCartItemView.totalAmount!!.toFloat()
        }
        ePaymentListener?.setTotalAmount(String.format("%.2f", totalAmount))
        ePaymentListener?.setAmountNumber(shoppingCartItemViews.size)
        ePaymentListener?.showBottomFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        init()
    }

    override fun onDeleteClick(shoppingCartItemView: ShoppingCartItemView) {
        // A null item id becomes an empty string, while a null user or listener makes !! throw.
        presenter.deleteItemCart(shoppingCartItemView.id ?: "", ePaymentListener?.getUser()!!,
                shoppingCartItemView.invoiceNumber, shoppingCartItemView.quoteID)
    }

    override fun changeItemState(state: String, invoiceNumber: String?, quoteID: String?) {
        ePaymentListener?.changeItemState(state, invoiceNumber, quoteID)
    }

    override fun showPopupConfirmDelete() {
        PopupDialogUtils.showPopup(
                context = ctx,
                title = "e-Payment",
                msg = "Oggetto rimosso dal carrello.",
                acceptText = getString(android.R.string.ok),
                cancelable = true,
                showAccept = true)
    }

    companion object {

        /**
         * Returns the fragment with an empty, non-null arguments bundle.
         */
        fun newInstance(): EPaymentShoppingCartFragment {
            with(EPaymentShoppingCartFragment(), {
                val bundle = Bundle().apply {}
                arguments = bundle
                return this
            })
        }

    }

}
