/*
 * Reacts to the outcome of a biometric check for the modify menu: an error shows a popup, success
 * stores a preference flag, and a repeat request resets the switch and opens the system settings.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.profile;

import android.content.Intent;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricResultListener;
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder;

public final class MainModifyMenuBiometricListener implements BiometricResultListener
{
    final MainModifyMenuFragment fragment;

    public MainModifyMenuBiometricListener(MainModifyMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError()
    {
        fragment.showBiometricErrorPopup();
    }

    @Override
    public void onSuccess(String e)
    {
        // Success writes "bioAccess" as "YES" and commits through the holder's editor; the string
        // argument is not used.
        PreferencesHolder.getEditor().putString("bioAccess", "YES");
        PreferencesHolder.getEditor().commit();
    }

    /**
     * The switch is unchecked with its listener detached so the change is not reported to it,
     * listeners are attached again, then the device settings screen opens.
     */
    @Override
    public void repeatCycle()
    {
        ((androidx.appcompat.widget.SwitchCompat)
                fragment.getView().findViewById(ViewIdentifiers.biometric_switch)).setOnCheckedChangeListener(null);
        ((androidx.appcompat.widget.SwitchCompat)
                fragment.getView().findViewById(ViewIdentifiers.biometric_switch)).setChecked(false);
        fragment.initListeners();
        fragment.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }
}
