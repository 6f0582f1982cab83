/*
 * Resets the biometric switch to off when the user declines, keeping the switch's change listener
 * from seeing that reset.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class MainModifyMenuBiometricDeclineListener implements NegativeListener
{

    final MainModifyMenuFragment fragment;

    public MainModifyMenuBiometricDeclineListener(MainModifyMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Detaching the listener first means unchecking does not re-enter the switch handler;
     * initListeners is then called to attach listeners again.
     */
    @Override
    public void onNegative()
    {
        ((androidx.appcompat.widget.SwitchCompat)
                fragment.getView().findViewById(ViewIdentifiers.biometric_switch)).setOnCheckedChangeListener(null);
        ((androidx.appcompat.widget.SwitchCompat)
                fragment.getView().findViewById(ViewIdentifiers.biometric_switch)).setChecked(false);
        fragment.initListeners();
    }
}
