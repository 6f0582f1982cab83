package it.evroza.xpay.webviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.webkit.WebView;

import bridge.JsInterface;
import it.evroza.xpay.Models.WebViewClients.PopupWebChromeClient;
import it.evroza.xpay.Utils.Environment2;
import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * La classe è abstract, quindi da una parte contiene alcuni metodi che vengono usati dalle sottoclassi
 * e dall'altra tiene i tratti in comune con la webview da utilizzare nelle sottoclassi.
 */

public abstract class BaseWebViewActivity extends Activity {
    //region Costanti
    public static final String NAVIGATION_ENABLED = "navigation";
    public static final String XPAY_WEB_INTERFACE = "XPaySdkAndroidInterface";
    //endregion

    //region Attributi
    private boolean navigationEnabled;
    protected Environment2 selectedEnvironment;
    protected WebView mWebView;
    protected boolean isBackDisabled;
    protected WebView popupView;
    //endregion

    //region Inizializzazione
    private void initializeObjects()
    {
        mWebView = (WebView) findViewById(ViewIdentifiers.web_view);
    }

    public void getExtras()
    {
        // Navigation is on unless the caller passes false.
        navigationEnabled = getIntent().getBooleanExtra(NAVIGATION_ENABLED, true);
    }
    //endregion

    //region Metodi astratti
    public abstract void loadData();
    //endregion

    //region Metodi Override
    @Override
    public void onBackPressed()
    {
        // A payment click blocks back entirely, including closing popups and going back in
        // history.
        if (isBackDisabled)
            return;

        if (navigationEnabled) {
            // An open popup is closed first; only without one does back walk the history, and only
            // with none does the activity finish.
            if (popupView != null) {
                mWebView.removeAllViews();
                popupView.destroy();
                popupView = null;
                return;
            }

            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_front_office);

        // Order matters: extras before the view lookup, and the client set up before the first
        // load so it sees that load.
        getExtras();
        initializeObjects();
        setUpWebView();
        loadData();
    }
    //endregion

    //region Metodi util
    @SuppressLint("SetJavaScriptEnabled")
    public void setUpWebView()
    {
        // Remote inspection of the web view is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Specifica che il contenuto viene sicuramente conservato
        mWebView.getSettings().setDomStorageEnabled(true);
        // Specifica che gli script di pagina sono abilitati nel contenuto Web
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Specifica la finestra con il supporto multiplo per gestire Window.Open.
        mWebView.getSettings().setSupportMultipleWindows(true);
        // The popup WebView it creates is reported back through onPopupCreated so back can close
        // it.
        mWebView.setWebChromeClient(new PopupWebChromeClient(this, new ActivityCallbacks(this)));
        // Page scripts reach this object under the name XPaySdkAndroidInterface.
        mWebView.addJavascriptInterface(new JsInterface(new ActivityCallbacks(this)), XPAY_WEB_INTERFACE);
    }
    //endregion
}
