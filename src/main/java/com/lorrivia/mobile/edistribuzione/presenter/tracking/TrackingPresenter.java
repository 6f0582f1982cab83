/*
 * Defines the main tracking presenter. It loads basic user details from a JWT, exposes the User,
 * and holds a saved list of TrackingItemView and the current TrackingFilter. The saved list can be
 * stored, read back and deleted, and the filter can be read and set. The shared lifecycle methods
 * are restated from ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.TrackingFilter;
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;

import java.util.ArrayList;

import contract.ActivityModelContract;

public interface TrackingPresenter extends ActivityModelContract {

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

   void getDetailBasicUser(String jwt);

   User getUser();

   void deleteSavedTrackingList();

   ArrayList<TrackingItemView> getSavedTrackingList();

   void onViewStartReady();

   /**
    * Paired with getSavedTrackingList and deleteSavedTrackingList, so fetched results can be kept
    * and shown again without another request.
    */
   void saveTrackingList(ArrayList<TrackingItemView> trackingItemViewList);

   TrackingFilter getTrackingFilter();

   void setTrackingFilterFields(TrackingFilter filter);
}
