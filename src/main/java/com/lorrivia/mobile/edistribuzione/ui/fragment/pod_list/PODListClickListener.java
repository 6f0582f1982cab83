package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list;

import android.view.View;

import app.launch.ActivityLaunch;
import app.navigation.Navigator;

/**
 * click listeners used in the PODListFragment
 */
public final class PODListClickListener implements View.OnClickListener
{
	/**integer to select the different cases of the onClick*/
    public final int selector;
    /**fragment linked with the on click listener*/
    public final PODListFragment fragment;

    public PODListClickListener(PODListFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    public final void onClick(View v)
    {
        // 0 resets the search and 1 opens the filter. Any other value runs the search, so a
        // mistyped selector triggers a search.
        switch(selector)
        {
            case 0:	
                fragment.getPresenter().onResetSearchSelected();
                break;
            
            case 1:
                fragment.getPresenter().onFilterSelected();
                break;
                
            default:
                Navigator.INSTANCE.openSearchSupplies(new ActivityLaunch(fragment.requireActivity(), false, null), "podList");
                break;
        }
    }
}
