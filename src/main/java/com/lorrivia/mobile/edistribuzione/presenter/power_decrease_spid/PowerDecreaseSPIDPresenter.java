/*
 * Declares the presenter contract for creating a power decrease request, covering new requests,
 * resuming or deleting drafts, compilation help filtering and starting the algorithm. It also
 * gives access to the current request, filter, user and email.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid;

import contract.ActivityModelContract;
import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest;

/**
 * Interface for the view relative to the request for power decrease creation
 */
public interface PowerDecreaseSPIDPresenter extends ActivityModelContract {

    void setPowerDecreaseSPIDFields(PowerDecreaseSPIDRequest powerDecreaseSPIDRequest);
    void onNewRequestButtonPress();
    void onResumeDraftClick(String phone);
    void setInfoCompilationHelpFilterFields(CompilationHelpFilter filter);
    void onCompilationHelpPress(PowerDecreaseSPIDRequest request);
    void onNewCompilationHelpFilter();
    /**
     * This package's AcceptDraftsListener calls this when a dialog is accepted, so the drafts list
     * reloads.
     */
    void getDrafts();
    void checkPrecompiledPOD();
    void startAlgorithm(String name, PowerDecreaseSPIDRequest request);
    /**
     * Takes an int here, while the power increase contract takes a String.
     */
    void onViewStartReady(int powerDecreaseSPID);
    void onDeleteDraftClick(String docId, String phone);
    PowerDecreaseSPIDRequest getPowerDecreaseSPIDRequestObject();
    CompilationHelpFilter getCompilationHelpFilter();
    String getEmailFromFullUser();
    User getUser();
}
