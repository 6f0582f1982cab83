/*
 * Re-evaluates the go ahead button whenever either of the two checkboxes on the SPID first page
 * changes. It reads the current POD length, the telephone text and the other checkbox from the
 * fragment's view. It then hands these, together with the button, to the presenter's
 * disableOrEnableButton.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripButtonPresenter;

public final class DemolitionGripSPIDFirstPageCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final DemolitionGripSPIDFirstPageFragment owner;
    public final int selector;

    public DemolitionGripSPIDFirstPageCheckedListener(DemolitionGripSPIDFirstPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both pass the new state in their own checkbox's place, as the fragment's listeners do.
        switch (selector) {
            // Selector 0 belongs to the cb checkbox, so its new state is isChecked while second_cb
            // is read from the view. The presenter is cast to DemolitionGripButtonPresenter, so a
            // presenter of another type throws ClassCastException here.
            case 0:
                ((DemolitionGripButtonPresenter) owner.getPresenter()).disableOrEnableButton(
                        isChecked,
                        owner.requireView().<EditText>findViewById(R.id.txt_data_pod).getText().length(),
                        owner.requireView().<EditText>findViewById(R.id.txt_data_telephone).getText().toString(),
                        owner.requireView().<CheckBox>findViewById(R.id.second_cb).isChecked(),
                        owner.requireView().findViewById(R.id.go_ahead_button));
                break;
            // Any other selector belongs to second_cb, so cb is read from the view instead.
            // requireView throws IllegalStateException if the fragment has no view.
            default:
                ((DemolitionGripButtonPresenter) owner.getPresenter()).disableOrEnableButton(
                        owner.requireView().<CheckBox>findViewById(R.id.cb).isChecked(),
                        owner.requireView().<EditText>findViewById(R.id.txt_data_pod).getText().length(),
                        owner.requireView().<EditText>findViewById(R.id.txt_data_telephone).getText().toString(),
                        isChecked,
                        owner.requireView().findViewById(R.id.go_ahead_button));
                break;
        }
    }
}
