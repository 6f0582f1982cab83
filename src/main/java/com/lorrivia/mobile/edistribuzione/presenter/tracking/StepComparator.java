/*
 * Orders tracking detail track entries by their step value, so a practice's history can be shown
 * in step order.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.response.GetDetailTrackingResponseDataTrack;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StepComparator implements Comparator<GetDetailTrackingResponseDataTrack> {
   @Override
   public final int compare(GetDetailTrackingResponseDataTrack a, GetDetailTrackingResponseDataTrack b) {
      // compareValues uses the natural order of the step values and ranks a null step before the
      // others.
      return ComparisonsKt.compareValues(a.getStep(), b.getStep());
   }
}
