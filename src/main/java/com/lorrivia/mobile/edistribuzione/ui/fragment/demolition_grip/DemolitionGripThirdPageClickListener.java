/*
 * Routes clicks on the third page to the fragment's instance methods: selector 0 calls
 * onSendClick, and any other value calls onSaveClick, each receiving the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip;

import android.view.View;

public final class DemolitionGripThirdPageClickListener implements View.OnClickListener {

    public final DemolitionGripThirdPageFragment owner;
    public final int selector;

    public DemolitionGripThirdPageClickListener(DemolitionGripThirdPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                owner.onSendClick(view);
                break;
            default:
                owner.onSaveClick(view);
                break;
        }
    }
}
