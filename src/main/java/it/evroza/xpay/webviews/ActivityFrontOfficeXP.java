/*
 * Opens the payment page for this request format by POSTing upper-case form fields from the intent
 * to the backend dispatcher in the WebView. getExtras reads the fields and sets fixed result,
 * annulment and error URLs. loadData URL-encodes the string fields in place, appends the extra
 * keys and posts, and setUpWebView installs an XPayFrontOfficeWebViewClient for the caller. The
 * base onCreate runs getExtras, then setUpWebView, then loadData.
 */
package it.evroza.xpay.webviews;

import it.evroza.xpay.Models.WebViewClients.XPayFrontOfficeWebViewClient;
import it.evroza.xpay.Utils.Environment2;
import config.BackendHost;
import it.evroza.xpay.Utils.UrlConstants;
import it.evroza.xpay.Utils.XPayLog;
import it.evroza.xpay.WebApi.Classes.ApiType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Questa classe rappresenta l'Activity utilizzata per gestire il WebView per la versione XPAY delle chiamate
 */

public class ActivityFrontOfficeXP extends BaseWebViewActivity
{

    //region Costanti
    private static final String TAG = "FrontOfficeXP";
    //endregion

    //region Attributi
    private String terminalId;
    private String transId;
    /**
     * Kept as an int, so it is never URL-encoded and goes into the body as digits.
     */
    private int currency;
    /**
     * Held as a string, unlike the long amount of the other front-office activity, and encoded
     * with the rest.
     */
    private String amount;
    private String mac;

    private String actionCode;
    private String language;
    private String notificationUrl;
    private String versCode;
    private String email;
    private String coPlatform;
    private String orderDesc;
    private String msgType;
    private String url;
    private String urlBack;
    private String urlError;
    private ApiType frontOffice;

    private String postData;

    /**
     * loadData encodes this map in place; it is the map got from the intent, with no separate
     * encoded copy.
     */
    private Map<String, String> extraKeys;
    //endregion

    @Override
    public void loadData()
    {
        try
        {
            terminalId = URLEncoder.encode(terminalId, "UTF-8");
            transId = URLEncoder.encode(transId, "UTF-8");
            amount = URLEncoder.encode(amount, "UTF-8");
            actionCode = URLEncoder.encode(actionCode, "UTF-8");
            language = URLEncoder.encode(language, "UTF-8");
            notificationUrl = URLEncoder.encode(notificationUrl, "UTF-8");
            versCode = URLEncoder.encode(versCode, "UTF-8");
            email = URLEncoder.encode(email, "UTF-8");
            coPlatform = URLEncoder.encode(coPlatform, "UTF-8");
            orderDesc = URLEncoder.encode(orderDesc, "UTF-8");
            msgType = URLEncoder.encode(msgType, "UTF-8");
            mac = URLEncoder.encode(mac, "UTF-8");
            url = URLEncoder.encode(url, "UTF-8");
            urlBack = URLEncoder.encode(urlBack, "UTF-8");
            urlError = URLEncoder.encode(urlError, "UTF-8");

            if (extraKeys != null)
            {
                for (Map.Entry<String, String> entry : extraKeys.entrySet())
                {
                    String extraKeyName = entry.getKey();
                    String extraKeyValue = entry.getValue();
                    // A put on a key already present only replaces its value, so the map is not
                    // structurally changed while it is iterated. Keys stay unencoded.
                    extraKeys.put(extraKeyName, URLEncoder.encode(extraKeyValue, "UTF-8"));
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // The failure is only logged; the body is still built, with fields after the failing
            // one left unencoded.
            XPayLog.logError(e.getMessage());
        }

        // Fixed fields come first in this order, and currency is appended as its int value, e.g.
        // 978 gives CURRENCY=978; extra pairs follow.
        postData = "TERMINAL_ID=" + terminalId + "&TRANSACTION_ID=" + transId + "&CURRENCY=" + currency + "&AMOUNT=" + amount + "&MAC=" + mac + "&ACTION_CODE=" + actionCode + "&LANGUAGE=" + language + "&NOTIFICATION_URL=" + notificationUrl + "&VERSION_CODE=" + versCode + "&EMAIL=" + email + "&CO_PLATFORM=" + coPlatform + "&ORDER_DESC=" + orderDesc + "&MESSAGE_TYPE=" + msgType + "&CHROME_RESULT_URL=" + url + "&ANNULMENT_URL=" + urlBack + "&ERROR_URL=" + urlError;

        if (extraKeys != null && extraKeys.size() > 0)
        {
            // Pairs are appended in HashMap iteration order, which is unspecified.
            for (Map.Entry<String, String> entry : extraKeys.entrySet())
            {
                String key = entry.getKey();
                String value = entry.getValue();
                postData += "&" + key + "=" + value;
            }
        }

        mWebView.postUrl(BackendHost.url(UrlConstants.BASE_DOMAIN + "/ecomm/ecomm/DispatcherServlet"), postData.getBytes());
    }

    @Override
    public void getExtras()
    {
        super.getExtras();

        terminalId = getIntent().getStringExtra("TERMINAL_ID");
        transId = getIntent().getStringExtra("TRANSACTION_ID");
        // 978 is used when the CURRENCY extra is absent.
        currency = getIntent().getIntExtra("CURRENCY", 978);
        amount = getIntent().getStringExtra("AMOUNT");
        actionCode = getIntent().getStringExtra("ACTION_CODE");
        language = getIntent().getStringExtra("LANGUAGE");
        notificationUrl = getIntent().getStringExtra("NOTIFICATION_URL");
        versCode = getIntent().getStringExtra("VERSION_CODE");
        email = getIntent().getStringExtra("EMAIL");
        coPlatform = getIntent().getStringExtra("CO_PLATFORM");
        orderDesc = getIntent().getStringExtra("ORDER_DESC");
        msgType = getIntent().getStringExtra("MESSAGE_TYPE");
        mac = getIntent().getStringExtra("MAC");
        // Read under the key "environment", as in the other front-office activity, not under
        // SELECTED_ENVIRONMENT.
        selectedEnvironment = (Environment2) getIntent().getSerializableExtra("environment");
        // These fixed return URLs are encoded in loadData and sent as CHROME_RESULT_URL,
        // ANNULMENT_URL and ERROR_URL.
        url = "https://sdk.xpay.it/result";
        urlBack = "https://sdk.xpay.it/annullment";
        urlError = "https://sdk.xpay.it/error";

        extraKeys = (HashMap<String, String>) getIntent().getSerializableExtra("extraKeys");

        // The parcelable caller is handed to the WebView client in setUpWebView.
        frontOffice = getIntent().getParcelableExtra("ActivityCaller");
    }

    @Override
    public void setUpWebView()
    {
        super.setUpWebView();
        mWebView.setWebViewClient(new XPayFrontOfficeWebViewClient(frontOffice, this));
    }

}
