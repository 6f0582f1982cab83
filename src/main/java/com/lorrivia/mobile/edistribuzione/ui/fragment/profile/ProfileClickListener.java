package com.lorrivia.mobile.edistribuzione.ui.fragment.profile;

import android.view.View;

/**
 * Holds no fragment. Each case calls a static handler with only the clicked view; 0 and 1 go to
 * address, the rest to business name.
 */
public final class ProfileClickListener implements View.OnClickListener
{
    public final int selector;

    public ProfileClickListener(int selector)
    {
        this.selector = selector;
    }

    public final void onClick(View v)
    {
        switch(selector)
        {
            case(0):
                AddressProfileFragment.onViewStartLoadingClick(v);
                break;
            case(1):
                AddressProfileFragment.initLoadingClick(v);
                break;
            case(2):
                BusinessNameProfileFragment.ignorePrintClick(v);
                break;
            default:
                BusinessNameProfileFragment.ignoreInitClick(v);
                break;
        }
    }
}
