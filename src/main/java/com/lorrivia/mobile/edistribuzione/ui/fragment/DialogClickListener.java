package com.lorrivia.mobile.edistribuzione.ui.fragment;

import android.content.DialogInterface;

import app.launch.FeedbackLaunch;
import app.navigation.Navigator;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final BaseFragment fragment;

    public DialogClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 is the readings dialog's OK. Any other value falls through to the load charts
        // dialog's OK; both open the home page, as those dialogs do.
        switch (mode) {
            case 0:
                Navigator.INSTANCE.openHomePage(new FeedbackLaunch(fragment.requireActivity(), true, null, null));
                break;
            default:
                Navigator.INSTANCE.openHomePage(new FeedbackLaunch(fragment.requireActivity(), true, null, null));
                break;
        }
    }
}
