/*
 * Contract for starting an outage report: the ActivityModelContract members re-declared, plus a
 * button-enabling check, a confirm action and a start hook.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface NewReportPresenter extends ActivityModelContract {
    @Override
    Context getContext();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    /**
     * Takes the Button itself, so any enable change an implementation applies must run on the
     * Android main thread.
     */
    void disableOrEnableButton(String firstValue, String secondValue, String thirdValue, boolean enabled, String fourthValue, Button button);

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    /**
     * The shown implementation reads these as pod, surname, name, holder fiscal code and
     * telephone, so surname comes before name, while disableOrEnableButton takes name first.
     */
    void onConfirmClick(String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue);

    void onViewStartReady();

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
