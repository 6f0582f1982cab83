package com.lorrivia.mobile.edistribuzione.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrivia.mobile.edistribuzione.ui.activity.MultiTypeCallback;

/**
 * A row of five stars; a tap on a star sets the rating to its position (RatingBarClickListener)
 * and tells the listener.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public boolean mClickable = true;
    public boolean halfstart = false;
    public int y = 0;
    public MultiTypeCallback onRatingChangeListener;
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setOnClickListener(new RatingBarClickListener(this));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setStar(0f);
    }

    public void setOnRatingChangeListener(MultiTypeCallback listener) {
        onRatingChangeListener = listener;
    }

    public float getRating() {
        return rating;
    }

    /** Shows the stars up to the rating as full, the rest as empty. */
    public void setStar(float rating) {
        this.rating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
