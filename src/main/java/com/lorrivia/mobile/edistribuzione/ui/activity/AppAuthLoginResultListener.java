/*
 * Sends AppAuth login callbacks back to static handlers on AppAuthLoginActivity. One instance can
 * serve as an activity-result callback or as a discovery-configuration callback, and the index
 * fixed at construction picks which result handler an activity result reaches.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AppAuthLoginResultListener implements ActivityResultCallback, AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    /**
     * Picks the activity-result handler: 0 means login result, and any other value means
     * repeat-biometric result.
     */
    public final int index;

    public final AppAuthLoginActivity activity;

    public AppAuthLoginResultListener(AppAuthLoginActivity appAuthLoginActivity, int i) {
        this.index = i;
        this.activity = appAuthLoginActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.index) {
            case 0:
                // ActivityResultCallback is implemented raw, so the result arrives as Object and
                // is cast here.
                AppAuthLoginActivity.onLoginResult(this.activity, (ActivityResult) obj);
                return;
            default:
                AppAuthLoginActivity.onRepeatBiometricResult(this.activity, (ActivityResult) obj);
                return;
        }
    }

    @Override // net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback
    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration authorizationServiceConfiguration, AuthorizationException authorizationException) {
        // The index plays no part here, and configuration and exception go to the activity
        // unchanged.
        AppAuthLoginActivity.onLoginConfigFetched(this.activity, authorizationServiceConfiguration, authorizationException);
    }
}
