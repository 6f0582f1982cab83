package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list;

import android.view.View;

import com.lorrivia.mobile.edistribuzione.ui.activity.PODListHost;
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

/**
 * click listeners used in the PODFilterFragment
 */
public final class PODFilterClickListener implements View.OnClickListener
{
	/**integer to select the different cases of the onClick*/
    public final int selector;
    /**fragment linked to the on click listener*/
    public final PODFilterFragment fragment;

    public PODFilterClickListener(PODFilterFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    public final void onClick(View v)
    {
        // Only 0 opens the province filter. Every other value, negatives included, clears the
        // filter, so a new action needs its own case.
        switch(selector)
        {
            case 0:
                ((PODListHost) fragment.requireActivity()).requestOpenFilterProvince();
                break;

            default:
                ScreenOrientation.lockOrientation(fragment, true);
                fragment.getPresenter().onClearFilter();
                break;
        }
    }
}
