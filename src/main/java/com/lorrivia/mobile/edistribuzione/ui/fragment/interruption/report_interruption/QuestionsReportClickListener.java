package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption;

import android.view.View;

/**
 * Four buttons share this class. Id 0 opens the summary, and ids 1 to 3 map to the three numbered
 * buttons in order.
 */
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
                QuestionsReportFragment.lambda$onSummaryClick$3(this.fragment, view);
                return;
            case 1:
                QuestionsReportFragment.lambda$onButton1Click$0(this.fragment, view);
                return;
            case 2:
                QuestionsReportFragment.lambda$onButton2Click$1(this.fragment, view);
                return;
            // The third button's handler is the default, so any id outside 0 to 2 behaves as
            // button 3.
            default:
                QuestionsReportFragment.lambda$onButton3Click$2(this.fragment, view);
                return;
        }
    }
}
