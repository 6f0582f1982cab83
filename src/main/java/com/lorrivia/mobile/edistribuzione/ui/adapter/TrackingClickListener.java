/*
 * Click callback for a tracking row, invoked by MultiClickListener with id 2 and the holder's
 * position.
 */
package com.lorrivia.mobile.edistribuzione.ui.adapter;

import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;

public interface TrackingClickListener {

  void onTrackingClick(TrackingItemView trackingItemView, int position);
}
