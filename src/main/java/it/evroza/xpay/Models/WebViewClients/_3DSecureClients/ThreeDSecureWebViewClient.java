/*
 * Handles the redirect that ends a 3-D Secure flow in the WebView. When a URL on the SDK host
 * arrives, it splits off the query string, parses the common result fields and picks a path by
 * outcome. On success it builds the typed nonce response for the active flow; on failure it builds
 * an error response. Either way the MAC is checked before the callback on the API activity object
 * passed to the superclass receives the result. Each constructor sets only one of the three caller
 * fields, and that field chooses both the response type and the callback. The hosting activity is
 * then finished.
 */
package it.evroza.xpay.Models.WebViewClients._3DSecureClients;

import android.app.Activity;

import it.evroza.xpay.Models.WebViewClients.XPayWebViewClient;
import it.evroza.xpay.Utils.XPayLog;
import it.evroza.xpay.WebApi.Classes.ApiActivityHostedPayments;
import it.evroza.xpay.WebApi.Classes.ApiActivityPrimiPagamenti;
import it.evroza.xpay.WebApi.Classes.ApiActivityRicorrenze;
import it.evroza.xpay.WebApi.Classes.PaymentCallbackForwarder;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;
import api.BaseResponse;
import callers.HostedPaymentsCaller;
import callers.PrimiPagamentiCaller;
import callers.RicorrenzeCaller;
import card.ApiError;
import error.ApiErrorResponse;
import exceptions.ApiErrorException;
import exceptions.MacException;
import hostedpayments.HostedPaymentsResponse;
import app.payment2.PaymentHtmlResponse;
import app.payment2.PaymentNonceResponse;
import xpay.response.HtmlNonceResponse;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;

/**
 * 3DSecure client della webview
 */
public class ThreeDSecureWebViewClient extends XPayWebViewClient {

    private static final String TAG = "3DSecureWebView";
    private static final String UTF_8 = "UTF-8";
    /**
     * Message paired with code "500" when a host URL is not the result page or carries no query
     * string.
     */
    public static final String GENERIC_ERROR = "Errore generico";
    /**
     * Message of the RuntimeException thrown when a caller field holds a value this client has no
     * callback for.
     */
    public static final String CALLBACK_ERROR = "Callback error!";
    /**
     * Message delivered with code "MAC_ERROR" when ApiRequestUtils.isMacValid rejects a parsed
     * response.
     */
    public static final String MAC_NOT_MATCH = "I codici MAC calcolati non corrispondono!";
    /**
     * Only one of these three fields is set, by the constructor used; castXPayProtocol tests them
     * in a fixed order: hosted payments, first payments, then recurring.
     */
    private HostedPaymentsCaller hpCaller;
    private RicorrenzeCaller ricorrenzeCaller;
    private PrimiPagamentiCaller primiPagamentiCaller;

    /**
     * Costruttore con l'activity e activity padre
     *
     * @param hostedPayments Activity Api
     * @param activity       Activity
     */
    public ThreeDSecureWebViewClient(ApiActivityHostedPayments hostedPayments, Activity activity, HostedPaymentsCaller hpCaller) {
        // Hosted-payments flow: only hpCaller is set, so the other two caller fields stay null.
        super(hostedPayments, activity);
        this.hpCaller = hpCaller;
    }

    /**
     * Cast to BaseResponse
     * @param params Parametri della request
     * @return BaseResponse
     */
    public BaseResponse castToBaseResponse(String params) {
        // Parses the query as key=value pairs split on '&'. For example,
        // "esito=OK&idOperazione=12&timeStamp=1700&mac=ab%2Bc" gives esito "OK", idOperazione
        // "12", timeStamp "1700" and mac "ab+c".
        String[] par = params.split("&");
        String mac = null, idOperazione = null, esito = null, timeStamp = null;

        for (int i = 0; i < par.length; i++) {
            String[] p = par[i].split("=");
            // A pair with no '=' keeps a null value; a value containing '=' keeps only the text
            // before its second '=', because only p[1] is read.
            String key = p[0], value = null;

            if(p.length > 1) {
                String valueText = p[1];

                if(valueText != null)
                    try {
                        // URLDecoder turns "%xx" escapes into characters and '+' into a space, so
                        // a literal plus must arrive as "%2B".
                        value = URLDecoder.decode(valueText, UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        // On a decoding failure the error is only logged and the value stays null;
                        // parsing continues with the next pair.
                        XPayLog.logError(e.getMessage());
                    }
            }

            // Unknown keys are ignored, and if a key repeats, the last occurrence wins.
            if (key.equals("timeStamp"))
                timeStamp = value;
            else if (key.equals("esito"))
                esito = value;
            else if (key.equals("idOperazione"))
                idOperazione = value;
            else if (key.equals("mac"))
                mac = value;
        }

        // Any of the four fields absent from the query stays null in the returned response.
        return new BaseResponse(esito, idOperazione, timeStamp, mac);
    }

    /**
     * Cast to ApiErrorResponse
     * @param params Parametri della request
     * @param baseResponse BaseResponse della request
     * @return ApiErrorResponse
     */
    public ApiErrorResponse castToResponseError(String params, BaseResponse baseResponse) {
        // Parses the same query again, this time reading only codice and messaggio, with the same
        // decoding and null rules as castToBaseResponse.
        String[] par = params.split("&");
        String codice = null, messaggio = null;

        for (int i = 0; i < par.length; i++) {
            String[] p = par[i].split("=");
            String key = p[0], value = null;

            if(p.length > 1) {
                String valueText = p[1];

                if(valueText != null)
                    try {
                        value = URLDecoder.decode(valueText, UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        XPayLog.logError(e.getMessage());
                    }
            }

            if (key.equals("messaggio"))
                messaggio = value;
            else if (key.equals("codice"))
                codice = value;
        }

        // The four common fields are copied from the already parsed base response; the nested
        // ApiError may hold null code or message if the query lacked them.
        return new ApiErrorResponse(baseResponse.getResult(), baseResponse.getOperationId(), baseResponse.getTimeStamp(), baseResponse.getMac(), new ApiError(codice, messaggio));
    }

    /**
     * Cast to HostedPaymentsResponse
     * @param params Parametri della request
     * @param baseResponse BaseResponse della request
     * @return HostedPaymentsResponse
     */
    public HostedPaymentsResponse castToResponseNonce(String params, BaseResponse baseResponse) {
        // Reads only xpayNonce from the query; every other field comes from the base response.
        String[] par = params.split("&");
        String xpayNonce = null;

        for (int i = 0; i < par.length; i++) {
            String[] p = par[i].split("=");
            String key = p[0], value = null;

            if(p.length > 1) {
                String valueText = p[1];

                if(valueText != null)
                    try {
                        value = URLDecoder.decode(valueText, UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        XPayLog.logError(e.getMessage());
                    }
            }

            if (key.equals("xpayNonce"))
                xpayNonce = value;
        }

        // The nonce goes before the MAC in this constructor call, unlike the BaseResponse order,
        // where the MAC is last.
        return new HostedPaymentsResponse(baseResponse.getResult(), baseResponse.getOperationId(), baseResponse.getTimeStamp(), xpayNonce, baseResponse.getMac());
    }

    /**
     * Cast to PaymentNonceResponse
     * @param params Parametri della request
     * @param baseResponse BaseResponse della request
     * @return PaymentNonceResponse
     */
    public PaymentNonceResponse castToResponseNonceCarta(String params, BaseResponse baseResponse) {
        // Same parsing as castToResponseNonce, producing the response type used for the
        // card-verification flow.
        String[] par = params.split("&");
        String xpayNonce = null;

        for (int i = 0; i < par.length; i++) {
            String[] p = par[i].split("=");
            String key = p[0], value = null;

            if(p.length > 1) {
                String valueText = p[1];

                if(valueText != null)
                    try {
                        value = URLDecoder.decode(valueText, UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        XPayLog.logError(e.getMessage());
                    }
            }

            if (key.equals("xpayNonce"))
                xpayNonce = value;
        }

        // Argument order matches the other nonce responses: result, operation id, timestamp,
        // nonce, MAC.
        return new PaymentNonceResponse(baseResponse.getResult(), baseResponse.getOperationId(), baseResponse.getTimeStamp(), xpayNonce, baseResponse.getMac());
    }

    /**
     * Cast to HtmlNonceResponse
     * @param params Parametri della request
     * @param baseResponse BaseResponse della request
     * @return HtmlNonceResponse
     */
    public HtmlNonceResponse castToResponseNoncePagaRico3DS(String params, BaseResponse baseResponse) {
        // Same nonce parsing, producing the response type delivered to the recurring-payment 3DS
        // callback.
        String[] par = params.split("&");
        String xpayNonce = null;

        for (int i = 0; i < par.length; i++) {
            String[] p = par[i].split("=");
            String key = p[0], value = null;

            if(p.length > 1) {
                String valueText = p[1];

                if(valueText != null)
                    try {
                        value = URLDecoder.decode(valueText, UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        XPayLog.logError(e.getMessage());
                    }
            }

            if (key.equals("xpayNonce"))
                xpayNonce = value;
        }

        return new HtmlNonceResponse(baseResponse.getResult(), baseResponse.getOperationId(), baseResponse.getTimeStamp(), xpayNonce, baseResponse.getMac());
    }

    /**
     * Cast to PaymentHtmlResponse
     * @param params Parametri della request
     * @param baseResponse BaseResponse della request
     * @return PaymentHtmlResponse
     */
    public PaymentHtmlResponse castToResponseNoncePrimoPagamento3DS(String params, BaseResponse baseResponse) {
        // Same nonce parsing, producing the response type delivered to the first-payment 3DS
        // callback.
        String[] par = params.split("&");
        String xpayNonce = null;

        for (int i = 0; i < par.length; i++) {
            String[] p = par[i].split("=");
            String key = p[0], value = null;

            if(p.length > 1) {
                String valueText = p[1];

                if(valueText != null)
                    try {
                        value = URLDecoder.decode(valueText, UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        XPayLog.logError(e.getMessage());
                    }
            }

            if (key.equals("xpayNonce"))
                xpayNonce = value;
        }

        return new PaymentHtmlResponse(baseResponse.getResult(), baseResponse.getOperationId(), baseResponse.getTimeStamp(), xpayNonce, baseResponse.getMac());
    }

    /**
     * Costruttore con l'activity e activity padre
     *
     * @param ricorrenze Activity Api
     * @param activity       Activity
     */
    public ThreeDSecureWebViewClient(ApiActivityRicorrenze ricorrenze, Activity activity, RicorrenzeCaller ricorrenzeCaller) {
        // Recurring-payments flow: only ricorrenzeCaller is set.
        super(ricorrenze, activity);
        this.ricorrenzeCaller = ricorrenzeCaller;
    }

    /**
     * Costruttore con l'activity e activity padre
     *
     * @param primiPagamentiRecurring Activity Api
     * @param activity       Activity
     */
    public ThreeDSecureWebViewClient(ApiActivityPrimiPagamenti primiPagamentiRecurring, Activity activity, PrimiPagamentiCaller primiPagamentiCaller) {
        // First-payments flow: only primiPagamentiCaller is set; this one caller can mean either
        // the first-payment 3DS nonce or the card-verification nonce.
        super(primiPagamentiRecurring, activity);
        this.primiPagamentiCaller = primiPagamentiCaller;
    }

    /**
     * Cast del protocollo xpay
     *
     * @param url  Url della webview
     */
    @Override
    public void castXPayProtocol(String url) {

        // Only URLs containing the SDK host string are handled; any other URL returns at once,
        // with no callback and without finishing the activity.
        if (url.contains("https://sdk.payments.example")) {
            //Retrieve parameters separated by '?'
            String[] responseUrl = url.split("\\?");
            String params = null;
            try {
                // Without a query part, params stays null, which sends the URL to the
                // generic-error branch at the end.
                if (responseUrl.length > 1)
                    params = new String(responseUrl[1].getBytes(), UTF_8);
            } catch (UnsupportedEncodingException e) {
                XPayLog.logError(e.getMessage());
            }

            //If it is the result URL, casting data to ApiResponse and ApiError with MAC check
            if (params != null && responseUrl[0].equals("https://sdk.payments.example/result")) {
                // The common fields are parsed first because isSuccess decides whether the query
                // is read as a nonce response or as an error response.
                BaseResponse response = castToBaseResponse(params);

                // MacException and ApiErrorException raised anywhere in this block are routed to
                // the same callback that the active caller would have used.
                try {
                    if (response.isSuccess()) {
                        // The first non-null caller wins; its value must be one this client knows,
                        // or a RuntimeException is thrown.
                        if(hpCaller != null) {
                            if (hpCaller.equals(HostedPaymentsCaller.API_CREA_NONCE)) {
                                HostedPaymentsResponse doResponse = castToResponseNonce(params, response);

                                // The MAC is verified on the fully typed response. If it fails,
                                // the callback gets a MAC_ERROR response instead of the data, so a
                                // nonce is never handed on unchecked.
                                if (ApiRequestUtils.isMacValid(doResponse)) {
                                    ((PaymentCallbackForwarder) hostedPayments.creaNonceResponseApiResponseCallback).onSuccess(doResponse);
                                } else {
                                    ((PaymentCallbackForwarder) hostedPayments.creaNonceResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                }
                            } else {
                                // A plain RuntimeException is caught by neither catch clause, so
                                // it leaves castXPayProtocol and activity.finish() is not reached.
                                throw new RuntimeException(CALLBACK_ERROR);
                            }
                        } else if(primiPagamentiCaller != null) {
                            // Both accepted values for this flow use the same callback owner but
                            // different callbacks and response types.
                            if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS)) {
                                PaymentHtmlResponse paymentHtmlResponse = castToResponseNoncePrimoPagamento3DS(params, response);

                                if (ApiRequestUtils.isMacValid(paymentHtmlResponse)) {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback).onSuccess(paymentHtmlResponse);
                                } else {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                }
                            } else if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA)) {
                                // The card-verification flow expects a PaymentNonceResponse rather
                                // than the PaymentHtmlResponse used for the first-payment 3DS
                                // nonce.
                                PaymentNonceResponse paymentNonceResponse = castToResponseNonceCarta(params, response);

                                if (ApiRequestUtils.isMacValid(paymentNonceResponse)) {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback).onSuccess(paymentNonceResponse);
                                } else {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                }
                            } else {
                                throw new RuntimeException(CALLBACK_ERROR);
                            }
                        } else if(ricorrenzeCaller != null) {
                            // Only the recurring-payment 3DS nonce is accepted for this flow.
                            if (ricorrenzeCaller.equals(RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS)) {
                                HtmlNonceResponse htmlNonceResponse = castToResponseNoncePagaRico3DS(params, response);

                                if (ApiRequestUtils.isMacValid(htmlNonceResponse)) {
                                    ((PaymentCallbackForwarder) ricorrenze.creaNoncePagamentoRicorrente3DSCallback).onSuccess(htmlNonceResponse);
                                } else {
                                    ((PaymentCallbackForwarder) ricorrenze.creaNoncePagamentoRicorrente3DSCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                }
                            } else {
                                throw new RuntimeException(CALLBACK_ERROR);
                            }
                        } else {
                            // Reached only when every caller field is null; the exception carries
                            // no message.
                            throw new RuntimeException();
                        }
                    } else {
                        // On a non-success outcome, the codice and messaggio from the query are
                        // wrapped together with the common fields.
                        ApiErrorResponse doResponseError = castToResponseError(params, response);

                        if(hpCaller != null) {
                            // The error response is MAC-checked too: a valid MAC forwards the
                            // server's own code and message, while an invalid one replaces them
                            // with MAC_ERROR. The caller value is checked only after the MAC.
                            if (ApiRequestUtils.isMacValid(doResponseError)) {
                                if (hpCaller.equals(HostedPaymentsCaller.API_CREA_NONCE)) {
                                    ((PaymentCallbackForwarder) hostedPayments.creaNonceResponseApiResponseCallback).onError(doResponseError);
                                } else {
                                    throw new RuntimeException(CALLBACK_ERROR);
                                }
                            } else {
                                if (hpCaller.equals(HostedPaymentsCaller.API_CREA_NONCE)) {
                                    ((PaymentCallbackForwarder) hostedPayments.creaNonceResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                } else {
                                    throw new RuntimeException(CALLBACK_ERROR);
                                }
                            }
                        } else if(primiPagamentiCaller != null) {
                            // Same pattern as the hosted-payments branch, with two accepted caller
                            // values, each mapped to its own callback.
                            if (ApiRequestUtils.isMacValid(doResponseError)) {
                                if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS)) {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback).onError(doResponseError);
                                } else if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA)) {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback).onError(doResponseError);
                                } else {
                                    throw new RuntimeException(CALLBACK_ERROR);
                                }
                            } else {
                                if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS)) {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                } else if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA)) {
                                    ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                } else {
                                    throw new RuntimeException(CALLBACK_ERROR);
                                }
                            }
                        } else {
                            // If no caller is set on the error path, this ends in a
                            // RuntimeException, like the success path.
                            if (ricorrenzeCaller != null) {
                                if (ApiRequestUtils.isMacValid(doResponseError)) {
                                    if (ricorrenzeCaller.equals(RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS)) {
                                        ((PaymentCallbackForwarder) ricorrenze.creaNoncePagamentoRicorrente3DSCallback).onError(doResponseError);
                                    } else {
                                        throw new RuntimeException(CALLBACK_ERROR);
                                    }
                                } else {
                                    if (ricorrenzeCaller.equals(RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS)) {
                                        ((PaymentCallbackForwarder) ricorrenze.creaNoncePagamentoRicorrente3DSCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", MAC_NOT_MATCH)));
                                    } else {
                                        throw new RuntimeException(CALLBACK_ERROR);
                                    }
                                }
                            } else {
                                throw new RuntimeException();
                            }
                        }
                    }
                } catch (MacException throwable) {

                    // The MAC_ERROR code is paired with the exception's own message here, rather
                    // than with MAC_NOT_MATCH.
                    if(hpCaller != null) {
                        if (hpCaller.equals(HostedPaymentsCaller.API_CREA_NONCE)) {
                            ((PaymentCallbackForwarder) hostedPayments.creaNonceResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", throwable.getMessage())));
                        } else {
                            throw new RuntimeException(CALLBACK_ERROR);
                        }
                    } else if(primiPagamentiCaller != null) {
                        if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS)) {
                            ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", throwable.getMessage())));
                        } else if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA)) {
                            ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", throwable.getMessage())));
                        } else {
                            throw new RuntimeException(CALLBACK_ERROR);
                        }
                    } else if(ricorrenzeCaller != null) {
                        if (ricorrenzeCaller.equals(RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS)) {
                            ((PaymentCallbackForwarder) ricorrenze.creaNoncePagamentoRicorrente3DSCallback).onError(new ApiErrorResponse(new ApiError("MAC_ERROR", throwable.getMessage())));
                        } else {
                            throw new RuntimeException(CALLBACK_ERROR);
                        }
                    } else {
                        throw new RuntimeException();
                    }
                } catch (ApiErrorException e) {
                    // The code and message are taken from the exception and passed on unchanged to
                    // the active flow's callback.
                    if(hpCaller != null) {
                        if (hpCaller.equals(HostedPaymentsCaller.API_CREA_NONCE)) {
                            ((PaymentCallbackForwarder) hostedPayments.creaNonceResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError(e.getCode(), e.getMessage())));
                        } else {
                            throw new RuntimeException(CALLBACK_ERROR);
                        }
                    } else if(primiPagamentiCaller != null) {
                        if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS)) {
                            ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback).onError(new ApiErrorResponse(new ApiError(e.getCode(), e.getMessage())));
                        } else if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA)) {
                            ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError(e.getCode(), e.getMessage())));
                        } else {
                            throw new RuntimeException(CALLBACK_ERROR);
                        }
                    } else if(ricorrenzeCaller != null) {
                        if (ricorrenzeCaller.equals(RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS)) {
                            ((PaymentCallbackForwarder) ricorrenze.creaNoncePagamentoRicorrente3DSCallback).onError(new ApiErrorResponse(new ApiError(e.getCode(), e.getMessage())));
                        } else {
                            throw new RuntimeException(CALLBACK_ERROR);
                        }
                    } else {
                        throw new RuntimeException();
                    }
                }
            } else {
                // Handles a host URL that is not the result page or has no query. The code is
                // "500", from HttpURLConnection.HTTP_INTERNAL_ERROR. If every caller is null,
                // nothing is delivered and nothing is thrown here.
                if(hpCaller != null) {
                    if (hpCaller.equals(HostedPaymentsCaller.API_CREA_NONCE)) {
                        ((PaymentCallbackForwarder) hostedPayments.creaNonceResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), GENERIC_ERROR)));
                    } else {
                        throw new RuntimeException(CALLBACK_ERROR);
                    }
                } else if(primiPagamentiCaller != null) {
                    if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_PRIMO_PAGAMENTO_3DS)) {
                        ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNoncePrimoPagamento3DSCallback).onError(new ApiErrorResponse(new ApiError(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), GENERIC_ERROR)));
                    } else if (primiPagamentiCaller.equals(PrimiPagamentiCaller.API_CREA_NONCE_VERIFICA_CARTA)) {
                        ((PaymentCallbackForwarder) primiPagamentiRecurring.creaNonceVerificaCartaResponseApiResponseCallback).onError(new ApiErrorResponse(new ApiError(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), GENERIC_ERROR)));
                    } else {
                        throw new RuntimeException(CALLBACK_ERROR);
                    }
                } else if(ricorrenzeCaller != null) {
                    // Recurring flow: only the 3DS nonce caller gets the generic error; any other
                    // value throws.
                    if (ricorrenzeCaller.equals(RicorrenzeCaller.API_CREA_NONCE_PAGA_RICO_3DS)) {
                        ((PaymentCallbackForwarder) ricorrenze.creaNoncePagamentoRicorrente3DSCallback).onError(new ApiErrorResponse(new ApiError(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), GENERIC_ERROR)));
                    } else {
                        throw new RuntimeException(CALLBACK_ERROR);
                    }
                }
            }

            // Reached after every host URL whose handling threw no exception, so the activity
            // closes once the result or error has been delivered.
            activity.finish();
        }
    }
}
