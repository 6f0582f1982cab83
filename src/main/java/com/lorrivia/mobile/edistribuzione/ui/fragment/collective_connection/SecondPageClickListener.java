/*
 * Routes clicks on the collective connection second page: mode 0 goes to onSendButtonClick and any
 * other mode to onSaveButtonClick, each receiving the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection;

import android.view.View;

public final class SecondPageClickListener implements View.OnClickListener {

    public final int mode;

    public final CollectiveConnectionSecondPageFragment fragment;

    public SecondPageClickListener(CollectiveConnectionSecondPageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                fragment.onSendButtonClick(v);
                break;
            default:
                fragment.onSaveButtonClick(v);
                break;
        }
    }
}
