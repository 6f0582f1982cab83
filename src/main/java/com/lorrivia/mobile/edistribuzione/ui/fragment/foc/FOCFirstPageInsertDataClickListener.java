/*
 * Handles clicks on the FOC insert-data page. Depending on its mode, it opens a help dialog, saves
 * the fragment's state and then asks the FOC listener for the compilation-help POD list, or sends
 * the two typed fields to the listener's go-ahead handler. Every listener call is skipped when the
 * fragment has no FOC listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil;

import java.util.Objects;

public final class FOCFirstPageInsertDataClickListener implements View.OnClickListener {
    public final int mode;
    public final FOCFirstPageInsertDataFragment fragment;

    public FOCFirstPageInsertDataClickListener(FOCFirstPageInsertDataFragment fOCFirstPageInsertDataFragment, int i) {
        this.mode = i;
        this.fragment = fOCFirstPageInsertDataFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 runs what the fragment runs for the insert-data image and 1 for compilation help; any
        // other mode runs the go-ahead button's code.
        switch (this.mode) {
            case 0:
                // The drawable lookup is wrapped in requireNonNull, so a missing resource throws
                // NullPointerException instead of opening a dialog without its image.
                DialogUtil.INSTANCE.showDialog(this.fragment.getCtx(), true, false,
                        "Dove trovi i dati necessari per comunicare il completamento delle opere",
                        "file:///android_asset/popup_msg/foc_first_page_insert_data_fragment.html", false,
                        Objects.requireNonNull(ContextCompat.getDrawable(this.fragment.getCtx(), R.drawable.ic_close_popup_dialog)), false, null, true,
                        "OK", null, false, "NO", null);
                return;
            case 1:
                // The state is saved before the listener is checked, so it is saved even when no
                // listener is set and nothing opens.
                this.fragment.saveInfoObjectState();
                if (this.fragment.getFocListener() != null) this.fragment.getFocListener().openCompilationHelpPODList();
                return;
            default:
                // requireView throws IllegalStateException if the fragment has no view, so this
                // branch assumes the page is on screen when clicked.
                if (this.fragment.getFocListener() != null) this.fragment.getFocListener().onGoAheadButtonPress(
                        this.fragment.requireView().<EditText>findViewById(ViewIdentifiers.txt_data_practice_code).getText().toString(),
                        "IT001E" + this.fragment.requireView().<EditText>findViewById(ViewIdentifiers.txt_data_pod).getText());
                return;
        }
    }
}
