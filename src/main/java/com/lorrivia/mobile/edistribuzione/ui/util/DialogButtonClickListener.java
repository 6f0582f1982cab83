package com.lorrivia.mobile.edistribuzione.ui.util;

import android.content.DialogInterface;

/**
 * Forwards every button press to onNeutralClicked with its listener, whatever which is.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final Callback neutralListener;

    public DialogButtonClickListener(Callback neutralListener) {
        this.neutralListener = neutralListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PopupDialogUtils.onNeutralClicked(neutralListener, dialog, which);
    }
}
