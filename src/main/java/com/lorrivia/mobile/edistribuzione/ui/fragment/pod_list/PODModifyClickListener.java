/*
 * Routes clicks on the POD edit screen to the fragment's presenter, choosing the action by the
 * selector fixed at construction. Every branch passes the POD id taken from the fragment, so the
 * presenter acts on the POD the fragment was opened for.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list;

import android.view.View;
import android.widget.EditText;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;

/**
 * click listeners used in the PODModifyFragment class
 */
public final class PODModifyClickListener implements View.OnClickListener
{

    /**
     * 0 toggles the favourite, 1 to 5 pick an icon index one lower than the selector (for example
     * 3 gives index 2), and any other value saves.
     */
    public final int selector;
    public final PODModifyFragment fragment;

    public PODModifyClickListener(PODModifyFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    public final void onClick(View v)
    {
        switch(selector)
        {
            case 0:
                fragment.getPresenter().requestFavoriteChangePOD(fragment.getPODIdParam());
                break;

            case 1:
                fragment.getPresenter().requestDrawableIndexChangePOD(fragment.getPODIdParam(), 0);
                break;

            case 2:
                fragment.getPresenter().requestDrawableIndexChangePOD(fragment.getPODIdParam(), 1);
                break;

            case 3:
                fragment.getPresenter().requestDrawableIndexChangePOD(fragment.getPODIdParam(), 2);
                break;

            case 4:
                fragment.getPresenter().requestDrawableIndexChangePOD(fragment.getPODIdParam(), 3);
                break;

            case 5:
                fragment.getPresenter().requestDrawableIndexChangePOD(fragment.getPODIdParam(), 4);
                break;

            // Save shows the loading state first, then sends the name as currently typed in the
            // edit field, read from the view at click time.
            default:
                fragment.showLoadingSalva(true);
                fragment.getPresenter().save(fragment.getPODIdParam(), ((EditText) fragment.getView().findViewById(ViewIdentifiers.et_modify_name)).getText().toString());
                break;
        }
    }
}
