/*
 * Routes a click to one of seven static handlers on ContactFragment, chosen by an integer fixed at
 * construction, so one listener class can serve several views of the same fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.contact;

import android.view.View;

public final class ContactFragmentClickListener implements View.OnClickListener {

    public final ContactFragment owner;
    public final int selector;

    public ContactFragmentClickListener(ContactFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 calls dialPhoneNumber and 1 to 5 call the social link handlers in order. Any
        // other value, including negatives, falls to the default and calls openSiteLink.
        switch (selector) {
            case 0:
                ContactFragment.dialPhoneNumber(owner, view);
                break;
            case 1:
                ContactFragment.openFacebookLink(owner, view);
                break;
            case 2:
                ContactFragment.openTwitterLink(owner, view);
                break;
            case 3:
                ContactFragment.openYouTubeLink(owner, view);
                break;
            case 4:
                ContactFragment.openLinkedInLink(owner, view);
                break;
            case 5:
                ContactFragment.openInstagramLink(owner, view);
                break;
            default:
                ContactFragment.openSiteLink(owner, view);
                break;
        }
    }
}
