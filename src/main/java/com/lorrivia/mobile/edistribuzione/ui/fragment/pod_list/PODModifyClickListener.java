package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list;

import android.view.View;

/**
 * click listeners used in the PODModifyFragment class
 */
public final class PODModifyClickListener implements View.OnClickListener
{

    /**
     * Selectors 0 to 5 map in order to favorite and the five icon handlers. Any value outside that
     * range saves.
     */
    public final int selector;
    public final PODModifyFragment fragment;

    public PODModifyClickListener(PODModifyFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    public final void onClick(View v)
    {
        switch(selector)
        {
            case 0:
                PODModifyFragment.onFavoriteClicked(fragment, v);
                break;

            case 1:
                PODModifyFragment.onDrawableIcon1Clicked(fragment, v);
                break;

            case 2:
                PODModifyFragment.onDrawableIcon2Clicked(fragment, v);
                break;

            case 3:
                PODModifyFragment.onDrawableIcon3Clicked(fragment, v);
                break;

            case 4:
                PODModifyFragment.onDrawableIcon4Clicked(fragment, v);
                break;

            case 5:
                PODModifyFragment.onDrawableIcon5Clicked(fragment, v);
                break;

            // Reached for 6 and for any unexpected value, so a new action needs a case placed
            // before this one.
            default:
                PODModifyFragment.onSaveClicked(fragment, v);
                break;
        }
    }
}
