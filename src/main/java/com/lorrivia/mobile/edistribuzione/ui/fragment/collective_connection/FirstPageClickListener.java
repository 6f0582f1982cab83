/*
 * Handles the two buttons of the collective connection first page, setting the request status
 * before starting the named fragment algorithm so that the algorithm sees the updated status.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection;

import android.view.View;

public final class FirstPageClickListener implements View.OnClickListener {

    public final int mode;

    public final CollectiveConnectionFirstPageFragment fragment;

    public FirstPageClickListener(CollectiveConnectionFirstPageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Mode 0 keeps a "Bozza" status as it is and marks any other status as
                // "Inizializzata" before "goAheadFirstStep"; other modes force "Bozza" and run
                // "save".
                if (!"Bozza".equals(fragment.getCollectiveConnectionRequest().getStatus())) {
                    fragment.getCollectiveConnectionRequest().setStatus("Inizializzata");
                }
                fragment.startAlgorithm("goAheadFirstStep");
                break;
            default:
                fragment.getCollectiveConnectionRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
