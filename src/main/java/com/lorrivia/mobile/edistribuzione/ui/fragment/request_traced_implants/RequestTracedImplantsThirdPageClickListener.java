package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants;

import android.view.View;

/**
 * Click listener for the third page's send and save buttons. The actionIndex fixed at construction
 * chooses between them.
 */
public final class RequestTracedImplantsThirdPageClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final RequestTracedImplantsThirdPageFragment fragment;

    public RequestTracedImplantsThirdPageClickListener(RequestTracedImplantsThirdPageFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    // Runs the fragment's send or save button code, selected by actionIndex
    @Override
    public final void onClick(View view) {
        switch (actionIndex) {
            case 0:
                if (!"Bozza".equals(fragment.getRequestTracedImplantsRequest().getStatus())) {
                    fragment.getRequestTracedImplantsRequest().setStatus("Inizializzata");
                }
                fragment.startAlgorithm("send");
                return;
            // Every index other than 0 saves, so a new action needs its own case above this one.
            default:
                fragment.getRequestTracedImplantsRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                return;
        }
    }
}
