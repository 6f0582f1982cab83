/*
 * Declares the presenter contract for creating a power increase request, covering new requests,
 * drafts, compilation help and starting the algorithm. It also exposes the current request, filter
 * and user.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase;

import contract.ActivityModelContract;
import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest;

/**
 * Interface for the view relative to the request for power increase creation
 */
public interface PowerIncreasePresenter extends ActivityModelContract {

    void setRequestFields(PowerIncreaseRequest powerIncreaseRequest);

    void onNewRequestButtonPress();
    void onResumeDraftClick(String phone);
    void setInfoCompilationHelpFilterFields(CompilationHelpFilter filter);
    void onCompilationHelpPress(PowerIncreaseRequest request);
    /**
     * This package's AcceptDraftsListener calls this back on acceptance to reload drafts.
     */
    void getDrafts();
    void checkPrecompiledPOD();
    void startAlgorithm(String name, PowerIncreaseRequest request);
    /**
     * Receives a String, unlike the int in the power decrease contract.
     */
    void onViewStartReady(String documentoCompilazione);
    void onDeleteDraftClick(String docID, String phone);
    PowerIncreaseRequest getRequestObject();
    CompilationHelpFilter getCompilationHelpFilter();
    User getUser();
}
