package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * listener that goes back from the PODFilterCityFragment once accepted
 */
public final class PODFilterCityAcceptListener implements AcceptedListener
{
	/**fragment linked with the accepted listener*/
    final PODFilterCityFragment fragment;

    /**
     * Holds the fragment to close. onAccepted only calls its onBack, so a null fragment fails when
     * accepted.
     */
    public PODFilterCityAcceptListener(PODFilterCityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted()
    {
        fragment.onBack();
    }
}
