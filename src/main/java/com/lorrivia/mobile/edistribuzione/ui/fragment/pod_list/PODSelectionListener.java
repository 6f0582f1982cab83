package com.lorrivia.mobile.edistribuzione.ui.fragment.pod_list;

import com.lorrivia.mobile.edistribuzione.model.PODListItemView;

/**
 * listener called when a single POD is selected
 */
public interface PODSelectionListener
{
	/**called when a POD is selected */
    public void onPODSelected(PODListItemView item);
}
