package com.lorrivia.mobile.edistribuzione.ui.fragment.profile;

import android.view.View;

/**
 * Holds no fragment. 0 and 1 stand for the address overlay, whose clicks do nothing; the rest
 * hand the clicked view to business name's overlay listeners.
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
            case(1):
                // AddressProfileFragment's own loading-overlay listeners are empty: the click is
                // consumed and nothing runs.
                break;
            case(2):
                BusinessNameProfileFragment.Companion.getIgnorePrintClick().onClick(v);
                break;
            default:
                BusinessNameProfileFragment.Companion.getIgnoreInitClick().onClick(v);
                break;
        }
    }
}
