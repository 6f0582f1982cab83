/*
 * Presenter contract for the tension-verification flow, covering the User, draft loading, resuming
 * and deletion, new requests, and syncing between a VerifyTensionRequest and a
 * CompilationHelpFilter. The view signals readiness with a pod string, and startAlgorithm pairs a
 * scenario string with the request to run.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest;

import contract.ActivityModelContract;

/**
 * Tension counterpart of IVerifyCounterPresenter, with VerifyTensionRequest in place of
 * VerifyCounterRequest. Keep the two in step when one gains a method.
 */
public interface IVerifyTensionPresenter extends ActivityModelContract {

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
     * Takes the request explicitly, so it need not be the object getRequestObject returns.
     */
    public void startAlgorithm(String globalScenario, VerifyTensionRequest vtr);

    public void onNewCompilationHelpFilter();

    public void checkPrecompiledPOD();

    public void onCompilationHelpPress(VerifyTensionRequest vtr);

    public CompilationHelpFilter getCompilationHelpFilter();

    /**
     * getRequestObject with setRequestFields, and getCompilationHelpFilter with
     * setInfoCompilationHelpFilterFields, each pair a read and a write of the same type.
     */
    public VerifyTensionRequest getRequestObject();

    public void setRequestFields(VerifyTensionRequest vtr);

    public void setInfoCompilationHelpFilterFields(CompilationHelpFilter chf);

}
