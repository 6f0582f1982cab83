/*
 * Handles the survey screen buttons: id 0 submits the survey through the fragment's presenter, and
 * any other id returns home.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import android.view.View;
import android.widget.EditText;
import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.SurveyOutagePresenter;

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
            // The outage case id comes from the report listener, or is null when no listener is
            // attached. It is sent with the answers map, the current text of the free-answer field
            // and the open answer id. The presenter cast throws ClassCastException if the
            // presenter is another type.
            case 0:
                ((SurveyOutagePresenter) this.fragment.getPresenter()).executeSendSurveyOutage(this.fragment.getReportInterruptionListener() != null ? this.fragment.getReportInterruptionListener().getNextOutageCaseID() : null, this.fragment.getAnswersMap(), ((EditText) this.fragment.requireView().findViewById(R.id.txt_data_free_answer)).getText().toString(), this.fragment.getOpenAnswerID());
                return;
            default:
                this.fragment.goToHome();
                return;
        }
    }
}
