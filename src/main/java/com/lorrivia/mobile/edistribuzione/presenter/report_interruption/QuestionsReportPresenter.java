/*
 * Presenter contract for a question-by-question outage report: besides the inherited
 * ActivityModelContract lifecycle and error checks, it takes the user's input through
 * executeNextOutageProcess and offers one onAction handler per outcome, each given the screen
 * views and buttons to fill.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import contract.ActivityModelContract;

public interface QuestionsReportPresenter extends ActivityModelContract {
    @Override
    Context getContext();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    /**
     * Takes the user's input as a string to move the report to its next step.
     */
    void executeNextOutageProcess(String input);

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    /**
     * Each onAction handler receives the title and message views plus three buttons, so the
     * implementation sets them up for its own outcome.
     */
    void onActionENDCase(TextView titleView, TextView messageView, String message, Button firstButton, Button secondButton, Button thirdButton);

    void onActionERRCase(TextView titleView, TextView messageView, String message, Button firstButton, Button secondButton, Button thirdButton);

    void onActionINVCase(TextView titleView, TextView messageView, String message, Button firstButton, Button secondButton, Button thirdButton);

    /**
     * Unlike the other handlers, this one also gets a title string and the list of options to
     * show.
     */
    void onActionNXTCase(TextView titleView, String title, TextView messageView, String message, ArrayList<String> options, Button firstButton, Button secondButton, Button thirdButton);

    void onActionOUTCase(TextView titleView, TextView messageView, String message, Button firstButton, Button secondButton, Button thirdButton);

    void onActionSURCase(TextView titleView, TextView messageView, String message, Button firstButton, Button secondButton, Button thirdButton);

    void onViewStartReady();

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
