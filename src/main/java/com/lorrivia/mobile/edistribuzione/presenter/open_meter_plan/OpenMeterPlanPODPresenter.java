/*
 * Contract for the POD step of the open meter plan flow. It looks up supply data for a Pod and
 * reacts when the view is ready.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan;

import app.model.Pod;

import contract.ActivityModelContract;

import android.content.Context;

public interface OpenMeterPlanPODPresenter extends ActivityModelContract {
   /**
    * Takes the Pod whose supply should be fetched.
    */
   void getSupplyByPod(Pod pod);

   void onViewStartReady();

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
