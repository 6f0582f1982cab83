/*
 * Dialog accept callback for full registration. It opens the home page through Navigator, with a
 * FeedbackLaunch built from the activity, true and two nulls.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import app.navigation.Navigator;
import app.launch.FeedbackLaunch;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class FullRegistrationHomeListener implements AcceptedListener {
    @NonNull
    final FullRegistrationActivity activity;

    public FullRegistrationHomeListener(@NonNull FullRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        Navigator.INSTANCE.openHomePage(new FeedbackLaunch(activity, true, null, null));
    }
}
