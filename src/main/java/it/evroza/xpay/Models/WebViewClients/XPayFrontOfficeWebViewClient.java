/*
 * Handles XPay front office redirects for a front office ApiType. castXPayProtocol splits the URL
 * at "?" and matches the part before it exactly. It parses the query into an
 * ExtendedPaymentResponse for result and annullment URLs, or into an ApiErrorResponse for other
 * URLs. It then calls onConfirm, onCancel or onError on frontOffice.frontOfficeCallback,
 * confirming only when the MAC check passes. The inherited shouldOverrideUrlLoading and
 * onLoadResource invoke it for URLs containing the SDK host. Unlike the base version, it does not
 * finish the activity.
 */
package it.evroza.xpay.Models.WebViewClients;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import card.ApiError;
import error.ApiErrorResponse;
import payment.response.ExtendedPaymentResponse;

import it.evroza.xpay.Utils.XPayLog;
import it.evroza.xpay.WebApi.Classes.ApiType;
import it.evroza.xpay.WebApi.Utils.ApiRequestUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class XPayFrontOfficeWebViewClient extends XPayWebViewClient {

    private static final String UTF_8 = "UTF-8";

    public XPayFrontOfficeWebViewClient(ApiType apiType, Activity activity) {
        super(apiType, activity);
    }

    @Override
    public void castXPayProtocol(String url) {
        // Stays null when the URL has no query, so the annullment branch then passes null to
        // onCancel.
        ExtendedPaymentResponse response = null;

        String[] urlParts = url.split("\\?");

        if (urlParts.length > 1) {
            response = castToResponseXP(urlParts[1]);
        }
        // The comparison is exact, so a base URL with a trailing slash or different spelling falls
        // through to the error branches.
        if ("https://sdk.xpay.it/result".equals(urlParts[0])) {
            if (!ApiRequestUtils.isMacValidFrontOffice(response)) {
                // A MAC mismatch is reported as TRANSACTION_KO with the current epoch milliseconds
                // as the timestamp, and onConfirm is not called.
                frontOffice.frontOfficeCallback.onError(new ApiErrorResponse("TRANSACTION_KO",
                        null, String.valueOf(System.currentTimeMillis()),
                        null, new ApiError("MAC_ERROR", "I codici MAC calcolati non corrispondono!")));
            } else {
                frontOffice.frontOfficeCallback.onConfirm(response);
            }
        } else if ("https://sdk.xpay.it/annullment".equals(urlParts[0])) {
            frontOffice.frontOfficeCallback.onCancel(response);
        } else if (urlParts.length <= 1) {
            // Reached only for an unrecognised base URL with no query, so there is nothing to
            // parse into an error.
            frontOffice.frontOfficeCallback.onError(new ApiErrorResponse(new ApiError("0", "Generic error!")));
        } else {
            // Any other base URL that carries a query is read with the error keys rather than the
            // payment keys.
            frontOffice.frontOfficeCallback.onError(castToError(urlParts[1]));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The inherited handling keeps the default WebViewClient behaviour of cancelling the load;
        // this override adds only the certificate log.
        super.onReceivedSslError(view, handler, error);
        SslCertificate errorCertificate = error.getCertificate();
        XPayLog.logError("Error on SSL. Certificate:" + "\nIssued by: " + errorCertificate.getIssuedBy().getCName() + "\nIssued to: " + errorCertificate.getIssuedTo().getCName() + "\nValid not before: " + errorCertificate.getValidNotBeforeDate() + "\nValid not after: " + errorCertificate.getValidNotAfterDate());
    }

    // Parses the query string of a front office result URL; unknown keys go to the extra fields
    private ExtendedPaymentResponse castToResponseXP(String query) {
        // Collects every key not matched by the switch below, including keys with no value, which
        // map to null.
        HashMap<String, String> extraFields = new HashMap<>();
        String[] params = query.split("&");
        String alias = null, idOperazione = null, response = null, authCode = null,
                transactionType = null, productType = null, liabilityShift = null, mac = null,
                email = null, languageParam = null, $brand = null, transactionDate = null, merchantNumber = null,
                transactionTime = null, $amount = null, region = null, country = null;
        int $currency = 0;
        for (String param : params) {
            // The text after a second "=" is dropped, so "A=b=c" yields "b", and "A=" yields only
            // the key because split discards trailing empty strings, leaving value null.
            String[] keyValDivision = param.split("=");
            String key = keyValDivision[0];
            String value = null;

            if (keyValDivision.length > 1) {
                if (keyValDivision[1] != null) {
                    try {
                        // Decodes "%xx" escapes and turns "+" into a space; if decoding throws,
                        // the value stays null.
                        value = URLDecoder.decode(keyValDivision[1], UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        XPayLog.logError(e.getMessage());
                    }
                }
            }

            // Keys are matched case-sensitively and in the exact mixed case listed; a repeated key
            // keeps its last value.
            switch (key) {
                case "alias":
                    alias = value;
                    break;
                case "AMOUNT":
                    $amount = value;
                    break;
                case "TRANSACTION_ID":
                    idOperazione = value;
                    break;
                case "CURRENCY":
                    // "CURRENCY=" gives null and defaults to 978, while a missing CURRENCY key
                    // leaves 0; a non-numeric value throws NumberFormatException out of
                    // castXPayProtocol.
                    $currency = Integer.parseInt(Objects.toString(value, "978"));
                    break;
                case "$BRAND":
                    $brand = value;
                    break;
                case "AUTH_CODE":
                    authCode = value;
                    break;
                case "RESPONSE":
                    response = value;
                    break;
                case "productType":
                    productType = value;
                    break;
                case "liabilityShift":
                    liabilityShift = value;
                    break;
                case "MAC":
                    mac = value;
                    break;
                case "TRANSACTION_DATE":
                    transactionDate = value;
                    break;
                case "TRANSACTION_TIME":
                    transactionTime = value;
                    break;
                case "EMAIL":
                    email = value;
                    break;
                case "merchantnumber":
                    merchantNumber = value;
                    break;
                case "LANGUAGE":
                    languageParam = value;
                    break;
                case "region":
                    region = value;
                    break;
                case "country":
                    country = value;
                    break;
                case "TRANSACTION_TYPE":
                    transactionType = value;
                    break;
                default:
                    extraFields.put(key, value);
            }
        }
        // If either part is missing, the string contains "null", parsing fails and date stays
        // null.
        String dateStr = transactionDate + " " + transactionTime;
        Date date = null;
        try {
            // The pattern expects an 8-digit date and a 6-digit time separated by a space,
            // matching how dateStr is assembled.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.ITALY);
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            XPayLog.logError(e.getMessage());
        }

        return new ExtendedPaymentResponse(alias, idOperazione, response, authCode, date,
                $brand, $currency, transactionType, $amount, region, country, productType,
                liabilityShift, mac, email, languageParam, merchantNumber, extraFields);
    }

    // Parses the query string of a front office error URL
    private ApiErrorResponse castToError(String query) {
        // Uses the error keys RESPONSE, idOperazione, timeStamp, MAC, codice and messaggio; any
        // other key goes to extraFields.
        HashMap<String, String> extraFields = new HashMap<>();
        String[] params = query.split("&");
        String response = null, idOperazione = null, timeStamp = null, MAC = null, codice = null,
                messaggio = null;
        for (String param : params) {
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
                case "RESPONSE":
                    response = value;
                    break;
                case "idOperazione":
                    idOperazione = value;
                    break;
                case "timeStamp":
                    timeStamp = value;
                    break;
                case "MAC":
                    MAC = value;
                    break;
                case "codice":
                    codice = value;
                    break;
                case "messaggio":
                    messaggio = value;
                    break;
                default:
                    extraFields.put(key, value);
            }
        }

        // An ApiError is built even when codice and messaggio are both absent, so the callback
        // always receives a non-null error object.
        return new ApiErrorResponse(response, idOperazione, timeStamp, MAC, new ApiError(codice, messaggio), extraFields);
    }
}
