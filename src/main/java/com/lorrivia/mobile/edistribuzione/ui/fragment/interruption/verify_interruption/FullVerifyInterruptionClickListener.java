/*
 * Handles clicks on the full verify screen by calling the host, cast to VerifyInterruptionActivity
 * from requireActivity. Id 0 and every id above 1 go home. Id 1 opens the report for the POD
 * selected in the spinner, with the fragment's name, surname and holder flag.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption;

import android.view.View;
import androidx.appcompat.widget.AppCompatSpinner;
import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerItemView;
import com.lorrivia.mobile.edistribuzione.model.PODSpinnerMultisiteItemView;
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity;

public final class FullVerifyInterruptionClickListener implements View.OnClickListener {
    public final FullVerifyInterruptionFragment fragment;
    public final int id;

    public FullVerifyInterruptionClickListener(FullVerifyInterruptionFragment fullVerifyInterruptionFragment, int i) {
        this.id = i;
        this.fragment = fullVerifyInterruptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((VerifyInterruptionActivity) this.fragment.requireActivity()).goToHome();
                return;
            // The selected spinner item is cast to the multisite item type when the fragment is
            // multisite, and to the plain POD item type otherwise. The cast throws
            // ClassCastException if the adapter holds the other type, and a null selection throws
            // NullPointerException on getPod.
            case 1:
                ((VerifyInterruptionActivity) this.fragment.requireActivity()).openReport(this.fragment.getName(), this.fragment.getSurname(), this.fragment.isMultisite() ? ((PODSpinnerMultisiteItemView) ((AppCompatSpinner) this.fragment.requireView().findViewById(R.id.sp_pods)).getSelectedItem()).getPod() : ((PODSpinnerItemView) ((AppCompatSpinner) this.fragment.requireView().findViewById(R.id.sp_pods)).getSelectedItem()).getPod(), this.fragment.isHolder());
                return;
            default:
                ((VerifyInterruptionActivity) this.fragment.requireActivity()).goToHome();
                return;
        }
    }
}
