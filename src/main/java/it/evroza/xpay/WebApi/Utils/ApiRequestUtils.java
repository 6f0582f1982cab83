/*
 * Static helpers for the request flow. They sign requests and check response MACs against the
 * shared HostedPaymentsClient.macConfig, serialize requests with Gson, log request headers, start
 * a request task, and launch the 3-D Secure Activity with the extras it reads. doRequest runs
 * ApiRequestTask on the calling thread, and that task queues the HTTP call and returns. The MAC
 * helpers need macConfig to be set and to hold a non-empty secret key; otherwise they raise
 * MacException.
 */
package it.evroza.xpay.WebApi.Utils;

import client.HostedPaymentsClient;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import api.ApiRequest;
import callback.ResultCallback;
import callers.HostedPaymentsCaller;
import callers.PrimiPagamentiCaller;
import callers.RicorrenzeCaller;
import exceptions.ApiErrorException;
import exceptions.MacException;
import payment.response.SignedResponse;
import http.ApiHttpRequest;
import it.evroza.xpay.Utils.Environment2;
import it.evroza.xpay.Utils.XPayLog;
import config.BackendHost;
import it.evroza.xpay.Utils.UrlConstants;
import it.evroza.xpay.WebApi.Classes.ApiActivityHostedPayments;
import it.evroza.xpay.WebApi.Classes.ApiActivityPrimiPagamenti;
import it.evroza.xpay.WebApi.Classes.ApiActivityRicorrenze;
import it.evroza.xpay.webviews.Activity3DSecure;
import lombok.SneakyThrows;
import api.BaseResponse;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

public final class ApiRequestUtils {
    private static final int XPAY_MAX_RETRY = 0;

    private static final String TAG = "ApiRequestUtils";

    //add MAC to the ApiRequest
    static <REQUEST extends ApiRequest> boolean addMACToRequest(REQUEST request) throws MacException {
        String mac;

        // Returns true only when the MAC was computed and stored on the request. An
        // UnsupportedEncodingException is logged, and the method returns false with the request
        // unchanged.
        boolean result = false;
        try {
            mac = HostedPaymentsClient.macConfig.getParametricMAC(request);
            request.setMac(mac);
            result = true;
        } catch (UnsupportedEncodingException e) {
            XPayLog.logError(e.getMessage());

        } catch (NullPointerException n) {
            // A NullPointerException is turned into a MacException only when the config or the key
            // is missing. Any other NullPointerException leaves the method to return false.
            if (HostedPaymentsClient.macConfig == null) {
                throw new MacException("You need to initialize XPay with XPay(Context, SecretKey)");
            } else if (HostedPaymentsClient.macConfig.getSecretKey() == null || HostedPaymentsClient.macConfig.getSecretKey().equals("")) {
                throw new MacException("You need to set up the secret key");
            }
        }
        return result;

    }

    //return the JSON string to post
    static <REQUEST extends ApiRequest> String getJsonRequest(REQUEST request) {

        // A default Gson is built on each call. By Gson's default, fields that are null are left
        // out of the JSON.
        Gson gs = new GsonBuilder().create();

        String json = gs.toJson(request);

        return json;

    }

    //check MAC on received ApiResponse
    public static <RESPONSE extends BaseResponse> boolean isMacValid(RESPONSE response) throws MacException, ApiErrorException {
        // Returns true only when the received MAC is non-blank and equals the MAC computed over
        // the response. A blank or null MAC gives false, unless the error code is 50 or 99; in
        // that case ApiErrorException is thrown. An encoding failure is logged and gives false.
        boolean result = false;

        try {
            if (HostedPaymentsClient.macConfig == null) {
                throw new MacException("You need to initialize XPay with XPay(Context, SecretKey)");
            } else if (HostedPaymentsClient.macConfig.getSecretKey() == null || HostedPaymentsClient.macConfig.getSecretKey().equals("")) {
                throw new MacException("You need to set up the secret key");
            }

            //compute the MAC of the response
            String myMac = HostedPaymentsClient.macConfig.getParametricMAC(response);

            //checking if response mac is present, as it's mandatory and then check if is valid
            if (response.getMac() != null && !response.getMac().trim().isEmpty()) {
                //comparing response MAC with the one calculated by SDK
                if (response.getMac().equals(myMac)) result = true;
                else
                    XPayLog.logError("Invalid MAC.\nReceived MAC:" + response.getMac() + "\nCalculated MAC: " + myMac);
            } else {
                // Example: a response with no MAC and error code "99" throws, and
                // handleResponseInternal reports code 99 with the server's message. With no MAC
                // and error code "12", the method returns false, which is reported as MAC_ERROR.
                if (response.getError().getCode().equals("50") || response.getError().getCode().equals("99"))
                    throw new ApiErrorException(response.getError().getCode(), response.getError().getMessage());
            }
        } catch (UnsupportedEncodingException e) {
            XPayLog.logError(e.getMessage());
        }
        return result;
    }

    //check MAC on received front office response
    @SneakyThrows
    public static <RESPONSE extends SignedResponse> boolean isMacValidFrontOffice(RESPONSE response) {
        // Same config and key checks and the same comparison as isMacValid, but for front office
        // responses. A null MAC gives false, and a blank one is compared as it stands. There is no
        // error-code branch. @SneakyThrows lets the MacException escape even though the method
        // does not declare it.
        boolean result = false;

        try {
            if (HostedPaymentsClient.macConfig == null) {
                throw new MacException("You need to initialize XPay with XPay(Context, SecretKey)");
            } else if (HostedPaymentsClient.macConfig.getSecretKey() == null || HostedPaymentsClient.macConfig.getSecretKey().equals("")) {
                throw new MacException("You need to set up the secret key");
            }

            //compute the MAC of the response
            String myMac = HostedPaymentsClient.macConfig.getParametricMAC(response);

            //checking if response mac is present, as it's mandatory and then check if is valid
            if (response.getMac() != null) {
                //comparing response MAC with the one calculated by SDK
                if (response.getMac().equals(myMac)) result = true;
                else
                    XPayLog.logError("Invalid MAC.\nReceived MAC:" + response.getMac() + "\nCalculated MAC: " + myMac);
            }
        } catch (UnsupportedEncodingException e) {
            XPayLog.logError(e.getMessage());
        }
        return result;
    }

    static void logRequest(ApiHttpRequest postRequest, String finalUrl) throws AuthFailureError {
        // getHeaders can throw AuthFailureError, which goes to the caller. Each header entry is
        // written after a tab in the entry's toString form, all on one line.
        StringBuilder sb = new StringBuilder();
        Map<String, String> headers = postRequest.getHeaders();
        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            sb.append("\t").append(entry);
        }
        XPayLog.logInfo("Start sending request to " + finalUrl + "\nHEADERS: " + sb);
    }

    public static <RESPONSE extends BaseResponse, REQUEST extends ApiRequest> void doRequest(Context context,
                                                                                             int requestTimeout,
                                                                                             Environment2 selectedEnvironment,
                                                                                             String endPoint,
                                                                                             REQUEST request,
                                                                                             ResultCallback callback,
                                                                                             Class<RESPONSE> responseClass) {
        // Joined to BASE_DOMAIN and resolved by BackendHost.url. The task then adds endPoint to
        // that base.
        final String BASE_ENDPOINT = "/ecomm/api";

        String finalBaseUrl = BackendHost.url(UrlConstants.BASE_DOMAIN + BASE_ENDPOINT);

        // run() is called directly, not on a new thread. It returns once the request is queued. A
        // signing error reaches callback.onError before doRequest returns, on the caller's thread.
        new ApiRequestTask(request, finalBaseUrl, endPoint, callback, context, selectedEnvironment, responseClass, requestTimeout).run();
    }

    static void startActivity3DSHP(final Context context, String htmlFronApi, Environment2 selectedEnvironment, HostedPaymentsCaller hostedPaymentsCaller) {

        // Activity3DSecure reads the page HTML under "html", the environment under
        // "SELECTED_ENVIRONMENT" and the caller under "HP_CALLER". The last extra is a static
        // object of the hosted payments API activity class, under the key ActivityHP.
        Intent activity3dsHp = new Intent(context, Activity3DSecure.class);
        activity3dsHp.putExtra("html", htmlFronApi);
        activity3dsHp.putExtra("SELECTED_ENVIRONMENT", selectedEnvironment);
        activity3dsHp.putExtra("HP_CALLER", hostedPaymentsCaller);
        activity3dsHp.putExtra("ActivityHP", ApiActivityHostedPayments.hostedPayments);

        // Needed because the context may not be an Activity, and Android requires this flag to
        // start an Activity from any other context.
        activity3dsHp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(activity3dsHp);

    }

    static void startActivity3DSPrimiPagementi(final Context context, String htmlFronApi, Environment2 selectedEnvironment, PrimiPagamentiCaller primiPagamentiApiCaller) {

        // Same extras as the hosted payments launcher, but the last one is stored under
        // ActivityPrimiPagamenti. The handler uses this launcher for two caller constants: nonce
        // card verification and 3-D Secure first payment.
        Intent activity3dsHp = new Intent(context, Activity3DSecure.class);
        activity3dsHp.putExtra("html", htmlFronApi);
        activity3dsHp.putExtra("SELECTED_ENVIRONMENT", selectedEnvironment);
        activity3dsHp.putExtra("HP_CALLER", primiPagamentiApiCaller);
        activity3dsHp.putExtra("ActivityPrimiPagamenti", ApiActivityPrimiPagamenti.primiPagamentiRecurring);

        activity3dsHp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(activity3dsHp);

    }

    static void startActivity3DSRicorrenze(final Context context, String htmlFronApi, Environment2 selectedEnvironment, RicorrenzeCaller ricorrenzeCaller) {

        // Same extras again, with the last one stored under ActivityRicorrenze, for the recurring
        // payment 3-D Secure caller.
        Intent activity3dsHp = new Intent(context, Activity3DSecure.class);
        activity3dsHp.putExtra("html", htmlFronApi);
        activity3dsHp.putExtra("SELECTED_ENVIRONMENT", selectedEnvironment);
        activity3dsHp.putExtra("HP_CALLER", ricorrenzeCaller);
        activity3dsHp.putExtra("ActivityRicorrenze", ApiActivityRicorrenze.ricorrenze);

        activity3dsHp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(activity3dsHp);

    }

}
