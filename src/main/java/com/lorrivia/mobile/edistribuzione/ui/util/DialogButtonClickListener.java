package com.lorrivia.mobile.edistribuzione.ui.util;

import android.content.DialogInterface;

/**
 * Forwards every button press to onNeutralClicked, whatever which is.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PopupDialogUtils.onNeutralClicked(dialog, which);
    }
}
