/*
 * Declares a presenter contract for the outage request flow. It covers draft handling, a start
 * callback that receives an int request type, and a current user. It also has a getter and a
 * setter for the NetworkPowerOutageRequest that the steps work on.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import app.model.User;

import app.response.GetDraftByIdData;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest;

import contract.ActivityModelContract;

public interface NetworkPowerOutagePresenter extends ActivityModelContract {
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

    boolean disableOrEnableDeliverySwitch(GetDraftByIdData draft);
    void getDrafts();
    User getUser();
    void onNewRequestButtonPress();
    /**
     * Takes two identifiers, id and idDraft, whereas onResumeDraftClick takes only id.
     */
    void onDeleteDraftClick(String id, String idDraft);
    void onResumeDraftClick(String id);
    void onViewStartReady(int requestType);
    /**
     * Receives the previous step as a string together with the whole request object.
     */
    void startAlgorithm(String stepOld, NetworkPowerOutageRequest request);
    void setRequestFields(NetworkPowerOutageRequest request);
    NetworkPowerOutageRequest getRequestObject();
}
