/*
 * Shows a 3-D Secure HTML page handed in through the intent and picks the WebView client that
 * handles its outcome. The base onCreate runs getExtras, then setUpWebView, then loadData, so the
 * environment and caller read in getExtras are ready before a client is chosen. Whichever payment
 * flow's parcelable extra is present decides the caller type that the shared HP_CALLER extra is
 * cast to. INTEG, TEST and COLL get ThreeDSecureWebViewClient2, and every other environment gets
 * ThreeDSecureWebViewClient.
 */
package it.evroza.xpay.webviews;

import callers.HostedPaymentsCaller;
import callers.PrimiPagamentiCaller;
import callers.RicorrenzeCaller;

import it.evroza.xpay.Models.WebViewClients._3DSecureClients.ThreeDSecureWebViewClient;
import it.evroza.xpay.Models.WebViewClients._3DSecureClients.ThreeDSecureWebViewClient2;
import it.evroza.xpay.Utils.Environment2;
import it.evroza.xpay.WebApi.Classes.ApiActivityHostedPayments;
import it.evroza.xpay.WebApi.Classes.ApiActivityPrimiPagamenti;
import it.evroza.xpay.WebApi.Classes.ApiActivityRicorrenze;

/**
 * ThreeDSecure Activity
 */

public class Activity3DSecure extends BaseWebViewActivity
{
    //region Attributi
    private String webViewData;
    private ApiActivityHostedPayments hostedPayments;
    private ApiActivityPrimiPagamenti primiPagamentiRecurring;
    private ApiActivityRicorrenze ricorrenze;

    // Caller di riferimento
    private HostedPaymentsCaller hpCaller;
    private PrimiPagamentiCaller primiPagamentiCaller;
    private RicorrenzeCaller ricorrenzeCaller;
    //endregion

    @Override
    public void getExtras()
    {
        // The base call reads the navigation flag that onBackPressed uses.
        super.getExtras();
        hostedPayments = getIntent().getParcelableExtra("ActivityHP");
        primiPagamentiRecurring = getIntent().getParcelableExtra("ActivityPrimiPagamenti");
        ricorrenze = getIntent().getParcelableExtra("ActivityRicorrenze");
        selectedEnvironment = (Environment2) getIntent().getSerializableExtra("SELECTED_ENVIRONMENT");

        // All three flows share the HP_CALLER key; the type it is cast to depends on which
        // activity extra arrived.
        if (hostedPayments != null)
            hpCaller = (HostedPaymentsCaller) getIntent().getSerializableExtra("HP_CALLER");

        if (primiPagamentiRecurring != null)
            primiPagamentiCaller = (PrimiPagamentiCaller) getIntent().getSerializableExtra("HP_CALLER");

        if (ricorrenze != null)
            ricorrenzeCaller = (RicorrenzeCaller) getIntent().getSerializableExtra("HP_CALLER");
    }

    @Override
    public void loadData()
    {
        webViewData = getIntent().getStringExtra("html");
        // setUpWebView has already installed the client, so it sees every navigation this page
        // starts.
        mWebView.loadDataWithBaseURL(null, webViewData, "text/html", "UTF-8", null);
    }

    @Override
    public void setUpWebView()
    {
        super.setUpWebView();
        // The caller priority here matches the else branch; only the client class differs by
        // environment.
        if (selectedEnvironment == Environment2.INTEG ||
                selectedEnvironment == Environment2.TEST ||
                selectedEnvironment == Environment2.COLL) // se è attivo l'env di STAGING
        {
            // Callers are checked in a fixed order, hosted payments first; if none is set, no 3-D
            // Secure client is installed and the base setup stays.
            if (hpCaller != null) // controllo a chi deve passare il controllo
                mWebView.setWebViewClient(new ThreeDSecureWebViewClient2(hostedPayments, this, hpCaller));
            else if (primiPagamentiCaller != null)
                mWebView.setWebViewClient(new ThreeDSecureWebViewClient2(primiPagamentiRecurring, this, primiPagamentiCaller));
            else if (ricorrenzeCaller != null)
                mWebView.setWebViewClient(new ThreeDSecureWebViewClient2(ricorrenze, this, ricorrenzeCaller));
        }
        else
            if (hpCaller != null) // controllo a chi deve passare il controllo
                mWebView.setWebViewClient(new ThreeDSecureWebViewClient(hostedPayments, this, hpCaller));
            else if (primiPagamentiCaller != null)
                mWebView.setWebViewClient(new ThreeDSecureWebViewClient(primiPagamentiRecurring, this, primiPagamentiCaller));
            else if (ricorrenzeCaller != null)
                mWebView.setWebViewClient(new ThreeDSecureWebViewClient(ricorrenze, this, ricorrenzeCaller));
    }
}
