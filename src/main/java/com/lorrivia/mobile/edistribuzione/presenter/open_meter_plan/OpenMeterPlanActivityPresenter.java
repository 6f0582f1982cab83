/*
 * Contract for the open meter plan host screen. It reacts to the view becoming ready, to the user
 * picking a Pod and to the send press, and inherits all lifecycle methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan;

import app.model.Pod;

import contract.ActivityModelContract;

import android.content.Context;

public interface OpenMeterPlanActivityPresenter extends ActivityModelContract {
   void onSendOpenMeterPlanPress();

   void onViewStartReady();

   /**
    * Receives the Pod the user chose in the view.
    */
   void onPodSelected(Pod pod);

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
