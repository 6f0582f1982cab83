package com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full;

import android.view.KeyEvent;
import android.view.View;

public final class NoExistPhysicalKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Like the fragment's own key listener on the e-mail field, every key event is consumed.
        return true;
    }
}
