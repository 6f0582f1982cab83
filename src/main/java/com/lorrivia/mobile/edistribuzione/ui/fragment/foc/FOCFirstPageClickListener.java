/*
 * Handles clicks on the first FOC page for three controls. Modes 0 and 2+ hand off to the
 * fragment's FOC listener, and mode 1 opens a help dialog built from a bundled HTML asset and an
 * image.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.foc;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrivia.mobile.edistribuzione.R;
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil;

import java.util.Objects;

public final class FOCFirstPageClickListener implements View.OnClickListener {
    public final int mode;
    public final FOCFirstPageFragment fragment;

    public FOCFirstPageClickListener(FOCFirstPageFragment fOCFirstPageFragment, int i) {
        this.mode = i;
        this.fragment = fOCFirstPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 and 1 run the fragment's code for the scan button and the scan image; every
        // other value, negative ones included, runs its code for the insert-data link.
        switch (this.mode) {
            case 0:
                // If the fragment has no FOC listener, the click does nothing; the same holds for
                // the default branch.
                if (this.fragment.getFocListener() != null) this.fragment.getFocListener().onScanButtonPress();
                return;
            case 1:
                // The drawable must resolve, or requireNonNull throws NullPointerException before
                // any dialog is shown; the page is loaded from the app's assets folder.
                DialogUtil.INSTANCE.showDialog(this.fragment.getCtx(), true, true,
                        "Dove trovi il \"Data Matrix\"",
                        "file:///android_asset/popup_msg/foc_first_page_fragment.html", false,
                        Objects.requireNonNull(ContextCompat.getDrawable(this.fragment.getCtx(), R.drawable.llm_insert_foc_concessionario_barcode_iphonex)), false, null, false,
                        "OK", null, false, "NO", null);
                return;
            default:
                // Uses the same null guard as the scan button, so this mode does nothing until a
                // listener is set on the fragment.
                if (this.fragment.getFocListener() != null) this.fragment.getFocListener().onInsertDataLinkPress();
                return;
        }
    }
}
