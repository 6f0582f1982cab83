/*
 * Accepting the dialog asks the login screen's presenter to invalidate the access token.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.AppAuthLoginPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class AppAuthInvalidateTokenListener implements AcceptedListener {
    private final AppAuthLoginActivity activity;

    public AppAuthInvalidateTokenListener(AppAuthLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The presenter is cast to AppAuthLoginPresenter on each call, so a presenter of another type
     * throws ClassCastException.
     */
    @Override
    public void onAccepted() {
        ((AppAuthLoginPresenter) activity.getPresenter()).invalidateAccessToken();
    }
}
