/*
 * Dialog accept callback with the same body as SplashLogoutListener. Accepting calls executeLogout
 * on the splash presenter, cast to SplashPresenter.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.presenter.splash.SplashPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SplashLogoutRetryListener implements AcceptedListener {
    @NonNull
    final SplashActivity activity;

    public SplashLogoutRetryListener(@NonNull SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        ((SplashPresenter) activity.getPresenter()).executeLogout();
    }
}
