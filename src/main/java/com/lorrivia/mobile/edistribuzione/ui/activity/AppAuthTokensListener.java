/*
 * Once the user accepts, stores the refresh token for the whole session and asks the login
 * presenter for user info with the access token.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.AppSession;
import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.AppAuthLoginPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class AppAuthTokensListener implements AcceptedListener {
    private final String refreshToken;
    private final AppAuthLoginActivity activity;
    private final String accessToken;

    public AppAuthTokensListener(String refreshToken, AppAuthLoginActivity activity, String accessToken) {
        this.refreshToken = refreshToken;
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onAccepted() {
        // The refresh token is stored before the user-info request starts, so anything that
        // request triggers finds it already set.
        AppSession.setGlobalRefreshToken(refreshToken);
        ((AppAuthLoginPresenter) activity.getPresenter()).getUserInfo(accessToken);
    }
}
