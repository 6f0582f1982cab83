/*
 * Handles clicks on the questions report screen. Id 0 passes the fragment's action, title,
 * question and buttons to the listener's summary step, and only when a listener is set. The other
 * ids pass the label of one of three answer buttons to the fragment's onButtonPress.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import android.view.View;
import android.widget.Button;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

public final class QuestionsReportClickListener implements View.OnClickListener {
    public final QuestionsReportFragment fragment;
    public final int id;

    public QuestionsReportClickListener(QuestionsReportFragment questionsReportFragment, int i) {
        this.id = i;
        this.fragment = questionsReportFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                if (this.fragment.getReportInterruptionListener() != null) this.fragment.getReportInterruptionListener().goToSummaryFragment(this.fragment.getAction(), this.fragment.getQuestionTitle(), this.fragment.getQuestion(), this.fragment.getButtons());
                return;
            case 1:
                // The label is read from the button in the current view at click time. requireView
                // throws if the fragment has no view.
                this.fragment.onButtonPress(((Button) this.fragment.requireView().findViewById(ViewIdentifiers.btn_1)).getText().toString());
                return;
            case 2:
                this.fragment.onButtonPress(((Button) this.fragment.requireView().findViewById(ViewIdentifiers.btn_2)).getText().toString());
                return;
            // Any id above 2 reads the third button.
            default:
                this.fragment.onButtonPress(((Button) this.fragment.requireView().findViewById(ViewIdentifiers.btn_3)).getText().toString());
                return;
        }
    }
}
