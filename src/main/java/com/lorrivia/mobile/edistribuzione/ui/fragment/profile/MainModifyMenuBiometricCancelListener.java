/*
 * Turns the biometric switch back off when the negative action of a dialog fires, then has the
 * fragment attach its listeners again.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener;

public final class MainModifyMenuBiometricCancelListener implements NegativeListener
{

    final MainModifyMenuFragment fragment;

    public MainModifyMenuBiometricCancelListener(MainModifyMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The change listener is detached before unchecking so setChecked(false) is not reported to
     * it; initListeners runs afterwards to attach listeners again.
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
