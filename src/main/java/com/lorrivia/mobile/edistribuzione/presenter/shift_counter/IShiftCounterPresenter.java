/*
 * Declares the presenter contract for the shift-counter request flow. A view works through a
 * ShiftCounterRequest, a CompilationHelpFilter, the current User and drafts addressed by id. Only
 * signatures are declared, so call order and shared state are left to implementations.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import contract.ActivityModelContract;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest;

/**
 * The overrides restate ActivityModelContract unchanged. The rest covers the request object,
 * drafts and compilation help.
 */
public interface IShiftCounterPresenter extends ActivityModelContract {
    @Override
    Context getContext();
    @Override
    boolean controlTokenFlow(Throwable throwable);
    @Override
    void destroy();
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
     * Setter counterpart of getRequestObject. Both exchange the same ShiftCounterRequest type.
     */
    void setRequestFields(ShiftCounterRequest request);
    CompilationHelpFilter getCompilationHelpFilter();
    void setInfoCompilationHelpFilterFields(CompilationHelpFilter compilationHelpFilter);
    ShiftCounterRequest getRequestObject();
    User getUser();
    void getDrafts();
    void onNewRequestButtonPress();
    void onViewStartReady(String viewName);
    void onResumeDraftClick(String draftId);
    /**
     * Deleting takes draftName as well as draftId, while resuming takes only the id.
     */
    void onDeleteDraftClick(String draftId, String draftName);
    void onCompilationHelpPress(ShiftCounterRequest request);
    /**
     * Like onViewStartReady, this takes a view name, here together with the ShiftCounterRequest
     * that onCompilationHelpPress also receives.
     */
    void startAlgorithm(String viewName, ShiftCounterRequest request);
}
