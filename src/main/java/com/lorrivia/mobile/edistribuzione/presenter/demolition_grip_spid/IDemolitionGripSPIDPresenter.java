/*
 * Main presenter contract of the SPID demolition-grip flow. It exposes the User, an email taken
 * from the full user, a DemolitionGripSPIDRequest that pages read and write back, and a
 * CompilationHelpFilter with create, get and set methods. Compared with IDemolitionGripPresenter,
 * it has no attachment-type, download, open-file or updateDraft methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest;

import contract.ActivityModelContract;

public interface IDemolitionGripSPIDPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    void onNewCompilationHelpFilter();

    CompilationHelpFilter getCompilationHelpFilter();

    void setInfoCompilationHelpFilterFields(CompilationHelpFilter compilationHelpFilter);

    void onViewStartReady();

    User getUser();

    String getEmailFromFullUser();

    DemolitionGripSPIDRequest getDemolitionGripSPIDRequestObject();

    void setDemolitionGripSPIDFields(DemolitionGripSPIDRequest requestObject);

    /**
     * Takes a locale string before the request, where the non-SPID variant takes a status string.
     */
    void startAlgorithm(String locale, DemolitionGripSPIDRequest DemolitionGripSpidSubmitRequestApi);

    void onNewRequestButtonPress();

    void onCompilationHelpPress(DemolitionGripSPIDRequest interruption);

    void getDrafts();

    void onResumeDraftClick(String flow);

    void onDeleteDraftClick(String flow, String id);

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();
}
