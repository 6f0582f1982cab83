/*
 * Sends one signed API request over Volley and routes the outcome to a ResultCallback. run() adds
 * a MAC to the request, serializes it to JSON, builds a POST with the given timeout and no
 * retries, and adds it to one request queue that every task shares. If signing or header reading
 * fails before sending, the callback's onError gets a MAC_ERROR at once. When the server answers,
 * the response listener checks the response MAC and its success flag. Four response types can then
 * open a 3-D Secure page when they carry HTML; every other successful case goes to onSuccess, and
 * network failures become a status code and a short message for onError.
 */
package it.evroza.xpay.WebApi.Utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import api.ApiRequest;
import callback.ResultCallback;
import callers.HostedPaymentsCaller;
import callers.PrimiPagamentiCaller;
import callers.RicorrenzeCaller;
import error.ApiErrorResponse;
import card.ApiError;
import exceptions.ApiErrorException;
import exceptions.MacException;
import hostedpayments.HostedPaymentsResponse;
import it.evroza.xpay.Utils.Environment2;
import it.evroza.xpay.Utils.XPayLog;
import app.payment2.PaymentHtmlResponse;
import app.payment2.PaymentNonceResponse;
import api.BaseResponse;
import xpay.response.HtmlNonceResponse;

/**
 * Signs, serializes and POSTs one ApiRequest with Volley, then hands the parsed response or the
 * network error to the callback it was given, whatever its implementation.
 */
public final class ApiRequestTask implements Runnable {
    /**
     * Changed in place by run(): its MAC is set before serialization, so the posted JSON carries
     * that MAC.
     */
    final ApiRequest request;
    /**
     * The full URL is finalBaseUrl followed directly by endPoint, with no separator added between
     * them, so one of the two must supply the slash.
     */
    final String finalBaseUrl;
    final String endPoint;
    final ResultCallback apiResponseCallback;
    final Context context;
    final Environment2 selectedEnvironment;
    /**
     * The class handed to JsonApiRequest for parsing; the response listener casts the parsed
     * object to BaseResponse, so this must be a BaseResponse type.
     */
    final Class cls;
    /**
     * Used as the initial timeout, in milliseconds, of Volley's DefaultRetryPolicy; with zero
     * retries it is the only attempt's limit.
     */
    final int timeout;

    /**
     * Created lazily on first use and then kept for the whole process; access goes only through
     * the synchronized getter below.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Synchronized so that two tasks started at the same moment cannot each build a queue. The
     * application context is used so that the queue, which lives for the process, does not hold on
     * to an Activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    public ApiRequestTask(ApiRequest request, String finalBaseUrl, String endPoint,
                   ResultCallback apiResponseCallback, Context context, Environment2 selectedEnvironment, Class cls, int timeout) {
        this.request = request;
        this.finalBaseUrl = finalBaseUrl;
        this.endPoint = endPoint;
        this.apiResponseCallback = apiResponseCallback;
        this.context = context;
        this.selectedEnvironment = selectedEnvironment;
        this.cls = cls;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        try {
            //add MAC to the ApiRequest
            ApiRequestUtils.addMACToRequest(request);
            // Signing must come before getJsonRequest, because the MAC is a field of the request
            // and would otherwise be missing from the posted JSON.
            XPayLog.logInfo("Request MAC String: " + request.getMac());
            //set the JSON string to post

            String jsonToPost = ApiRequestUtils.getJsonRequest(request);
            //creates the post request with the String url passed

            JsonApiRequest postRequest = new JsonApiRequest(
                    this,
                    Request.Method.POST,
                    finalBaseUrl + endPoint,
                    jsonToPost,
                    response -> handleResponse(apiResponseCallback, context, selectedEnvironment, (BaseResponse) response),
                    error -> handleVolleyError(apiResponseCallback, error),
                    cls);
            //no retries
            postRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0f));
            // logRequest reads the headers through getHeaders, which can throw AuthFailureError;
            // that is why the catch below also handles that type. Logging happens before the
            // request is queued.
            ApiRequestUtils.logRequest(postRequest, finalBaseUrl + endPoint);
            //send the request
            RequestQueue requestQueue = getRequestQueue(context);
            // One shared queue is reused by all tasks. The request runs on Volley's threads, and the
            // listeners are delivered later, on the main thread by default.
            requestQueue.add(postRequest);
        } catch (MacException | AuthFailureError e) {
            // Reached before anything is sent, for example when the MAC config or the secret key
            // is missing, or when the headers cannot be read. The error goes to onError on the
            // thread that called run(), as an ApiError with code MAC_ERROR and the exception
            // message.
            XPayLog.logError("Error on MAC: " + e.getMessage());
            ResultCallback resultCallback = apiResponseCallback;
            ApiError error = new ApiError("MAC_ERROR", e.getMessage());
            ApiErrorResponse apiErrorResponse = new ApiErrorResponse(error);

            resultCallback.onError(apiErrorResponse);
        }
    }

    /**
     * Entry point used by the response listener; all the logic is in handleResponseInternal.
     */
    public static void handleResponse(ResultCallback callback, Context context, Environment2 selectedEnvironment, BaseResponse response) {
        handleResponseInternal(callback, context, selectedEnvironment, response);
    }

    /**
     * Entry point used by the error listener; all the logic is in handleVolleyErrorInternal.
     */
    public static void handleVolleyError(ResultCallback callback, VolleyError error) {
        handleVolleyErrorInternal(callback, error);
    }

    /**
     * Checks run in a fixed order: MAC first, then the success flag, then the response type. A
     * response only reaches onSuccess or the 3-D Secure page when its MAC matches. isMacValid
     * throws instead of returning false when the MAC is blank and the error code is 50 or 99; the
     * catch blocks below handle that case.
     */
    private static void handleResponseInternal(ResultCallback callback, Context context, Environment2 selectedEnvironment, BaseResponse response) {
        ApiErrorResponse apiErrorResponse;
        try {
            //check the MAC of the response, an exception is thrown on MAC or API errors
            if (!ApiRequestUtils.isMacValid(response)) {
                // A false result covers both a MAC that does not match and a blank MAC with an
                // error code other than 50 or 99. Both are reported with the fixed MAC_ERROR
                // message, along with the response's own result, operation id and timestamp.
                apiErrorResponse = new ApiErrorResponse(response.getResult(), response.getOperationId(), response.getTimeStamp(), response.getMac(), new ApiError("MAC_ERROR", "Mac non valido!"));
                callback.onError(apiErrorResponse);
            } else if (!response.isSuccess()) {
                //create object containing error sent by backoffice
                apiErrorResponse = new ApiErrorResponse(response.getResult(), response.getOperationId(), response.getTimeStamp(), response.getMac(), response.getError());
                //return error to client
                callback.onError(apiErrorResponse);
            } else {
                // For this type and the next three, a non-empty HTML body means a 3-D Secure step:
                // an Activity is started and this method calls no callback method. Null or empty
                // HTML counts as a plain success.
                if (response instanceof HostedPaymentsResponse) {
                    HostedPaymentsResponse hostedPaymentsResponse = (HostedPaymentsResponse) response;

                    if (hostedPaymentsResponse.getHtmlFromApi() != null && !hostedPaymentsResponse.getHtmlFromApi().equals("")) {
                        XPayLog.logInfo("Start loading 3D secure page");
                        // Each response type uses its own launcher and caller constant.
                        // Activity3DSecure receives the constant as the HP_CALLER extra.
                        ApiRequestUtils.startActivity3DSHP(context, hostedPaymentsResponse.getHtmlFromApi(), selectedEnvironment, HostedPaymentsCaller.API_CREA_NONCE);
                    } else {
                        callback.onSuccess(response);
                    }

                } else if (response instanceof PaymentNonceResponse) {
                    PaymentNonceResponse paymentNonceResponse = (PaymentNonceResponse) response;

                    if (paymentNonceResponse.getHtmlFromApi() != null && !paymentNonceResponse.getHtmlFromApi().equals("")) {
                        XPayLog.logInfo("Start loading 3D secure page");
                        ApiRequestUtils.startActivity3DSPrimiPagementi(context, paymentNonceResponse.getHtmlFromApi(), selectedEnvironment, PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA);

                    } else {
                        callback.onSuccess(response);
                    }

                } else if (response instanceof PaymentHtmlResponse) {
                    PaymentHtmlResponse paymentHtmlResponse = (PaymentHtmlResponse) response;

                    if (paymentHtmlResponse.getHtmlFromApi() != null && !paymentHtmlResponse.getHtmlFromApi().equals("")) {
                        XPayLog.logInfo("Start loading 3D secure page");
                        ApiRequestUtils.startActivity3DSPrimiPagementi(context, paymentHtmlResponse.getHtmlFromApi(), selectedEnvironment, PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS);
                    } else {
                        callback.onSuccess(response);
                    }
                } else if (response instanceof HtmlNonceResponse) {
                    HtmlNonceResponse htmlNonceResponse = (HtmlNonceResponse) response;

                    if (htmlNonceResponse.getHtmlFromApi() != null && !htmlNonceResponse.getHtmlFromApi().equals("")) {
                        XPayLog.logInfo("Start loading 3D secure page");
                        ApiRequestUtils.startActivity3DSRicorrenze(context, htmlNonceResponse.getHtmlFromApi(), selectedEnvironment, RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS);

                    } else {
                        callback.onSuccess(response);
                    }

                } else {
                    // Any other response type that passed the MAC and success checks goes straight
                    // to the caller.
                    callback.onSuccess(response);
                }

            }
        } catch (MacException m) {
            // Thrown by isMacValid when the MAC config or its secret key is missing. The response
            // fields are still copied, so onError gets the result, operation id and timestamp as
            // the server sent them.
            XPayLog.logError("Error on MAC: " + m.getMessage());
            apiErrorResponse = new ApiErrorResponse(response.getResult(), response.getOperationId(), response.getTimeStamp(), response.getMac(), new ApiError("MAC_ERROR", m.getMessage()));
            callback.onError(apiErrorResponse);
        } catch (ApiErrorException api) {
            // Carries the server's error code (50 or 99) and message from a response that had no
            // MAC. They are passed on in place of MAC_ERROR.
            XPayLog.logError("Error on response: " + api.getMessage());
            apiErrorResponse = new ApiErrorResponse(response.getResult(), response.getOperationId(), response.getTimeStamp(), response.getMac(), new ApiError(api.getCode(), api.getMessage()));
            callback.onError(apiErrorResponse);
        }
    }

    /**
     * Builds a status code as a string and a short message. The defaults are "0" and "Generic
     * error!".
     */
    private static void handleVolleyErrorInternal(ResultCallback callback, VolleyError error) {
        ApiErrorResponse response;
        String statusCode = "0";
        String message = "Generic error!";
        if (error.networkResponse != null) {
            // When the server answered, its status code is always kept. Only 400, 401, 404 and 500
            // get their own message, so a 403 gives "403" with "Generic error!".
            statusCode = String.valueOf(error.networkResponse.statusCode);
            if (error.networkResponse.statusCode == 500) {
                message = "Server error!";
            } else if (error.networkResponse.statusCode == 400) {
                message = "Bad request";
            } else if (error.networkResponse.statusCode == 401) {
                message = "Unauthorized";
            } else if (error.networkResponse.statusCode == 404) {
                message = "Not found";
            }
        } else {
            // Exact class comparison: a subclass of TimeoutError does not match and stays "0" /
            // "Generic error!". With no network response and a timeout, the result is "504" /
            // "Gateway timeout!".
            if (error.getClass().equals(TimeoutError.class)) {
                statusCode = "504";
                message = "Gateway timeout!";
            }
        }
        XPayLog.logError("Error on response from: " + error.getMessage());
        // Only the ApiError is set. Unlike response errors, there is no result, operation id,
        // timestamp or MAC.
        response = new ApiErrorResponse(new ApiError(statusCode, message));
        callback.onError(response);
    }
}
