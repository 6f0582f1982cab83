/*
 * Shows the cart footer with the total amount, the item count and a pay button, and reads both
 * figures from the host activity as EPaymentListener. Kodein supplies the presenter as a
 * PaymentPresenter built around this fragment. onAttach stores the listener. init, called from
 * onViewCreated, then fills the texts and enables or disables the pay button from the listener's
 * values. A pay click is forwarded to the listener's onPayButtonClick.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.view2.ErrorToastView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentShoppingCartBottomFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.PaymentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentListener
import com.lorrivia.mobile.edistribuzione.ui.activity.FragmentClickListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class EPaymentShoppingCartBottomFragment : BaseFragment<EPaymentShoppingCartBottomFragmentPresenter, ErrorToastView>(),
    ErrorToastView {
    override val presenter: EPaymentShoppingCartBottomFragmentPresenter by instance()

    private var ePaymentListener: EPaymentListener? = null

    override val fragmentModule = Kodein.Module {
        // provider builds a fresh PaymentPresenter on each retrieval, and its second argument is
        // resolved from the Kodein container.
        bind<EPaymentShoppingCartBottomFragmentPresenter>() with provider {
            PaymentPresenter(
                this@EPaymentShoppingCartBottomFragment,
                instance()
            )
        }
    }

    override val layoutResourceId: Int
        get() = R.layout.epayment_shopping_cart_bottom_fragment

    private fun init() {
        this.initListeners()
        this.initView()
    }

    private fun initListeners() {
        this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.pay_button)
            .setOnClickListener(FragmentClickListener(this, 9))
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // For example, a totalAmount of 12.5 renders as "Importo totale: 12.5 €". Without a
        // listener the ?. calls yield null, which string concatenation and toString print as
        // "null".
        this.view!!.findViewById<TextView>(ViewIdentifiers.amount_tv).text =
            "Importo totale: " + this.ePaymentListener?.totalAmount + " €"
        this.view!!
            .findViewById<TextView>(ViewIdentifiers.shopping_cart_amount_number).text =
            this.ePaymentListener?.amountNumber.toString()
        // Only a listener that reports zero items disables the button and dims its text to
        // design_default_color_primary_dark. A count of 3, or no listener at all, falls to the
        // else branch, which enables the button with the R.color.API_31 text colour.
        if (this.ePaymentListener != null && this.ePaymentListener!!.amountNumber == 0) {
            this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.pay_button).isEnabled =
                false
            this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.pay_button)
                .setTextColor(
                    ContextCompat.getColor(
                        this.ctx,
                        R.color.design_default_color_primary_dark
                    )
                )
        } else {
            this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.pay_button).isEnabled =
                true
            this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.pay_button)
                .setTextColor(
                    ContextCompat.getColor(
                        this.ctx,
                        R.color.API_31
                    )
                )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement EPaymentListener, or this cast throws.
        this.ePaymentListener = this.activity as EPaymentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.init()
    }

    companion object {
        @JvmStatic
        fun onPayButtonClick(
            fragment: EPaymentShoppingCartBottomFragment,
            view: View
        ) {
            // Does nothing when no listener has been attached.
            fragment.ePaymentListener?.onPayButtonClick()
        }
    }
}
