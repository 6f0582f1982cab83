/*
 * Declares the quote simulator request presenter: loading drafts, handling view start and new
 * requests, and exposing the current request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator;

import contract.ActivityModelContract;

import com.lorrivia.mobile.edistribuzione.model.request_object.QuoteSimulatorRequest;

/**
 * Interface for the request view of Quote Simulator
 */
public interface QuoteSimulatorPresenter extends ActivityModelContract {

    void getDrafts();
    void onViewStartReady();
    void onNewRequestButtonPress();
    QuoteSimulatorRequest getRequestObject();
}
