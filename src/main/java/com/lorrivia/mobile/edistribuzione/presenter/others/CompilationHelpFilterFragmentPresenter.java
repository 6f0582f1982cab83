/*
 * Declares the presenter operations for a compilation-help filter screen; it restates the
 * ActivityModelContract methods with unchanged signatures and adds User-based lookups, boolean
 * checks, button-state control and a filter reset.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others;

import contract.ActivityModelContract;
import app.model.CompilationHelp;
import app.model.User;

import android.content.Context;
import android.widget.Button;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;

/**
 * Presenter contract for the compilation-help screen. Beyond the ActivityModelContract lifecycle, it
 * adds service lookups, date and filter checks, and button-state control.
 */
public interface CompilationHelpFilterFragmentPresenter extends ActivityModelContract{

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    @Override
    Context getContext();

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();

    /**
     * Each lookup and onCompilationHelpPress takes the User first, so callers need it before
     * asking for commons, provinces or CAPs.
     */
    void getUserviceCommon(User user, String str);

    void getUserviceProvinces(User user);

    void getUserviceCAPs(User user, String str);

    void onCompilationHelpPress(User user, String str, CompilationHelp compilationHelp, CompilationHelpFilter compilationHelpFilter, String str2);

    /**
     * Both checks report through a boolean result instead of a callback, so the caller branches
     * directly on the answer.
     */
    boolean isDateOK(String str, String str2);

    boolean checkAllFiltersInserted(CompilationHelpFilter compilationHelpFilter, String str);

    void disableOrEnableButton(String str, String str2, Button button);

    void eraseFilterObject(CompilationHelpFilter compilationHelpFilter);
}
