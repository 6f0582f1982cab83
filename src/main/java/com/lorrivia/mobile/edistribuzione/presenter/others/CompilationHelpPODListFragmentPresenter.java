/*
 * Declares a presenter with the restated ActivityModelContract lifecycle plus one filtering
 * operation over POD list item views.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others;

import contract.ActivityModelContract;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;

import java.util.ArrayList;

/**
 * Presenter contract for the compilation-help POD list. It adds filtering to the ActivityModelContract
 * lifecycle methods.
 */
public interface CompilationHelpPODListFragmentPresenter extends ActivityModelContract{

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
     * Returns void, so any filtered list must reach the view through the implementation rather
     * than through a return value.
     */
    void executeFilter(ArrayList<CompilationHelpPODListItemView> arrayList, String str);
}
