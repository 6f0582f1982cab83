/*
 * Presenter contract for the counter-verification flow: it serves the User, loads, resumes and
 * deletes drafts, starts new requests, and moves data between a VerifyCounterRequest and a
 * CompilationHelpFilter through paired getters and setters. The view reports readiness with a pod
 * string, and startAlgorithm takes a scenario string together with the request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest;

import contract.ActivityModelContract;

public interface IVerifyCounterPresenter extends ActivityModelContract {

    @Override
    public boolean controlTokenFlow(Throwable throwable);

    @Override
    public void destroy();

    @Override
    public Context getContext();

    @Override
    public void init();

    @Override
    public boolean is404HttpException(Throwable throwable);

    @Override
    public void pause();

    @Override
    public void resume();

    @Override
    public void stop();

    public User getUser();

    public void onViewStartReady(String pod);

    public void onDeleteDraftClick(String id, String type);

    public void onResumeDraftClick(String id);

    public void getDrafts();

    public void onNewRequestButtonPress();

    /**
     * The request is passed in explicitly, so callers can run the algorithm on an object other
     * than the one getRequestObject returns.
     */
    public void startAlgorithm(String globalScenario, VerifyCounterRequest vcr);

    public void onNewCompilationHelpFilter();

    public void checkPrecompiledPOD();

    public void onCompilationHelpPress(VerifyCounterRequest vcr);

    public CompilationHelpFilter getCompilationHelpFilter();

    public VerifyCounterRequest getRequestObject();

    public void setRequestFields(VerifyCounterRequest vcr);

    public void setInfoCompilationHelpFilterFields(CompilationHelpFilter chf);
}
