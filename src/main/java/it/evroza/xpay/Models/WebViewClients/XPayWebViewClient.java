/*
 * Base WebViewClient for XPay pages. It shows a progress bar while a page loads and hides it when
 * the page finishes. Any URL containing the SDK host is routed by shouldOverrideUrlLoading and
 * onLoadResource to castXPayProtocol, which subclasses override. That method parses the query into
 * a QueryPaymentResponse, flags MAC mismatches, reports to frontOffice.frontOfficeQPCallback and
 * then finishes the activity. Each public constructor sets one API object and goes through the
 * private constructor that looks up the progress bar.
 */
package it.evroza.xpay.Models.WebViewClients;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorrivia.mobile.edistribuzione.util.PaymentListenerAdapter;

import card.ApiError;
import error.ApiErrorResponse;
import exceptions.MacException;
import payment.response.QueryPaymentResponse;
import payment.response.SignedResponse;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

import it.evroza.xpay.Utils.XPayLog;
import it.evroza.xpay.WebApi.Classes.ApiActivityHostedPayments;
import it.evroza.xpay.WebApi.Classes.ApiActivityPrimiPagamenti;
import it.evroza.xpay.WebApi.Classes.ApiActivityRicorrenze;
import it.evroza.xpay.WebApi.Classes.ApiType;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Objects;

public class XPayWebViewClient extends WebViewClient {

    private static final String UTF_8 = "UTF-8";

    public Activity activity;

    protected ApiActivityHostedPayments hostedPayments;

    protected ApiActivityRicorrenze ricorrenze;

    protected ApiActivityPrimiPagamenti primiPagamentiRecurring;

    /**
     * Looked up once at construction and shown or hidden on every page start and finish.
     */
    private ProgressBar mProgressLoader;

    /**
     * Package-private so the front office subclass can reach its callbacks; only the ApiType
     * constructor sets it, yet castXPayProtocol reads it on every path.
     */
    ApiType frontOffice;

    /**
     * The activity must already show a layout that contains ViewIdentifiers.progress_web_loader. Otherwise
     * findViewById returns null and the page start and finish callbacks throw.
     */
    private XPayWebViewClient(Activity activity) {
        this.activity = activity;
        this.initViews();
    }

    public XPayWebViewClient(final ApiType frontOffice, Activity activity) {
        this(activity);
        this.frontOffice = frontOffice;
    }

    public XPayWebViewClient(ApiActivityHostedPayments hostedPayments, Activity activity) {
        this(activity);
        this.hostedPayments = hostedPayments;
    }

    public XPayWebViewClient(ApiActivityPrimiPagamenti primiPagamenti, Activity activity) {
        this(activity);
        this.primiPagamentiRecurring = primiPagamenti;
    }

    public XPayWebViewClient(ApiActivityRicorrenze ricorrenze, Activity activity) {
        this(activity);
        this.ricorrenze = ricorrenze;
    }

    private void initViews() {
        mProgressLoader = activity.findViewById(ViewIdentifiers.progress_web_loader);
    }

    // Dispatches an XPay redirect URL to the front office callback and closes the activity
    public void castXPayProtocol(String url) {
        QueryPaymentResponse response;

        String[] urlParts = url.split("\\?");

        if (urlParts.length > 1) {
            response = castToResponse(urlParts[1]);

            if ("https://sdk.xpay.it/result".equals(urlParts[0])) {
                if (!ApiRequestUtils.isMacValidFrontOffice(response)) {
                    // A MAC mismatch marks and invalidates the response, but it is still delivered
                    // through onConfirm, so the listener must inspect it.
                    response.setError(new ApiError("MAC_ERROR", "I codici MAC calcolati non corrispondono!"));
                    response.invalidateResponse();
                }

                ((PaymentListenerAdapter) frontOffice.frontOfficeQPCallback).onConfirm((SignedResponse) response);
            } else if ("https://sdk.xpay.it/annulment".equals(urlParts[0])) {
                ((PaymentListenerAdapter) frontOffice.frontOfficeQPCallback).onCancel(response);
            } else {
                // A query on an unrecognised base URL is not parsed; a generic error with code "1"
                // is sent instead.
                ApiErrorResponse error = new ApiErrorResponse(new ApiError("1", "Generic error"));
                ((PaymentListenerAdapter) frontOffice.frontOfficeQPCallback).onError(error);
            }
        } else {
            // A URL without a query gets the same generic error.
            ApiErrorResponse error = new ApiErrorResponse(new ApiError("1", "Generic error"));
            ((PaymentListenerAdapter) frontOffice.frontOfficeQPCallback).onError(error);
        }

        // Runs after every branch, so any XPay redirect closes the activity; it is skipped only if
        // a callback throws.
        activity.finish();
    }

    // Parses the query string of an XPay result URL; unknown keys go to the extra fields
    private QueryPaymentResponse castToResponse(String query) {
        HashMap<String, String> extraFields = new HashMap<>();
        String[] params = query.split("&");
        String alias = null, codTrans = null, divisa = null, brand = null, mac = null, esito = null, data = null;
        String orario = null, codAut = null;
        // Stays 0 when the query has no importo key.
        long importo = 0;
        for (String param : params) {
            // Same splitting as the front office parser: "importo=1500" gives key "importo" and
            // value "1500", and "a=" yields a null value.
            String[] keyValDivision = param.split("=");
            String key = keyValDivision[0];
            String value = null;

            if (keyValDivision.length > 1) {
                if (keyValDivision[1] != null) {
                    try {
                        value = URLDecoder.decode(keyValDivision[1], UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        XPayLog.logError(e.getMessage());
                    }
                }
            }

            switch (key) {
                case "alias":
                    alias = value;
                    break;
                case "importo":
                    // "importo=1500" becomes 1500L and an empty value becomes 0, while a
                    // non-numeric value throws NumberFormatException.
                    importo = Long.parseLong(Objects.toString(value, "0"));
                    break;
                case "codTrans":
                    codTrans = value;
                    break;
                case "divisa":
                    divisa = value;
                    break;
                case "brand":
                    brand = value;
                    break;
                case "mac":
                    mac = value;
                    break;
                case "esito":
                    esito = value;
                    break;
                case "data":
                    data = value;
                    break;
                case "orario":
                    orario = value;
                    break;
                case "codAut":
                    codAut = value;
                    break;
                default:
                    extraFields.put(key, value);
            }
        }

        return new QueryPaymentResponse(alias, importo, codTrans, divisa, brand, mac, esito, data, orario, codAut, extraFields);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // A substring match, so the SDK host appearing anywhere in a resource URL triggers
        // handling, even when it is not a navigation.
        if (url.contains("https://sdk.xpay.it")) {
            try {
                // Only MacException is caught and logged here; other exceptions from parsing or
                // the callbacks propagate.
                castXPayProtocol(url);
            } catch (MacException e) {
                XPayLog.logError(e.getMessage());
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mProgressLoader.setVisibility(View.GONE);
        XPayLog.logInfo("Finished loading WebView page: " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mProgressLoader.setVisibility(View.VISIBLE);
        XPayLog.logInfo("Start loading WebView page: " + url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient handling cancels the load; this override only logs the
        // certificate's names and validity dates.
        super.onReceivedSslError(view, handler, error);
        SslCertificate errorCertificate = error.getCertificate();
        XPayLog.logError("Error on SSL. Certificate:" + "\nIssued by: " + errorCertificate.getIssuedBy().getCName() + "\nIssued to: " + errorCertificate.getIssuedTo().getCName() + "\nValid not before: " + errorCertificate.getValidNotBeforeDate() + "\nValid not after: " + errorCertificate.getValidNotAfterDate());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("https://sdk.xpay.it")) {
            try {
                castXPayProtocol(url);
            } catch (MacException e) {
                XPayLog.logError(e.getMessage());
            }
            // Returning true stops the WebView from loading the SDK URL itself; other URLs return
            // false and load normally.
            return true;
        } else {
            return false;
        }
    }
}
