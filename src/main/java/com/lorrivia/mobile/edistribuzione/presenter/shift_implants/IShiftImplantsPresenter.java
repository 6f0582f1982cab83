/*
 * Presenter contract for the shift-implants flow. A ShiftImplantsRequest is written through
 * setRequestFields and read back through getRequestObject. Drafts are listed with getDrafts and
 * resumed or deleted by id. startAlgorithm then runs on a request for a named view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import contract.ActivityModelContract;

import app.model.User;
import app.response.GetDraftByIdData;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest;

/**
 * The overrides restate ActivityModelContract unchanged. Unlike IShiftCounterPresenter,
 * onViewStartReady here takes no view name.
 */
public interface IShiftImplantsPresenter extends ActivityModelContract {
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
    void setRequestFields(ShiftImplantsRequest request);
    /**
     * Decides from a loaded draft's data whether the delivery switch should be enabled, and
     * returns that state to the caller.
     */
    boolean disableOrEnableDeliverySwitch(GetDraftByIdData getDraftByIdData);
    ShiftImplantsRequest getRequestObject();
    User getUser();
    void getDrafts();
    void onNewRequestButtonPress();
    void onViewStartReady();
    void onResumeDraftClick(String draftId);
    /**
     * Deleting takes the draft's name as well as its id, while resuming needs only the id.
     */
    void onDeleteDraftClick(String draftId, String draftName);
    /**
     * The request is passed in explicitly here rather than read through getRequestObject.
     */
    void startAlgorithm(String viewName, ShiftImplantsRequest request);
}
