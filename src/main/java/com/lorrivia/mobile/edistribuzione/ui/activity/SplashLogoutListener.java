/*
 * Dialog accept callback that starts a logout through the splash activity's presenter, which must
 * be a SplashPresenter for the cast to succeed.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import com.lorrivia.mobile.edistribuzione.presenter.splash.SplashPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SplashLogoutListener implements AcceptedListener {
    @NonNull
    final SplashActivity activity;

    public SplashLogoutListener(@NonNull SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        ((SplashPresenter) activity.getPresenter()).executeLogout();
    }
}
