/*
 * Keeps the sp_pod and sp_trace_code spinners in step with the chosen filter position. For
 * positions 0 to 2, at most one of the two is enabled, and sp_pod or sp_trace_code is reset to
 * item 0 whenever this code disables it.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

public final class EPaymentOtherFiltersItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final EPaymentOtherFiltersFragment owner;

    public EPaymentOtherFiltersItemSelectedListener(EPaymentOtherFiltersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 enables sp_pod, then breaks to the shared tail that disables sp_trace_code
        // and selects its item 0. Position 2 does the reverse and returns early to skip that tail.
        // Position 0 disables and resets both. Higher positions change nothing.
        switch (position) {
            case 0:
                owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_pod).setEnabled(false);
                owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_pod).setSelection(0);
                break;
            case 1:
                owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_pod).setEnabled(true);
                break;
            case 2:
                owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_pod).setEnabled(false);
                owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_pod).setSelection(0);
                owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_trace_code).setEnabled(true);
                return;
            default:
                return;
        }
        // Reached only from positions 0 and 1, because position 2 and every higher position return
        // before this point.
        owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_trace_code).setEnabled(false);
        owner.getView().<AppCompatSpinner>findViewById(ViewIdentifiers.sp_trace_code).setSelection(0);
    }

    /**
     * When the selection is cleared, both spinners are left as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
