/*
 * Contract for the host screen of the new connection flow. It stores the NewConnectionRequest and
 * the user, and lists, resumes and deletes drafts. startAlgorithm runs an action string against a
 * request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection;

import app.model.User;

import app.response.GetDraftByIdData;

import contract.ActivityModelContract;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest;

public interface NewConnectionPresenter extends ActivityModelContract {
   /**
    * Pairs with getRequestObject, which reads back the request the flow works on.
    */
   void setRequestFields(NewConnectionRequest request);

   User getUser();

   NewConnectionRequest getRequestObject();

   /**
    * Reads a fetched draft and returns the boolean used for the delivery switch.
    */
   boolean disableOrEnableDeliverySwitch(GetDraftByIdData draftData);

   void onViewStartReady();

   void onNewRequestButtonPress();

   /**
    * Deleting needs both the draft id and its request type, while resuming needs only the id.
    */
   void onDeleteDraftClick(String draftId, String requestType);

   void onResumeDraftClick(String draftId);

   void getDrafts();

   void startAlgorithm(String action, NewConnectionRequest request);

   @Override
   Context getContext();

   @Override
   void init();

   @Override
   boolean is404HttpException(Throwable throwable);

   @Override
   void resume();

   @Override
   boolean controlTokenFlow(Throwable throwable);

   @Override
   void pause();

   @Override
   void stop();

   @Override
   void destroy();
}
