package com.lorrivia.mobile.edistribuzione.ui.fragment;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final BaseFragment fragment;

    public DialogClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 handles the readings dialog. Any other value falls through to the load charts
        // dialog handler.
        switch (mode) {
            case 0:
                BaseFragment.onReadingsDialogClick(fragment, dialog, which);
                break;
            default:
                BaseFragment.onLoadChartsDialogClick(fragment, dialog, which);
                break;
        }
    }
}
