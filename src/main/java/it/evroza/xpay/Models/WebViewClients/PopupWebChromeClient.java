/*
 * Opens page-requested popup windows inside the app. onCreateWindow builds a child WebView with
 * JavaScript, DOM storage and multiple windows enabled, and adds it inside the parent view at full
 * size. It then hands the child back to the WebView through the transport message and reports it
 * to the delegate. The delegate must also implement ActivityCallbacks, because onCreateWindow
 * casts it to that type.
 */
package it.evroza.xpay.Models.WebViewClients;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import it.evroza.xpay.webviews.ActivityCallbacks;
import it.evroza.xpay.webviews.PopupListener;

public final class PopupWebChromeClient extends WebChromeClient {

    private final Context context;

    private final PopupListener delegate;

    public PopupWebChromeClient(Context context, PopupListener delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    // Opens popup windows in a child WebView added on top of the current one
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        CookieManager.getInstance().setAcceptCookie(true);
        WebView childView = new WebView(context);
        childView.setVerticalScrollBarEnabled(false);
        childView.setHorizontalScrollBarEnabled(false);
        // A plain WebViewClient keeps links followed in the popup inside the child view instead of
        // passing them to another app.
        childView.setWebViewClient(new WebViewClient());
        WebSettings settings = childView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        childView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        view.addView(childView);
        // The WebView's window-creation contract puts a WebViewTransport in resultMsg.obj; setting
        // the child and sending the message is what makes the new window's content load into
        // childView.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(childView);
        resultMsg.sendToTarget();
        ((ActivityCallbacks) delegate).onPopupCreated(childView);
        // Returning true tells the WebView the window was created; returning false would decline
        // the popup request.
        return true;
    }
}
