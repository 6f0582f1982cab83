package com.lorrivia.mobile.edistribuzione.util

import android.content.Context
import android.content.Intent
import app.response.PaymentResponseData
import client.HostedPaymentsClient
import it.evroza.xpay.Utils.Environment2
import it.evroza.xpay.WebApi.Classes.ApiType
import it.evroza.xpay.webviews.ActivityFrontOfficeQP

/**
 * Hands a started payment (the answer of the pay request) to the XPay payment page: the page is
 * posted with the terminal alias, transaction code, currency, amount and MAC that the server gave,
 * and the terminal's secret checks the MAC of the outcome the page returns to the callback.
 */
object PaymentExecutor {

    @JvmStatic
    fun executePayment(context: Context, data: PaymentResponseData, callback: ResultCallback) {
        HostedPaymentsClient.macConfig = HostedPaymentsClient.MacConfig(data.secret)
        ApiType.frontOffice.frontOfficeQPCallback = PaymentListenerAdapter(callback)
        val intent = Intent(context, ActivityFrontOfficeQP::class.java)
            .putExtra("alias", data.alias)
            .putExtra("codTrans", data.codTrans)
            .putExtra("divisa", data.divisa)
            .putExtra("importo", (data.`import` ?: 0).toLong())
            .putExtra("mac", data.mac)
            .putExtra("environment", Environment2.PROD)
            .putExtra("ActivityCaller", ApiType.frontOffice)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
