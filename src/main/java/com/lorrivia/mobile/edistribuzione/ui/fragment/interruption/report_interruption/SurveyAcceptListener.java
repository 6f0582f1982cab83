/*
 * When the accept callback fires, sends the survey fragment home through its own goToHome.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SurveyAcceptListener implements AcceptedListener {
    final SurveyFragment fragment;

    public SurveyAcceptListener(SurveyFragment surveyFragment) {
        this.fragment = surveyFragment;
    }

    @Override
    public void onAccepted() {
        this.fragment.goToHome();
    }
}
