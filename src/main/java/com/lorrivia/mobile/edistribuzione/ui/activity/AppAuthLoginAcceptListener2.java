/*
 * Dialog accept callback for the app-auth login screen. It stores the refresh token globally in
 * AppSession, then asks the activity's presenter, cast to LoginPresenter, to load user information
 * with the access token.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.AppSession;
import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.LoginPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class AppAuthLoginAcceptListener2 implements AcceptedListener {
    @NonNull
    final String refreshToken;
    @NonNull
    final AppAuthLoginActivity activity;
    @NonNull
    final String accessToken;

    public AppAuthLoginAcceptListener2(@NonNull String refreshToken, @NonNull AppAuthLoginActivity activity, @NonNull String accessToken) {
        this.refreshToken = refreshToken;
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onAccepted() {
        // The refresh token is stored before getUserInfo is called. The presenter cast throws
        // ClassCastException if the presenter is not a LoginPresenter.
        AppSession.setGlobalRefreshToken(this.refreshToken);
        ((LoginPresenter) activity.getPresenter()).getUserInfo(this.accessToken);
    }
}
