package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import android.view.View;

/**
 * Id 0 sends the survey. Every other id runs the close handler.
 */
public final class SurveyClickListener implements View.OnClickListener {
    public final SurveyFragment fragment;
    public final int id;

    public SurveyClickListener(SurveyFragment surveyFragment, int i) {
        this.id = i;
        this.fragment = surveyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SurveyFragment.lambda$onSendButtonClick$1(this.fragment, view);
                return;
            // Close is the fallback, so an unexpected id closes the survey and never sends it.
            default:
                SurveyFragment.lambda$onCloseButtonClick$0(this.fragment, view);
                return;
        }
    }
}
