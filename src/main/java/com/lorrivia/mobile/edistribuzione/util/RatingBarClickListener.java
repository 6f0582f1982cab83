/*
 * Turns a click on a star child of a RatingBar into a rating derived from that child's index. The
 * bar is updated and the rating is reported to its change listener when one is set.
 */
package com.lorrivia.mobile.edistribuzione.util;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.ui.activity.MultiTypeCallback;

public final class RatingBarClickListener implements View.OnClickListener {

    final RatingBar ratingBar;

    public RatingBarClickListener(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless mClickable is true.
        if (ratingBar.mClickable) {
            // In half-star mode the parity of the counter y picks the value: even gives index + 1,
            // odd gives index + 0.5. For example, index 2 gives 3.0, then 2.5 on the next click.
            if (ratingBar.halfstart) {
                if (ratingBar.y % 2 == 0) {
                    ratingBar.setStar((float) ratingBar.indexOfChild(v) + 1);
                    if (ratingBar.onRatingChangeListener != null) {
                        ((MultiTypeCallback) ratingBar.onRatingChangeListener).onRatingChange((float) ratingBar.indexOfChild(v) + 1);
                        // y advances only when a listener is set, so without a listener every
                        // half-star click takes the full-star branch.
                        ratingBar.y++;
                    }

                } else {
                    ratingBar.setStar((float) ratingBar.indexOfChild(v) + 0.5F);
                    if (ratingBar.onRatingChangeListener != null) {
                        ((MultiTypeCallback) ratingBar.onRatingChangeListener).onRatingChange((float) ratingBar.indexOfChild(v) + 0.5F);
                        ratingBar.y++;
                    }

                }
            } else {
                ratingBar.setStar((float) ratingBar.indexOfChild(v) + 1);
                if (ratingBar.onRatingChangeListener != null) {
                    ((MultiTypeCallback) ratingBar.onRatingChangeListener).onRatingChange((float) ratingBar.indexOfChild(v) + 1);
                }
            }
        }

    }
}
