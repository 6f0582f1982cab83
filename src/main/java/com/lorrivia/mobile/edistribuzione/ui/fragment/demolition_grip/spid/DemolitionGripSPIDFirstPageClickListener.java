/*
 * Handles three actions on the SPID first page. Selector 0 copies each form field from the
 * fragment's view into the request object and passes that request to the listener's
 * onCompilationHelpPress. Selector 1 and the default set the request status and then start the
 * fragment's algorithm.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lorrivia.mobile.edistribuzione.R;

import java.util.Objects;

public final class DemolitionGripSPIDFirstPageClickListener implements View.OnClickListener {

    public final DemolitionGripSPIDFirstPageFragment owner;
    public final int selector;

    public DemolitionGripSPIDFirstPageClickListener(DemolitionGripSPIDFirstPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                // All six fields are copied before the listener call, so onCompilationHelpPress
                // receives the form as currently shown.
                owner.getDemolitionGripSPIDRequest().setAcceptanceFlag(owner.requireView().<CheckBox>findViewById(R.id.cb).isChecked());
                // Objects.requireNonNull makes a cause spinner with no selected item throw
                // NullPointerException, and a non-String item throws ClassCastException.
                owner.getDemolitionGripSPIDRequest().setDueToDemolition((String) Objects.requireNonNull(owner.requireView().<AppCompatSpinner>findViewById(R.id.sp_causes).getSelectedItem()));
                owner.getDemolitionGripSPIDRequest().setPhone(owner.requireView().<EditText>findViewById(R.id.txt_data_telephone).getText().toString());
                owner.getDemolitionGripSPIDRequest().setNote(owner.requireView().<EditText>findViewById(R.id.txt_data_note).getText().toString());
                owner.getDemolitionGripSPIDRequest().setConnectionContributionLossFlag(owner.requireView().<CheckBox>findViewById(R.id.second_cb).isChecked());
                owner.getDemolitionGripSPIDRequest().setPod(owner.requireView().<EditText>findViewById(R.id.txt_data_pod).getText().toString());
                // With no listener attached the fields are still copied into the request, but
                // nothing else happens.
                if (owner.getDemolitionGripSPIDListener() != null) owner.getDemolitionGripSPIDListener().onCompilationHelpPress(owner.getDemolitionGripSPIDRequest());
                break;
            case 1:
                // A "Bozza" request keeps its status; any other status, null included, becomes
                // "Inizializzata" before "goAhead" starts.
                if (!"Bozza".equals(owner.getDemolitionGripSPIDRequest().getStatus())) {
                    owner.getDemolitionGripSPIDRequest().setStatus("Inizializzata");
                }
                owner.startAlgorithm("goAhead");
                break;
            default:
                owner.getDemolitionGripSPIDRequest().setStatus("Bozza");
                owner.startAlgorithm("save");
                break;
        }
    }
}
