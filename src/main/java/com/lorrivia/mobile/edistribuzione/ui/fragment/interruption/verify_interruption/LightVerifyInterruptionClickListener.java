/*
 * Handles the light verify screen's buttons. Id 0 submits the typed POD to the presenter. Id 1
 * opens the POD rubric while it holds fewer than five entries and shows an attention popup
 * otherwise. Other ids hide the rubric items. The submit and rubric paths both hide the keyboard
 * and lock the screen orientation first.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption;

import android.view.View;
import android.widget.EditText;
import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.PodSelectionPresenter;
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils;
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils;
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

public final class LightVerifyInterruptionClickListener implements View.OnClickListener {
    public final LightVerifyInterruptionFragment fragment;
    public final int id;

    public LightVerifyInterruptionClickListener(LightVerifyInterruptionFragment lightVerifyInterruptionFragment, int i) {
        this.id = i;
        this.fragment = lightVerifyInterruptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                KeyboardUtils.hideKeyboard(this.fragment);
                // The value sent is the R.string.and resource text followed by the typed text. It
                // must be built before the next line clears the field, or only the prefix would be
                // sent.
                String calviVik = this.fragment.getResources().getString(R.string.and) + ((EditText) this.fragment.requireView().findViewById(R.id.txt_data_pod)).getText();
                ((EditText) this.fragment.requireView().findViewById(R.id.txt_data_pod)).setText("");
                ScreenOrientation.lockOrientation(this.fragment, true);
                ((PodSelectionPresenter) this.fragment.getPresenter()).onPODSelected(calviVik);
                return;
            case 1:
                KeyboardUtils.hideKeyboard(this.fragment);
                ScreenOrientation.lockOrientation(this.fragment, true);
                // The limit is five entries: with four the rubric opens, with five the popup
                // appears. When it opens, the rubric gets false, an empty string and the typed POD
                // text.
                if (this.fragment.getPodRubricAdapter().getItemCount() < 5) {
                    if (this.fragment.getVerifyInterruptionListener() != null) this.fragment.getVerifyInterruptionListener().openPODRubric(false, "", ((EditText) this.fragment.requireView().findViewById(R.id.txt_data_pod)).getText().toString());
                } else {
                    PopupDialogUtils.INSTANCE.showPopup(this.fragment.getCtx(), false, this.fragment.getString(R.string.title_attention), this.fragment.getString(R.string.rubric_max_pods), this.fragment.getString(android.R.string.ok), null, null, true, false, false, null, null, null);
                }
                return;
            default:
                this.fragment.hidePODRubricItems();
                return;
        }
    }
}
