package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.KeyEvent;
import android.view.View;

public final class NoExistPhysicalKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // The result of handleKey is returned as is; true consumes the key event.
        return FullRegistrationNoExistPhysicalFragment.handleKey(view, keyCode, keyEvent);
    }
}
