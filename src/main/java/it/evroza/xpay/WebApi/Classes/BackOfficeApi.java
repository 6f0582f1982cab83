/*
 * Back office operations, each a method that sends one request object and delivers a typed
 * response to a ResultCallback. Every method follows the same steps: it lists its own parameter
 * types, passes them with its name to ApiUtils.getURIByAPI to get the path from its ApiEndpoint
 * annotation, then calls ApiRequestUtils.doRequest with the context, timeout and environment
 * inherited from BaseApiClient. Settings such as setEnvironment and setTimeout must be called
 * before a request to affect it, because each call reads the fields at the moment it runs.
 */
package it.evroza.xpay.WebApi.Classes;

import android.content.Context;


import annotations.ApiEndpoint;
import backofficerequests.ContabilizzaRequest;
import backofficerequests.ReportOrdiniRequest;
import backofficerequests.ReportPayMailRequest;
import backofficerequests.RichiestaPayMailRequest;
import backofficerequests.SituazioneOrdineRequest;
import backofficerequests.StornaRequest;
import app.payment.EmptyPaymentResponse;
import app.payment.PayMailResponse;
import app.payment.PaymailLinksResponse;
import app.payment.PaymentErrorResponse;
import app.payment.ReportsListResponse;
import app.payment.ReportsResponse;
import callback.ResultCallback;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import it.evroza.xpay.WebApi.Utils.ApiUtils;

/**
 * Class exposing all the Back Office API calls to the developer.
 */
public final class BackOfficeApi extends BaseApiClient {
    /**
     * The context is stored by BaseApiClient and passed to every request; timeout and environment
     * keep their defaults until changed.
     */
    public BackOfficeApi(Context context) {
        super(context);
    }

    /**
     * The annotation value is the path this method sends to; the method reads it back at run time
     * instead of repeating the literal.
     */
    @ApiEndpoint(uriName = "/bo/contabilizza")
    public void contabilizza(ContabilizzaRequest contabilizzaRequest, final ResultCallback<PaymentErrorResponse> responseCallback){
        // This array and the name string below must match the method's real signature, or the
        // annotation lookup will not find this method; renaming the method or changing its
        // parameters means updating both.
        Class[] arguments = {ContabilizzaRequest.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BackOfficeApi.class, "contabilizza", arguments); //Get Annotations
        // The last argument names the class the response is read into, which must agree with the
        // callback's type parameter.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, contabilizzaRequest, responseCallback, PaymentErrorResponse.class);
    }

    @ApiEndpoint(uriName = "/bo/reportOrdini")
    public void reportOrdini(ReportOrdiniRequest reportOrdiniRequest, final ResultCallback<ReportsResponse> responseCallback){
        Class[] arguments = {ReportOrdiniRequest.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BackOfficeApi.class, "reportOrdini", arguments); //Get Annotations
        // Order reports are read as ReportsResponse, unlike the single order status call below,
        // which returns ReportsListResponse.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, reportOrdiniRequest, responseCallback, ReportsResponse.class);
    }

    @ApiEndpoint(uriName = "/bo/ReportPayMail")
    public void reportPaymail(ReportPayMailRequest reportPayMailRequest, final ResultCallback<PaymailLinksResponse> responseCallback){
        Class[] arguments = {ReportPayMailRequest.class, ResultCallback.class}; //Appeding arguments types
        // The method name string keeps the lowercase "Paymail" of the Java method, while the
        // annotation path uses "ReportPayMail"; only the Java name is used for the lookup.
        String currentMethod = ApiUtils.getURIByAPI(BackOfficeApi.class, "reportPaymail", arguments); //Get Annotations
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, reportPayMailRequest, responseCallback, PaymailLinksResponse.class);
    }

    @ApiEndpoint(uriName = "/bo/richiestaPayMail")
    public void richiestaPayMail(RichiestaPayMailRequest richiestaPayMailRequest, final ResultCallback<PayMailResponse> responseCallback){
        Class[] arguments = {RichiestaPayMailRequest.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BackOfficeApi.class, "richiestaPayMail", arguments); //Get Annotations
        // The result is read as PayMailResponse, distinct from the links response of the report
        // call above.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, richiestaPayMailRequest, responseCallback, PayMailResponse.class);
    }

    @ApiEndpoint(uriName = "/bo/situazioneOrdine")
    public void situazioneOrdine(SituazioneOrdineRequest situazioneOrdineRequest, final ResultCallback<ReportsListResponse> responseCallback){
        Class[] arguments = {SituazioneOrdineRequest.class, ResultCallback.class}; //Appeding arguments types
        // Reads the result as ReportsListResponse.
        String currentMethod = ApiUtils.getURIByAPI(BackOfficeApi.class, "situazioneOrdine", arguments); //Get Annotations
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, situazioneOrdineRequest, responseCallback, ReportsListResponse.class);
    }

    @ApiEndpoint(uriName = "/bo/storna")
    public void storna(StornaRequest stornaRequest, final ResultCallback<EmptyPaymentResponse> responseCallback){
        // Lists its parameter types for the same annotation lookup as the other methods.
        Class[] arguments = {StornaRequest.class, ResultCallback.class}; //Appeding arguments types
        String currentMethod = ApiUtils.getURIByAPI(BackOfficeApi.class, "storna", arguments); //Get Annotations
        // The reversal returns no payload beyond the common fields, so it is read as
        // EmptyPaymentResponse.
        ApiRequestUtils.doRequest(context, timeout, selectedEnvironment, currentMethod, stornaRequest, responseCallback, EmptyPaymentResponse.class);
    }
}
