/*
 * Runs one of two deferred actions on the login activity, picked by the index given at
 * construction: 0 posts the invalid-browser popup, and any other value posts the error and goes
 * home.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

public final class AppAuthLoginRunnable implements Runnable {
    public final int index;

    public final AppAuthLoginActivity activity;

    public AppAuthLoginRunnable(AppAuthLoginActivity appAuthLoginActivity, int i) {
        this.index = i;
        this.activity = appAuthLoginActivity;
    }

    public final void run() {
        switch (this.index) {
            case 0:
                AppAuthLoginActivity.postInvalidBrowserPopup(this.activity);
                return;
            default:
                AppAuthLoginActivity.postErrorAndGoToHome(this.activity);
                return;
        }
    }
}
