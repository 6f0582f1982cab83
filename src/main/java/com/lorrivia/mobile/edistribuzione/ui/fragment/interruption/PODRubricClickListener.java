/*
 * Routes clicks on the POD rubric screen to the save or delete handler in the fragment's
 * companion, choosing by the id fixed at construction.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption;

import android.view.View;

public final class PODRubricClickListener implements View.OnClickListener {
    public final PODRubricFragment fragment;
    public final int id;

    public PODRubricClickListener(PODRubricFragment pODRubricFragment, int i) {
        this.id = i;
        this.fragment = pODRubricFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                PODRubricFragment.Companion.onSaveClick(this.fragment, view);
                return;
            // Any id other than 0 goes to delete, so an unexpected id deletes rather than doing
            // nothing.
            default:
                PODRubricFragment.Companion.onDeleteClick(this.fragment, view);
                return;
        }
    }
}
