/*
 * Opens a payment page inside the WebView by POSTing form fields from the intent to the backend
 * dispatcher. getExtras fills the fields and fixes the result and cancel URLs. loadData
 * URL-encodes them in place, builds the body and posts it, and setUpWebView installs an
 * XPayWebViewClient for the caller passed in. The base onCreate runs getExtras, then setUpWebView,
 * then loadData.
 */
package it.evroza.xpay.webviews;

import it.evroza.xpay.Models.WebViewClients.XPayWebViewClient;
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
 * Questa attività è quella attraverso la quale
 * viene aperta la WebView tramite un POST.
 *
 * @see it.evroza.xpay.webviews.BaseWebViewActivity
 */

public class ActivityFrontOfficeQP extends BaseWebViewActivity
{
    //region Costanti
    public static final String UTF_8 = "UTF-8";
    private static final String TAG = "FrontOfficeQP";
    //endregion

    //region Attributi
    private String alias;
    private String codTrans;
    private String currency;
    private long amount;
    private String mac;
    private String url;
    private String urlBack;

    private ApiType frontOffice;
    private String postData;

    private Map<String, String> extraKeys;
    private Map<String, String> extraKeysEncoded;
    //endregion

    @Override
    public void loadData()
    {
        try
        {
            // Each field is replaced by its encoded form and not kept raw, e.g. alias "a b"
            // becomes "a+b".
            alias = URLEncoder.encode(alias, UTF_8);
            codTrans = URLEncoder.encode(codTrans, UTF_8);
            currency = URLEncoder.encode(currency, UTF_8);
            mac = URLEncoder.encode(mac, UTF_8);
            url = URLEncoder.encode(url, UTF_8);
            urlBack = URLEncoder.encode(urlBack, UTF_8);
            if (extraKeys != null)
            {
                for (Map.Entry<String, String> entry : extraKeys.entrySet())
                {
                    String extraKeyName = entry.getKey();
                    String extraKeyValue = entry.getValue();
                    // Only values are encoded; key names go into the body unchanged.
                    extraKeysEncoded.put(extraKeyName, URLEncoder.encode(extraKeyValue, UTF_8));
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // The failure is only logged; the body below is still built from whatever fields were
            // encoded so far.
            XPayLog.logError(e.getMessage());
        }

        // amount is a long and is written as plain digits, e.g. 1500 gives importo=1500.
        postData = "alias=" + alias + "&codTrans=" + codTrans + "&divisa=" + currency + "&importo=" + amount + "&mac=" + mac + "&url=" + url + "&url_back=" + urlBack;

        if (extraKeysEncoded != null && extraKeysEncoded.size() > 0)
        {
            // Extra pairs follow the fixed fields in HashMap iteration order, which is
            // unspecified.
            for (Map.Entry<String, String> entry : extraKeysEncoded.entrySet())
            {
                String key = entry.getKey();
                String value = entry.getValue();
                postData = postData + "&" + key + "=" + value;
            }
        }

        mWebView.postUrl(BackendHost.url(UrlConstants.BASE_DOMAIN + "/ecomm/ecomm/DispatcherServlet"), postData.getBytes());
    }

    @Override
    public void getExtras()
    {
        super.getExtras();
        alias = getIntent().getStringExtra("alias");
        codTrans = getIntent().getStringExtra("codTrans");
        currency = getIntent().getStringExtra("divisa");
        // A missing importo extra yields 0.
        amount = getIntent().getLongExtra("importo",0);
        mac = getIntent().getStringExtra("mac");
        selectedEnvironment = (Environment2) getIntent().getSerializableExtra("environment");
        url = "https://sdk.xpay.it/result";
        urlBack = "https://sdk.xpay.it/annulment";

        extraKeys = (HashMap<String, String>) getIntent().getSerializableExtra("extraKeys");
        // A fresh map is made each time, so loadData can add encoded values even when extraKeys is
        // null.
        extraKeysEncoded = new HashMap<>();

        frontOffice = getIntent().getParcelableExtra("ActivityCaller");
    }

    @Override
    public void setUpWebView()
    {
        super.setUpWebView();
        mWebView.setWebViewClient(new XPayWebViewClient(frontOffice, this));
    }
}
