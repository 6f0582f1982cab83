package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * listener that goes back from the PODFilterProvinceFragment once accepted
 */
public final class PODFilterProvinceAcceptListener implements AcceptedListener
{
	/**fragment linked with the accepted listener*/
    final PODFilterProvinceFragment fragment;

    /**
     * Accepting only calls onBack on the given fragment, which must be non-null by then.
     */
    public PODFilterProvinceAcceptListener(PODFilterProvinceFragment fragment)
    {
            this.fragment = fragment;
    }

    @Override
    public void onAccepted()
    {
        fragment.onBack();
    }
}
